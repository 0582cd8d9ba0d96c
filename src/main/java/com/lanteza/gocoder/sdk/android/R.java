package com.lanteza.gocoder.sdk.android;

/**
 * Resource ids for the wowza SDK
 */

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}
        public static final int defaultCamera   = 2130968897;
        public static final int frameSizePreset = 2130969048;
        public static final int scaleMode       = 2130969443;
    }

    public static final class id {
        private id() {}
        public static final int back            = 2131361925;
        public static final int center          = 2131362045;
        public static final int crop            = 2131362110;
        public static final int fill            = 2131362254;
        public static final int frameSize1280x720  = 2131362288;
        public static final int frameSize1920x1080 = 2131362289;
        public static final int frameSize320x240   = 2131362290;
        public static final int frameSize3840x2160 = 2131362291;
        public static final int frameSize640x480   = 2131362292;
        public static final int frameSize960x540   = 2131362293;
        public static final int front              = 2131362301;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] WZCameraView          = {2130968897, 2130969048, 2130969443};
        public static final int   WZCameraView_defaultCamera   = 0;
        public static final int   WZCameraView_frameSizePreset = 1;
        public static final int   WZCameraView_scaleMode       = 2;
    };
}

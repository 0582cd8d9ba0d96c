/*
 * Defines fixed string constants for video and audio attributes such as paths, thumbnails, sizes,
 * durations and audio metadata; all thirteen values are distinct, so none collides with another.
 */
package com.raltetix.mlive.vlog.Helper;

public class Consts {

    public static final String STR_KEY_VIDEO_PATH = "video_path";
    public static final String STR_KEY_ORI_VIDEO_PATH = "ori_video_path";
    public static final String STR_KEY_VIDEO_THUMB = "video_thumb";
    public static final String STR_KEY_VIDEO_SIZE = "video_size";
    public static final String STR_KEY_VIDEO_DURATION = "video_duration";

    public static final String STR_KEY_AUDIO_ID = "audio_id";
    public static final String STR_KEY_AUDIO_TITLE = "audio_title";
    public static final String STR_KEY_AUDIO_ARTIST = "audio_artist";
    public static final String STR_KEY_AUDIO_DURATION = "audio_duration";
    public static final String STR_KEY_AUDIO_PATH = "audio_path";
    /**
     * The value is audio_is_upload, not a form of the constant's name, so any code matching the
     * literal must use that text.
     */
    public static final String STR_KEY_AUDIO_UPLOAD_STATUS = "audio_is_upload";
    public static final String STR_KEY_AUDIO_THUMB = "audio_thumbnail";

    public static final String STR_KEY_VIDEO_AUDIO_PATH = "video_audio_path";
}

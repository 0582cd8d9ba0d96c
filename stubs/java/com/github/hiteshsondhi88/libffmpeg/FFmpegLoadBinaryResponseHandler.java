// Stand-in for FFmpegAndroid's loadBinary callbacks (not served here).
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegLoadBinaryResponseHandler {
    void onFailure();

    void onSuccess();

    void onStart();

    void onFinish();
}

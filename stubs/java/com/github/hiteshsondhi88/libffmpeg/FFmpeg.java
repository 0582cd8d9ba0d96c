// Stand-in for FFmpegAndroid (not served here): runs the host's `ffmpeg` binary from the PATH on a background thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static final FFmpeg INSTANCE = new FFmpeg();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean running;

    private FFmpeg() {
    }

    /**
     * The context is ignored here; the library keeps it to find its bundled binary.
     */
    public static FFmpeg getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Unlike the library, onFailure is never called here: a missing binary throws before any
     * callback, and a found one always reports start, success and finish.
     */
    public void loadBinary(final FFmpegLoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        boolean found = false;
        for (String dir : String.valueOf(System.getenv("PATH")).split(File.pathSeparator)) {
            found |= new File(dir, "ffmpeg").canExecute();
        }
        if (!found) throw new FFmpegNotSupportedException("ffmpeg is not on the PATH");
        main.post(() -> {
            handler.onStart();
            handler.onSuccess();
            handler.onFinish();
        });
    }

    public synchronized void execute(final String[] cmd, final FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (running) throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        running = true;
        main.post(handler::onStart);
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            boolean success = false;
            try {
                List<String> command = new ArrayList<>();
                command.add("ffmpeg");
                command.addAll(Arrays.asList(cmd));
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                process.getOutputStream().close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    output.append(line).append('\n');
                    final String progress = line;
                    main.post(() -> handler.onProgress(progress));
                }
                success = process.waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                output.append(e);
            }
            synchronized (FFmpeg.this) {
                running = false;
            }
            final String result = output.toString();
            final boolean ok = success;
            main.post(() -> {
                if (ok) handler.onSuccess(result);
                else handler.onFailure(result);
                handler.onFinish();
            });
        }, "ffmpeg").start();
    }
}

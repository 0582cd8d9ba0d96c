package com.raltetix.mlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's media side that Robolectric lacks: the media framework reads each file's length with
 * ffprobe (MediaPlayer, MediaMetadataRetriever), MediaStore holds the videos and songs the device has,
 * the system DownloadManager finishes downloads, the system runs the services the app starts, and
 * another app hands back a chosen song.
 */
public class MediaHost {
    /** Called by AppHost for each run: the media framework and MediaStore of this device. */
    public static void install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(duration(path(source)), 0));
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** The window draws a frame: each shown TextureView without a surface gets one and tells its listener (Robolectric draws none). */
    static void drawTextures(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTexture() == null && ((TextureView) view).getSurfaceTextureListener() != null) {
            SurfaceTexture texture = new SurfaceTexture(0);
            ((TextureView) view).setSurfaceTexture(texture);
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) drawTextures(((ViewGroup) view).getChildAt(i));
    }

    /**
     * The user holds the view for the given time, then lets go. The clock moves on without running the
     * main looper meanwhile: the recorder's timer reposts itself with no delay while held.
     */
    public static void hold(AppHost host, String idName, double seconds) {
        View view = host.view(idName);
        view.performLongClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis((long) (seconds * 1000)));
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        host.settle();
    }

    /** A clip the device holds (as if recorded by its camera app): a file in Movies, listed in MediaStore. */
    public static String putVideo(AppHost host, double seconds) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip" + System.nanoTime() + ".mp4");
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x240:rate=15", "-t", String.valueOf(seconds), "-g", "15", "-pix_fmt", "yuv420p", file.getPath());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getPath());
        row.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Video.Media.SIZE, file.length());
        row.put(MediaStore.Video.Media.DURATION, duration(file.getPath()));
        row.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        host.app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    /** A song on the device (in Music, listed in MediaStore) that another app's chooser hands back to the current screen. */
    public static String pickAudio(AppHost host, String title, double seconds) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), title + ".mp3");
        tone(file, seconds);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DATA, file.getPath());
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.ARTIST, "<unknown>");
        row.put(MediaStore.Audio.Media.DURATION, duration(file.getPath()));
        Uri uri = host.app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        Activity screen = host.current();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_GET_CONTENT.equals(asked.getAction())) throw new AssertionError("no file asked for: " + asked);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        host.settle();
        return file.getPath();
    }

    /** The system DownloadManager fetches each queued file to its destination and sends ACTION_DOWNLOAD_COMPLETE. */
    public static void finishDownloads(AppHost host) throws Exception {
        ShadowDownloadManager manager = shadowOf((DownloadManager) host.app.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        for (long id = 0; id <= manager.getRequestCount(); id++) {
            if (manager.getRequest(id) == null) continue;
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id));
            if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL) continue;
            File destination = new File(request.getDestination().getPath());
            destination.getParentFile().mkdirs();
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            host.app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        host.settle();
    }

    /** The system runs each service the app started (e.g. the upload service) until it stops. */
    public static void startServices(AppHost host) {
        for (Intent intent; (intent = shadowOf(host.app).getNextStartedService()) != null; ) {
            if (intent.getComponent() == null) continue;
            try {
                Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        host.settle();
    }

    /** An mp3 tone of the given length. */
    public static void tone(File file, double seconds) throws Exception {
        file.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100", "-t", String.valueOf(seconds), "-c:a", "libmp3lame", file.getPath());
    }

    /** The length of a media file in ms, 0 when it isn't one. */
    public static int duration(String path) {
        if (path == null || !new File(path).isFile()) return 0;
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "quiet", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
            String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            probe.waitFor();
            return out.isEmpty() || out.equals("N/A") ? 0 : (int) Math.round(Double.parseDouble(out) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    static void ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "quiet"));
        command.addAll(Arrays.asList(args));
        if (new ProcessBuilder(command).start().waitFor() != 0) throw new IllegalStateException("ffmpeg failed: " + command);
    }

    private static String path(DataSource source) {
        String name = ReflectionHelpers.getField(source, "dataSource");
        return name.startsWith("file://") ? Uri.parse(name).getPath() : name;
    }

    /** MediaMetadataRetriever of this device: the duration of any media file, read with ffprobe. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Override
        public void setDataSource(DataSource source) {
            int duration = duration(path(source));
            if (duration > 0) addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
            super.setDataSource(source);
        }
    }

    /** MediaStore of this device: the videos and songs it holds, by _id, in one SQLite table. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, kind TEXT, _data TEXT, _display_name TEXT, _size INTEGER,"
                    + " duration INTEGER, mini_thumb_magic INTEGER, datetaken INTEGER, album TEXT, artist TEXT, track INTEGER, title TEXT, year INTEGER)");
            return true;
        }

        private static String kind(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> values = new ArrayList<>(Arrays.asList(kind(uri), uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : "%"));
            if (args != null) values.addAll(Arrays.asList(args));
            return db.query("files", projection, "kind = ? AND _id LIKE ?" + (selection == null ? "" : " AND (" + selection + ")"),
                    values.toArray(new String[0]), null, null, sortOrder == null || sortOrder.isEmpty() ? null : sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            values.put("kind", kind(uri));
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

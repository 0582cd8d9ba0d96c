/*
 * Lets the user pick a soundtrack for a recorded vlog video, then hands the video path, audio path
 * and track details to the trim or publish screen. Tracks come either from a paged server list or
 * from a local audio file chosen through the system picker. Server tracks are cached as title.mp3
 * in the public Downloads folder: a cached file is used at once, otherwise DownloadManager fetches
 * it and a broadcast receiver continues once the download completes. Static fields hold the list,
 * page counter and paths, so they outlive any single instance of this screen. An FFmpeg chain that
 * muxes audio into video and then overlays a logo ends by opening the publish screen.
 */
package com.raltetix.mlive.vlog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.deep.videotrimmer.utils.FileUtils;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.gson.GsonBuilder;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.raltetix.mlive.R;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.CustomLoadingListItemCreator;
import com.raltetix.mlive.vlog.Adapter.AdapterMusic;
import com.raltetix.mlive.vlog.model.music.Music;
import com.raltetix.mlive.vlog.model.music.MusicsModel;
import com.raltetix.mlive.vlog.model.music.Success;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import me.myatminsoe.mdetect.Rabbit;

import net.frakbot.jumpingbeans.JumpingBeans;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySelectMusic extends AppCompatActivity implements Paginate.Callbacks {
    /**
     * Not read by any method here; the displayed list is the static musicItems.
     */
    private List<Music> items = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Static so that other classes can reach the adapter. It is rebuilt in every onCreate around
     * the same static musicItems list.
     */
    public static AdapterMusic musicAdapter;
    /**
     * Set once a page request comes back empty. Returned by hasLoadedAllItems, so pagination stops
     * asking for more pages until a pull-to-refresh clears it.
     */
    public static boolean isFull;
    private LinearLayoutManager linearLayoutManager;
    private static final int GRID_SPAN = 2;
    /**
     * Backing list shared with the adapter. Pages are appended here, and a refresh clears it in
     * place so the adapter keeps the same list reference.
     */
    public static List<Success> musicItems = new ArrayList<>();
    /**
     * Next server page to request, starting at 1. onLoadMore increments it after each request, and
     * a refresh resets it.
     */
    public static int page = 1;
    private Paginate paginate;
    @BindView(R.id.toolbarCloseIcon)
    ImageView toolbarCloseIcon;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.tvTitleVlogToolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tvToolbarSkip)
    TextView tvToolbarSkip;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_library)
    Button btnLibrary;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    SharedPreferences prefs;
    public static Snackbar snackbar;
    public static String authorization, strVideoPath;
    /**
     * Id returned by DownloadManager.enqueue; the receiver compares each completion broadcast
     * against it to ignore other downloads.
     */
    private long Music_DownloadId, Image_DownloadId;
    private DownloadManager downloadManager;
    Dialog dialogDownlod;
    /**
     * Details of the chosen track, filled by getMusicInfo or checkIsAlreadyExist and forwarded as
     * intent extras. musicPath also serves as a flag: the text "cancel" stops the receiver from
     * navigating after the user aborts.
     */
    String musicPath,musicTitle,musicArtist,musicDuration;
    Integer musicId;
    String musicThumbnail;
    /**
     * True when the chosen server track was already cached, so the cancel button does not try to
     * remove a download that was never queued.
     */
    boolean fileIsExist = false;
    /**
     * Set only after a download is queued, which is also when the receiver is registered. onStop
     * unregisters the receiver only when this is true.
     */
    public boolean isDownloading = false;
    /**
     * Tells the next screen whether the audio came from the device (true) or from the server list
     * (false).
     */
    public boolean isUploadMusic = false;
    Handler mViewerHandler;
    Runnable mViewerRunnable;
    private boolean layoutListenerAdded = false;
    /**
     * Shared by the download and merge dialogs; each one replaces it, so stopJumping acts on
     * whichever dialog was built most recently.
     */
    JumpingBeans tvDownloading;
    Dialog dialogMergeVideo;
    Activity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_music);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Allows disk and network work on the main thread without StrictMode flagging it.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // The stored authorization token is sent with every music-list request in getMusicsList.
        // It is null if none was saved.
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        Intent intent = getIntent();
        authorization = prefs.getString("authorization", null);
        if (intent != null) {
            // video_path is the clip that gets the soundtrack; ori_video_path is only passed
            // through to the next screen.
            strVideoPath = intent.getStringExtra("video_path");
            strOriVideoPath = intent.getStringExtra("ori_video_path");
            Log.e(getLocalClassName(), "onCreate: "+strVideoPath );
            Log.e(getLocalClassName(), "onCreate: "+ "ori " + strOriVideoPath );
        }
        float density = getResources().getDisplayMetrics().density;

        tvTitleToolbar.setText("Select Music");
        toolbarCloseIcon.setVisibility(View.VISIBLE);
        toolbarCloseIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        tvToolbarSkip.setVisibility(View.VISIBLE);
        // Turns 40dp into pixels, rounding to the nearest pixel; at density 2.0 this is 40*2+0.5 =
        // 80.5, which truncates to 80 px. The search icon then sits just before the Skip text.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ((40 * density) + 0.5), (int) ((40 * density) + 0.5));
        params.addRule(RelativeLayout.START_OF, tvToolbarSkip.getId());
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        toolbarCloseIcon.setLayoutParams(params);

        toolbarCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(ActivitySelectMusic.this, ActivitySearchMusic.class);
                startActivity(intent);
            }
        });

        tvToolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Skipping music shows the merge dialog, then sends the untouched video as the
                // merged result and finishes this screen.
                dialogMerging();
                strVideoAudioMergedPath = strVideoPath;
                gotoNextActivity();

            }
        });

        toolbarBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog();
            }
        });
        Glide.with(this).load(R.drawable.refresh_jump).into(ivLoading);
        ffmpegBuilder();
        musicAdapter = new AdapterMusic(musicItems, ActivitySelectMusic.this);
        linearLayoutManager = new LinearLayoutManager(ActivitySelectMusic.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        recyclerView.setAdapter(musicAdapter);
        // Paginate calls onLoadMore once the user scrolls within 2 items of the end, as long as
        // isLoading and hasLoadedAllItems both return false. It shows a loading row from
        // CustomLoadingListItemCreator while a page is pending.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator(recyclerView, ActivitySelectMusic.this))
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        return GRID_SPAN;
                    }
                })
                .build();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The first refresh adds a listener; on every layout change it cancels any
                // pending mViewerRunnable on mViewerHandler.
                if (!layoutListenerAdded) {
                layoutListenerAdded = true;
                recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (mViewerHandler != null) {
                            mViewerHandler.removeCallbacks(mViewerRunnable);
                        }
                    }
                });
                }
                // Refreshing only resets state: page back to 1, isFull cleared, list emptied and
                // the player released. No request is made here; the list refills only through
                // onLoadMore.
                page = 1;
                isFull = false;
                if (musicAdapter != null) {
                    musicItems.clear();
                    musicAdapter.notifyDataSetChanged();
                    musicAdapter.releasePlayer();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        dialogDownlod = new Dialog(this);
        dialogMergeVideo = new Dialog(this);
        btnLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 is handled in onActivityResult. The same code is used by the
                // snackbar action.
                startActivityForResult(intent, 1);
            }
        });
    }


    /**
     * Before API 23 storage access is granted at install time, so the method returns true. On
     * newer versions it returns false and starts a permission request when access is missing, so
     * the caller must be invoked again after the user grants it.
     */
    public boolean haveStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error", "You have permission");
                return true;
            } else {
                Log.e("Permission error", "You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //you dont need to worry about these stuff below api level 23
            Log.e("Permission error", "You already have the permission");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is read but not acted on; a download does not resume by itself after the
        // grant.
        int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }

    @Override
    public void onBackPressed() {
        showConfirmDialog();
    }

    /**
     * Builds a fresh confirmation dialog each time; confirming finishes the activity, and
     * cancelling only dismisses the dialog.
     */
    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(ActivitySelectMusic.this);
        dialog.setContentView(R.layout.new_dialog);
        final TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        final TextView txt_message = (TextView) dialog.findViewById(R.id.txt_message);
        final Button btn_negative = (Button) dialog.findViewById(R.id.btn_negative);
        final Button btn_positif = (Button) dialog.findViewById(R.id.btn_positif);
        txt_title.setText(R.string.alert);
        txt_message.setText("Are you sure you want to go back?\n(Any unsaved data will be lost)");
        btn_negative.setText(R.string.cancel);
        btn_positif.setText(R.string.invitation_ok);
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_positif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags=WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.show();
    }

    public void showSnackbar() {
        // Indefinite duration keeps the snackbar up until it is dismissed; its action opens the
        // same audio picker as the library button.
        snackbar = Snackbar.make(coordinatorLayout, "Upload From Your Library", Snackbar.LENGTH_INDEFINITE)
                .setAction("OPEN", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setType("audio/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, 1);
                    }
                });
        snackbar.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only the audio picker; any other request or a cancelled pick goes straight to
        // super.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri selectedFileUri = data.getData();
            try {
                // FileUtils.getPath turns the picked content Uri into a file path, which
                // getMusicInfo needs for the MediaStore lookup. Any exception is logged and the
                // pick is dropped.
                String selectedFilePath = FileUtils.getPath(this, selectedFileUri);
                //set boolean for check music upload from internal storage or for download music from server
                isUploadMusic = true;
                getMusicInfo(selectedFilePath);
            } catch (Exception e) {
                Log.e("cantProcessPath", "File select error", e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the picked file in the external audio MediaStore by its DATA path. Each matching
     * row overwrites musicTitle, musicArtist and musicDuration, and the trim screen opens with the
     * file path afterwards whether or not a row matched. If nothing matched, the fields keep
     * whatever values they held before.
     */
    void getMusicInfo(String filePath) {
        Log.i("getMusicInfo", "");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // The retriever is given the file but nothing further is read from it.
        try {
            mediaMetadataRetriever.setDataSource(filePath);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
        String[] projection = {MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TRACK,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.YEAR};
        Cursor query = this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.DATA + " = ?", new String[]{filePath}, "");
        try {
        while (query.moveToNext()) {
            String album = query.getString(query.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            String singer = query.getString(query.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            String track = query.getString(query.getColumnIndex(MediaStore.Audio.Media.TRACK));
            String title = query.getString(query.getColumnIndex(MediaStore.Audio.Media.TITLE));
            String fileName = query.getString(query.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
            String data = query.getString(query.getColumnIndex(MediaStore.Audio.Media.DATA));
            String duration = query.getString(query.getColumnIndex(MediaStore.Audio.Media.DURATION));
            String year = query.getString(query.getColumnIndex(MediaStore.Audio.Media.YEAR));

            musicTitle = query.getString(query.getColumnIndex(MediaStore.Audio.Media.TITLE));
            musicArtist = query.getString(query.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            // DURATION is stored in milliseconds; it is parsed as a long and turned into m:ss text
            // for the next screen.
            musicDuration = timeFormatter(Long.valueOf(query.getString(query.getColumnIndex(MediaStore.Audio.Media.DURATION))));

            Log.e(getLocalClassName(), "getMusicInfo: "+"data " + query.getString(query.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
            Log.e(getLocalClassName(), "getMusicInfo: "+"duration " + query.getString(query.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
            Log.e(getLocalClassName(), "getMusicInfo: "+"artist " + query.getString(query.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
            Log.e(getLocalClassName(), "getMusicInfo: "+"title " + query.getString(query.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
        }
        } finally {
            query.close();
        }
        gotoTrimAudioActivity(strVideoPath, filePath);
    }

    /**
     * Converts milliseconds to m:ss. Example: 125000 ms gives totalSec 125, sec 125%60 = 5, min
     * 125/60 = 2, so the result is "2:05". Minutes are not wrapped into hours, and the seconds are
     * always padded to two digits.
     */
    String timeFormatter(Long milliSeconds) {
        int totalSec = (int) (milliSeconds / 1000);
        int sec = totalSec % 60;
        int min = totalSec / 60;
        return min + ":" + String.format(Locale.US, "%02d", sec);
    }

    /**
     * Entry point for a server track. It stores the track details, then checks for a cached
     * Downloads/<name>.mp3. If the file exists, the trim screen opens at once. Otherwise, once
     * permission is held, the file is downloaded to that exact path, so choosing the same track
     * again later uses the cache.
     */
    public void checkIsAlreadyExist(Integer music_id, String music_name, String music_artist_name, String music_thumbnail, String url, String music_duration) {
        musicId=music_id;
        musicTitle=music_name;
        musicArtist=music_artist_name;
        musicThumbnail=music_thumbnail;
        musicDuration=music_duration;
        File destinationMusic = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String fileName = music_name.replace("/", "_");
        File musicFile = new File(destinationMusic, fileName + ".mp3");
        musicPath = musicFile.toString();
        if (musicFile.exists()) {
            Log.i("file", "isExist");
            fileIsExist = true;
            isDownloading = false;
            isUploadMusic = false;
            gotoTrimAudioActivity(strVideoPath, musicPath);
        } else {
            // Without permission nothing is queued and isDownloading stays false, so onStop will
            // not try to unregister a receiver that was never registered.
            if (haveStoragePermission()) {
                Music_DownloadId = DownloadData(Uri.parse(url), fileName);
                fileIsExist = false;
                dialogDownload(Music_DownloadId);
                isDownloading = true;
            }
        }
    }

    /**
     * Opens the publish screen with strVideoAudioMergedPath as the video, so that field must be
     * set first, as both callers do. finish removes this screen from the back stack.
     */
    public void gotoNextActivity(){
        Intent intent=new Intent(ActivitySelectMusic.this,ActivityPublishVlog.class);
        intent.putExtra("ori_video_path",strOriVideoPath);
        intent.putExtra("video_path",strVideoAudioMergedPath);
        intent.putExtra("audio_is_upload",isUploadMusic);
        intent.putExtra("audio_id",musicId);
        intent.putExtra("audio_title",musicTitle);
        intent.putExtra("audio_artist",musicArtist);
        intent.putExtra("audio_thumbnail",musicThumbnail);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the audio trim screen with the video, the audio file and the stored track details.
     * musicId is sent even for local picks, where it may be null or left over from an earlier
     * server pick.
     */
    public void gotoTrimAudioActivity(String strVideoPath, String musicPath) {
        Intent intent = new Intent(ActivitySelectMusic.this, VlogAudioTrimActivity.class);
        intent.putExtra("ori_video_path",strOriVideoPath);
        intent.putExtra("audio_path", musicPath);
        intent.putExtra("video_path", strVideoPath);
        intent.putExtra("audio_title", musicTitle);
        intent.putExtra("audio_artist", musicArtist);
        intent.putExtra("audio_duration", musicDuration);
        intent.putExtra("audio_thumbnail", musicThumbnail);
        intent.putExtra("audio_id", musicId);
        intent.putExtra("audio_is_upload",isUploadMusic);
        startActivity(intent);
        finish();
    }

    /**
     * Registers the completion receiver before enqueueing so a fast download cannot finish
     * unobserved. The destination name matches the path checkIsAlreadyExist tests. The returned id
     * is what the receiver matches against.
     */
    private long DownloadData(Uri uri, String music_name) {
        long downloadReference;
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        registerReceiver(downloadReceiver, filter);

        // Create request for android download manager
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        //Setting title of request
        request.setTitle("Download Music");

        //Setting description of request
        request.setDescription("Download music for Hlwintlive vlog.");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, music_name + ".mp3");


        //Enqueue download and save the referenceId
        downloadReference = downloadManager.enqueue(request);

        return downloadReference;
    }

    /**
     * Shows a modal wait dialog that cannot be dismissed by back or outside touch; only its cancel
     * button or a completed download closes it. Cancel removes the queued download when there is
     * one and marks musicPath as "cancel".
     */
    public void dialogDownload(final long Music_DownloadId) {

        dialogDownlod.setContentView(R.layout.alert_unblock_dialog);

        final TextView txt_title = (TextView) dialogDownlod.findViewById(R.id.txt_title);
        final TextView txt_message = (TextView) dialogDownlod.findViewById(R.id.txt_message);
        final Button btn_positif = (Button) dialogDownlod.findViewById(R.id.btn_positif);
        final Button btn_cancel = (Button) dialogDownlod.findViewById(R.id.btn_cancel);
        // The positive button is hidden; only cancel is offered while the download runs.
        btn_positif.setVisibility(View.GONE);
        btn_positif.setText("DELETE");
        txt_title.setText(Rabbit.zg2uni("Message"));
        txt_message.setText(Rabbit.zg2uni("Please wait until download music file finish..."));
        tvDownloading = JumpingBeans.with(txt_message)
                .appendJumpingDots()
                .build();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDownlod.dismiss();
                if (!fileIsExist) {
                    downloadManager.remove(Music_DownloadId);
                }
                tvDownloading.stopJumping();
                musicPath="cancel";
            }
        });
        btn_positif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDownlod.dismiss();
            }
        });
        dialogDownlod.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogDownlod.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags=WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogDownlod.getWindow().setAttributes(lp);
        dialogDownlod.setCanceledOnTouchOutside(false);
        dialogDownlod.setCancelable(false);
        dialogDownlod.show();
    }

    /**
     * Modal "merging" dialog with both buttons hidden, so it closes only through code: the
     * watermark success path, an FFmpeg merge failure, or the activity finishing.
     */
    public void dialogMerging() {

        dialogMergeVideo.setContentView(R.layout.alert_unblock_dialog);

        final TextView txt_title = (TextView) dialogMergeVideo.findViewById(R.id.txt_title);
        final TextView txt_message = (TextView) dialogMergeVideo.findViewById(R.id.txt_message);
        final Button btn_positif = (Button) dialogMergeVideo.findViewById(R.id.btn_positif);
        final Button btn_cancel = (Button) dialogMergeVideo.findViewById(R.id.btn_cancel);
        btn_positif.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        btn_positif.setText("DELETE");
        txt_title.setText(Rabbit.zg2uni("Message"));
        txt_message.setText(Rabbit.zg2uni("Merging Video, Please wait..."));
        tvDownloading = JumpingBeans.with(txt_message)
                .appendJumpingDots()
                .build();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMergeVideo.dismiss();
                tvDownloading.stopJumping();
            }
        });
        btn_positif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMergeVideo.dismiss();
            }
        });
        dialogMergeVideo.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogMergeVideo.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogMergeVideo.getWindow().setAttributes(lp);
        dialogMergeVideo.setCanceledOnTouchOutside(false);
        dialogMergeVideo.setCancelable(false);
        dialogMergeVideo.show();
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            //check if the broadcast message is for our Enqueued download
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // Reacts only to the download this screen queued. It closes the wait dialog and,
            // unless the user cancelled, opens the trim screen with the now-local file, marked as
            // a server track.
            if (referenceId == Music_DownloadId) {
                dialogDownlod.dismiss();
                tvDownloading.stopJumping();
                Log.i("musicPath", musicPath);
                if(!musicPath.equals("cancel")) {
                    isUploadMusic = false;
                    gotoTrimAudioActivity(strVideoPath, musicPath);
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        if (isDownloading)
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Pairs the unregister with the registration made in DownloadData or onStart. It also stops preview
     * playback by clearing the adapter's playing flags and releasing its shared static
     * MediaPlayer, setting it to null so it is not reused after release.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isDownloading)
            unregisterReceiver(downloadReceiver);
        for (int i = 0; i < AdapterMusic.musicList.size(); i++) {
            AdapterMusic.musicList.get(i).setPlaying(false);
        }
        if (AdapterMusic.mediaPlayer != null) {
            AdapterMusic.mediaPlayer.release();
            AdapterMusic.mediaPlayer = null;
        }
    }


    private FFmpeg ffmpeg;
    private static final String TAG = "ContentValues";
    /**
     * Loads the FFmpeg binary once at startup so later execute calls can run; outcomes are only
     * logged. Devices without support just print the stack trace.
     */
    private void ffmpegBuilder(){
        ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.loadBinary(new FFmpegLoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    Log.e(TAG, "onFailure: ffmpeg " );
                }
                @Override
                public void onSuccess() {
                    Log.e(TAG, "onSuccess: ffmpeg " );
                }
                @Override
                public void onStart() {
                    Log.e(TAG, "onStart: ffmpeg " );  }
                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: ffmpeg " );
                }
            });
        } catch (FFmpegNotSupportedException e) {
            // Handle if FFmpeg is not supported by device
            e.printStackTrace();
        }
    }

    public static String strVideoAudioMergedPath, strOriVideoPath;
    /**
     * First FFmpeg step: shows the merge dialog, then writes the result to a fixed file,
     * VAMerge/VAMerge.mp4 in the external cache, overwriting any earlier run. On success it chains
     * into the watermark step; on failure it only closes the dialog.
     */
    private void ffmpegExecute(final String vidPath, final String audPath ){
        dialogMerging();
        final File file = new File(getExternalCacheDir().getAbsolutePath() + "/VAMerge");
        if (!file.exists()){
            file.mkdir();
        }
        // merge audio track of audPath with video track of vidPath
        final String outputFilePath = file+"/VAMerge"+".mp4";


        // -map 0:v takes the video stream of the first input and -map 1:a the audio of the second.
        // Both are stream-copied without re-encoding, -shortest ends the output at the shorter
        // stream, and -y allows overwriting.
        final String[] cmd={"-i",vidPath,"-i",audPath,"-map","0:v","-map","1:a","-c:v","copy","-c:a","copy","-shortest"
            ,outputFilePath, "-y"};
        //exacute ffmpeg with android lib
        ffmpeg = FFmpeg.getInstance(this);
        // FFmpeg runs one command at a time; if one is already running, the exception is only
        // printed and the merge dialog stays open.
        try {
            ffmpeg.execute(cmd, new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    Log.e(TAG, "onSuccess: ffmpeg execute " +
                            "Log.e(TAG, \"onSuccess: ffmpeg execute \" + message); "+ message);
                    ffmpegExecuteWatermark(outputFilePath);
                }

                @Override
                public void onProgress(String message) {
                    Log.e(TAG, "onProgress: ffmpeg execute " + message);
                }

                @Override
                public void onFailure(String message) {
                    Log.e(TAG, "onFailure: ffmpeg execute " + message);
                    dialogMergeVideo.dismiss();
                }

                @Override
                public void onStart() {
                    Log.e(TAG, "onStart: execute ");
                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: execute ");
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            e.printStackTrace();
        }

    }

    /**
     * Second step: writes the logo to the cache as PNG, overlays it on the merged video, and on
     * success stores the result path, closes the dialog and opens the publish screen. A failure is
     * only logged and leaves the merge dialog showing.
     */
    private void ffmpegExecuteWatermark(String watermarkVideoPath){
//add watermark logo
        String wmkoPath = saveBitmapToFile("hlwint_watermark.png",
                BitmapFactory.decodeResource(getResources(), R.drawable.hwlint_logo));
        final File file = new File(getExternalCacheDir().getAbsolutePath() + "/VAMerge");
        if (!file.exists()){
            file.mkdir();
        }
        final String outputFilePath = file+"/VAMerge"+".mp4";
        String sourceVidPath = watermarkVideoPath;
        String externalStoragePath= Environment.getExternalStorageDirectory().getAbsolutePath();
        String destVidPath= externalStoragePath+"/Movies/"+"outputsamplevidwatermarked"+".mp4";
       // The scale filter resizes the logo input to 88x44 px. overlay=5:H-h-5 places it 5 px from
       // the left and 5 px above the bottom of the video frame, and the audio is copied unchanged.
       String[] watermark = {"-i", sourceVidPath, "-i", wmkoPath
                , "-filter_complex", "[1]scale=88:44[b];[0][b] overlay=5:H-h-5"
                , "-c:a", "copy", outputFilePath, "-y"};

        ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.execute(watermark, new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    Log.e(TAG, "onSuccess: ffmpeg execute watermark "+ message);
                    strVideoAudioMergedPath = outputFilePath;
                    dialogMergeVideo.dismiss();
                    gotoNextActivity();

                }

                @Override
                public void onProgress(String message) {
                    Log.e(TAG, "onProgress: ffmpeg execute watermark " + message);
                }

                @Override
                public void onFailure(String message) {
                    Log.e(TAG, "onFailure: ffmpeg execute watermark " + message);
                }

                @Override
                public void onStart() {
                    Log.e(TAG, "onStart: execute ");
                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: execute ");
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the bitmap as a PNG under img_watermark in the external cache and returns its
     * absolute path. On an IOException it closes the stream and returns the text "error" instead
     * of a path.
     */
    String saveBitmapToFile(String fileName,Bitmap bitmap){
        File wkDirectory = new File(getExternalCacheDir().getPath(), "img_watermark");
        wkDirectory.mkdir();
        File watermarkFile = new File(wkDirectory, fileName);
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(watermarkFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();

            return watermarkFile.getAbsolutePath();
        } catch (IOException e) {
            Log.e("app",e.getMessage());
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return "error";

    }

    /**
     * Fetches one page of tracks with the stored token. Only a 200 response whose message equals
     * "Music list." adds items: each is marked not playing, then appended to musicItems with a
     * range-insert notification. An empty page sets isFull. 401 and other codes are logged and clear loading.
     */
    public void getMusicsList(Integer page, Integer limit) {
        Log.i("page :", String.valueOf(page));
        Log.i("limit :", String.valueOf(limit));
        ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<MusicsModel> call = serviceApi.getMusics(authorization, page, limit);
        call.enqueue(new Callback<MusicsModel>() {
            @Override
            public void onResponse(Call<MusicsModel> call, Response<MusicsModel> response) {
                Log.i("MusicList =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));
                //check response success
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Music list."))
                    {
                        List<Success> userResponse = response.body().getSuccess();
                        for (int i = 0; i < userResponse.size(); i++) {
                            userResponse.get(i).setPlaying(false);
                        }
                        if (userResponse.size() == 0) {
                            isFull = true;
                        }
                        musicItems.addAll(userResponse);
                        musicAdapter.notifyItemRangeInserted(musicAdapter
                                .getItemCount(), userResponse.size());//use this method to lazy load with page count
                        // addAll has already copied the references into musicItems, so clearing
                        // the response list does not remove the new rows.
                        userResponse.clear();
                        // Cleared here on a successful page, which lets Paginate trigger the next
                        // onLoadMore.
                        loading = false;
                    } else {
                        Log.i(TAG, "Uknown Message");
                        loading = false;
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                    loading = false;
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call<MusicsModel> call, Throwable t) {
                Log.i("Response", String.valueOf(t.getMessage()));
                loading = false;

            }
        });
    }

    private boolean loading = false;
    /**
     * Page size sent to the server; with 5 per page, the second request asks for page 2, that is
     * items 6 to 10.
     */
    protected int limit = 5;

    @Override
    public void onLoadMore() {
        Log.d(TAG, "onLoadMore");
        loading = true;
        getMusicsList(page, limit);
        page = page + 1;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isFull;
    }
}

/*
 * Shows the device's videos as a four-column grid of thumbnails and opens the trim screen for a
 * tapped video. onCreate binds the views, queries the media store once through
 * getListVideoThumbnail, and hands the resulting list of string maps to the adapter. The adapter
 * reads the "video_path" key to load each thumbnail and the "video_duration" key to decide whether
 * a tap may open VlogVideoTrimActivity. The list is built once in onCreate and is not refreshed
 * while the screen stays open.
 */
package com.raltetix.mlive.vlog;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.raltetix.mlive.R;

import java.util.ArrayList;
import java.util.HashMap;

public class VlogListGalleryActivity extends AppCompatActivity {

    @BindView(R.id.toolbarBackIcon) ImageView imgBtnToolbarBackIcon;
    @BindView(R.id.tvTitleVlogToolbar) TextView tvTitleToolbar;
    @BindView(R.id.rvListVideoThumbs) RecyclerView rvListVideoThumbs;

    /**
     * Checked for null in onDestroy, where a stored task is cancelled so it stops once the screen
     * is gone.
     */
    BitmapThumbnailFetcher bitmapThumbnailFetcher;
    GridLayoutManager gridLayoutManager;
    RecyclerAdapterLibrary recyclerAdapterLibrary;

    /**
     * Number of thumbnail columns given to the GridLayoutManager, so ten videos fill two full rows
     * of four and two cells of a third.
     */
    private static final int INT_GRID_COLUMN = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlog_list_gallery);
        ButterKnife.bind(this);

        tvTitleToolbar.setText("Library");
        imgBtnToolbarBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The media-store query runs here, on the calling thread, before the adapter is created;
        // the adapter and the layout manager both get the application context.
        recyclerAdapterLibrary = new RecyclerAdapterLibrary(getApplicationContext(), getListVideoThumbnail());
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), INT_GRID_COLUMN);


        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // relaying itself out when items change.
        rvListVideoThumbs.setHasFixedSize(true);
        rvListVideoThumbs.setLayoutManager(gridLayoutManager);
        rvListVideoThumbs.setAdapter(recyclerAdapterLibrary);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmapThumbnailFetcher!=null){
            // cancel(true) also interrupts the background thread if the thumbnail decode is still
            // running.
            bitmapThumbnailFetcher.cancel(true);
        }
    }

    /**
     * Returns one map per video on external storage, newest DATE_TAKEN first, with keys
     * video_path, video_duration, video_size and video_thumb taken from the DATA, DURATION, SIZE
     * and MINI_THUMB_MAGIC columns; DISPLAY_NAME is queried but not stored. Any exception while
     * reading is printed and the rows collected so far are returned, so the list may be partial or
     * empty but is never null.
     */
    private ArrayList<HashMap<String, String>> getListVideoThumbnail(){
        ArrayList<HashMap<String, String>> arrVideoData = new ArrayList<>();
        HashMap<String, String> hashMapVideoAttribute;
        String[] VIDEO_COL = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.MINI_THUMB_MAGIC
        };
        Cursor cVideo = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VIDEO_COL,
                null,
                null,
                MediaStore.Video.Media.DATE_TAKEN + " DESC");

        try {
            // moveToFirst's result is not checked, so an empty cursor makes getString throw; the
            // catch then returns the empty list, and the cursor is closed in the finally block.
            cVideo.moveToFirst();
            do {
                hashMapVideoAttribute = new HashMap<>();
                // getString returns every column as text, so duration (milliseconds) and size
                // (bytes) are stored as strings, and a null column stores null under its key.
                hashMapVideoAttribute.put("video_path", cVideo.getString(cVideo.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                hashMapVideoAttribute.put("video_duration", cVideo.getString(cVideo.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                hashMapVideoAttribute.put("video_size", cVideo.getString(cVideo.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                hashMapVideoAttribute.put("video_thumb", cVideo.getString(cVideo.getColumnIndexOrThrow(MediaStore.Video.Media.MINI_THUMB_MAGIC)));
                Log.e(getLocalClassName(), "getListVideoThumbnail: data " + cVideo.getString(cVideo.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                Log.e(getLocalClassName(), "getListVideoThumbnail: size " + cVideo.getString(cVideo.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                Log.e(getLocalClassName(), "getListVideoThumbnail: duration " + cVideo.getString(cVideo.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                Log.e(getLocalClassName(), "getListVideoThumbnail: duration " + cVideo.getString(cVideo.getColumnIndexOrThrow(MediaStore.Video.Media.MINI_THUMB_MAGIC)));
                arrVideoData.add(hashMapVideoAttribute);

            } while (cVideo.moveToNext());
            // Close runs in the finally block whether or not the loop throws.
            cVideo.moveToLast();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cVideo != null) {
                cVideo.close();
            }
        }

        return arrVideoData;
    }

    /**
     * Inner adapter over the list from getListVideoThumbnail; it keeps the caller's list
     * reference, and being non-static it uses the activity's getResources and startActivity.
     */
    public class RecyclerAdapterLibrary extends RecyclerView.Adapter{
        Context mContext;
        ArrayList<HashMap<String, String>> mArrVideoData = new ArrayList<>();
        RecyclerAdapterLibrary(Context mContext, ArrayList<HashMap<String, String>> arrVideoData){
            this.mArrVideoData = arrVideoData;
            this.mContext = mContext;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            // The row gets layout params from parent but is not attached to it, because
            // RecyclerView adds the view itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.vlog_library_row_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
            // position after it scrolls off screen.
            holder.setIsRecyclable(false);
            // Glide decodes a bitmap from the local video path and shows the transparent drawable
            // until the bitmap is ready.
            Glide.with(mContext)
                    .load(mArrVideoData.get(position).get("video_path"))
                    .asBitmap()
                    .placeholder(getResources().getDrawable(R.drawable.transparent))
                    .into(((ViewHolder) holder).rivVideoThumb);

            ((ViewHolder) holder).rivVideoThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // only videos of up to 30 minutes can be opened for trimming
                    String strDuration = mArrVideoData.get(holder.getAdapterPosition()).get("video_duration");
                    if (strDuration != null && Integer.parseInt(strDuration)<=1800000){
                        // Only the video path is passed; the activity starts the trim screen, and
                        // mContext only builds the Intent.
                        Intent iVideoTrim = new Intent(mContext, VlogVideoTrimActivity.class);
                        iVideoTrim.putExtra("video_path", mArrVideoData.get(holder.getAdapterPosition()).get("video_path"));
                        startActivity(iVideoTrim);
                    } else {
                        Toast.makeText(mContext, "This video file duration is too long!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mArrVideoData.size();
        }

        /**
         * Holds the single rounded thumbnail view of a row, filled by ButterKnife from the row
         * view in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rivVideoThumb) RoundedImageView rivVideoThumb;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Background task that decodes a micro-size thumbnail for path off the UI thread and then,
     * back on the UI thread, sets it on iv.
     */
    public static class BitmapThumbnailFetcher extends AsyncTask<Void, Integer, Bitmap> {

        String path;
        ImageView iv;

        BitmapThumbnailFetcher(String path, ImageView iv){
            this.path = path;
            this.iv = iv;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // createVideoThumbnail returns null when no frame can be decoded, in which case
            // onPostExecute sets a null bitmap and the view shows nothing.
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            iv.setImageBitmap(bitmap);
            Log.e("TAG", "onPostExecute: " + bitmap);
        }
    }

}

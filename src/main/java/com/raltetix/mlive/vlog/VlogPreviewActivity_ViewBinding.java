/*
 * Attaches the eight views of the preview screen to the activity's fields, looking each one up by
 * id in source: the toolbar title, the record symbol, the next, edit-video and edit-music buttons,
 * the player view, the tappable surface layout and the play icon. unbind reverses this by nulling
 * every field and then the stored target.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.raltetix.mlive.R;

public class VlogPreviewActivity_ViewBinding<T extends VlogPreviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VlogPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all eight views before the constructor can finish.
    target.tvTitleVlogToolbarRecording = Utils.findRequiredViewAsType(source, R.id.tvTitleVlogToolbarRecording, "field 'tvTitleVlogToolbarRecording'", TextView.class);
    target.ivRecordSymbol = Utils.findRequiredViewAsType(source, R.id.ivRecordSymbol, "field 'ivRecordSymbol'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnActionNext, "field 'btnNext'", Button.class);
    target.btnEditVideo = Utils.findRequiredViewAsType(source, R.id.btn_edit_video, "field 'btnEditVideo'", Button.class);
    target.btnEditMusic = Utils.findRequiredViewAsType(source, R.id.btn_edit_music, "field 'btnEditMusic'", Button.class);
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.exo_player_view_vlog_preview, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    target.rlSurfacePlayPauseVideo = Utils.findRequiredViewAsType(source, R.id.layout_surface_view, "field 'rlSurfacePlayPauseVideo'", RelativeLayout.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.icon_video_play, "field 'ivVideoPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The stored target marks whether the bindings are still active: once unbind has nulled it,
    // any later unbind throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleVlogToolbarRecording = null;
    target.ivRecordSymbol = null;
    target.btnNext = null;
    target.btnEditVideo = null;
    target.btnEditMusic = null;
    target.simpleExoPlayerView = null;
    target.rlSurfacePlayPauseVideo = null;
    target.ivVideoPlay = null;

    this.target = null;
  }
}

/*
 * Attaches the views of a VlogVideoTrimActivity's layout to its fields and detaches them again.
 * The constructor finds each view by id under the source view and assigns it to the target, so the
 * layout must contain every id listed. unbind clears the held target first, then nulls each field,
 * and throws if called a second time.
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

public class VlogVideoTrimActivity_ViewBinding<T extends VlogVideoTrimActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VlogVideoTrimActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarBackIconRecording = Utils.findRequiredViewAsType(source, R.id.toolbarBackIconRecording, "field 'toolbarBackIconRecording'", ImageView.class);
    // tvTitleToolbarRecording here and rlContainerVideoPlayer below take ids whose names differ
    // from the field names.
    target.tvTitleToolbarRecording = Utils.findRequiredViewAsType(source, R.id.tvTitleVlogToolbarRecording, "field 'tvTitleToolbarRecording'", TextView.class);
    target.ivRecordSymbol = Utils.findRequiredViewAsType(source, R.id.ivRecordSymbol, "field 'ivRecordSymbol'", ImageView.class);
    target.btnActionNext = Utils.findRequiredViewAsType(source, R.id.btnActionNext, "field 'btnActionNext'", Button.class);
    target.rlContainerVideoPlayer = Utils.findRequiredViewAsType(source, R.id.rlContainerTrimVideoPlayer, "field 'rlContainerVideoPlayer'", RelativeLayout.class);
    target.rlVideoControlTouchArea = Utils.findRequiredViewAsType(source, R.id.rlVideoControlTouchArea, "field 'rlVideoControlTouchArea'", RelativeLayout.class);
    // The activity attaches its ExoPlayer instance to this view in initPlayer.
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.exoplayerView, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    target.ivPlayPauseButton = Utils.findRequiredViewAsType(source, R.id.ivPlayPauseButton, "field 'ivPlayPauseButton'", ImageView.class);
    target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tvVideoDuration, "field 'tvVideoDuration'", TextView.class);
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tvVideoSize, "field 'tvVideoSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes the null check above reject a second call; the local copy
    // still lets the fields below be nulled.
    this.target = null;

    target.toolbarBackIconRecording = null;
    target.tvTitleToolbarRecording = null;
    target.ivRecordSymbol = null;
    target.btnActionNext = null;
    target.rlContainerVideoPlayer = null;
    target.rlVideoControlTouchArea = null;
    target.simpleExoPlayerView = null;
    target.ivPlayPauseButton = null;
    target.tvVideoDuration = null;
    target.tvVideoSize = null;
  }
}

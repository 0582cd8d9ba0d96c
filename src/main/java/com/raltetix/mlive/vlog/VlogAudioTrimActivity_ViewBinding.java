/*
 * ButterKnife-style binder for the audio trim screen that looks up fourteen views in a source view
 * by id and stores each one in a field of the target activity. Each lookup is required, so a
 * missing id or a view of the wrong class fails at bind time rather than later. unbind nulls the
 * same fields and the target reference, and it works only once.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.view.ProgressBarView;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.view.RangeSeekBarView;

import de.hdodenhof.circleimageview.CircleImageView;

import rm.com.audiowave.AudioWaveView;

public class VlogAudioTrimActivity_ViewBinding<T extends VlogAudioTrimActivity> implements Unbinder {
  /**
   * Set by the constructor; becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public VlogAudioTrimActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only names the field in the failure message; some ids differ from their
    // fields, e.g. R.id.wave fills audioWaveView and R.id.timeLineBar fills rangeSeekbarView.
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleVlogToolbar, "field 'tvTitleToolbar'", TextView.class);
    target.toolbarBackIcon = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    target.btnActionNextToolbarWhite = Utils.findRequiredViewAsType(source, R.id.btnActionNextToolbarWhite, "field 'btnActionNextToolbarWhite'", Button.class);
    target.civAudioAlbumArt = Utils.findRequiredViewAsType(source, R.id.civAudioAlbumArt, "field 'civAudioAlbumArt'", CircleImageView.class);
    target.tvAudioArtist = Utils.findRequiredViewAsType(source, R.id.tvAudioArtist, "field 'tvAudioArtist'", TextView.class);
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tvAudioTitle, "field 'tvAudioTitle'", TextView.class);
    target.tvAudioStartTime = Utils.findRequiredViewAsType(source, R.id.tvAudioStartTime, "field 'tvAudioStartTime'", TextView.class);
    target.tvAudioTotalTime = Utils.findRequiredViewAsType(source, R.id.tvAudioTotalTime, "field 'tvAudioTotalTime'", TextView.class);
    target.ivAudioStartStop = Utils.findRequiredViewAsType(source, R.id.ivAudioStartStop, "field 'ivAudioStartStop'", ImageView.class);
    target.btnAudioLoopMode = Utils.findRequiredViewAsType(source, R.id.btnAudioLoopMode, "field 'btnAudioLoopMode'", Button.class);
    target.audioWaveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'audioWaveView'", AudioWaveView.class);
    target.rangeSeekbarView = Utils.findRequiredViewAsType(source, R.id.timeLineBar, "field 'rangeSeekbarView'", RangeSeekBarView.class);
    target.progressBarViewTop = Utils.findRequiredViewAsType(source, R.id.timeVideoViewTop, "field 'progressBarViewTop'", ProgressBarView.class);
    target.progressBarViewBottom = Utils.findRequiredViewAsType(source, R.id.timeVideoViewBottom, "field 'progressBarViewBottom'", ProgressBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleToolbar = null;
    target.toolbarBackIcon = null;
    target.btnActionNextToolbarWhite = null;
    target.civAudioAlbumArt = null;
    target.tvAudioArtist = null;
    target.tvAudioTitle = null;
    target.tvAudioStartTime = null;
    target.tvAudioTotalTime = null;
    target.ivAudioStartStop = null;
    target.btnAudioLoopMode = null;
    target.audioWaveView = null;
    target.rangeSeekbarView = null;
    target.progressBarViewTop = null;
    target.progressBarViewBottom = null;

    // The binder drops its reference to the activity, so it does not keep it alive after
    // unbinding.
    this.target = null;
  }
}

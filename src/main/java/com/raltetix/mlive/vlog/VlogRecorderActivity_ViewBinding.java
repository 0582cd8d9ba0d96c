/*
 * Attaches the views of a VlogRecorderActivity's layout to that activity's fields and later
 * detaches them. The constructor looks each view up by id under the given source view and stores
 * it on the target. unbind reverses this and may run only once, because it clears the stored
 * target first and any second call throws. Each field is assigned in the constructor and nulled in
 * unbind, so a new view needs a line in both.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VlogRecorderActivity_ViewBinding<T extends VlogRecorderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VlogRecorderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivVideoFromDevice = Utils.findRequiredViewAsType(source, R.id.ivVideoFromDevice, "field 'ivVideoFromDevice'", CircleImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'btnBack'", ImageView.class);
    target.btnBackRecording = Utils.findRequiredViewAsType(source, R.id.toolbarBackIconRecording, "field 'btnBackRecording'", ImageView.class);
    target.btnActionNext = Utils.findRequiredViewAsType(source, R.id.btnActionNext, "field 'btnActionNext'", Button.class);
    target.tvTitleVlogToolbarRecording = Utils.findRequiredViewAsType(source, R.id.tvTitleVlogToolbarRecording, "field 'tvTitleVlogToolbarRecording'", TextView.class);
    target.lnContainerRecordingControl = Utils.findRequiredViewAsType(source, R.id.lnContainerRecordingControl, "field 'lnContainerRecordingControl'", LinearLayout.class);
    target.imgButtonPlayStopRecord = Utils.findRequiredViewAsType(source, R.id.imgButtonPlayStopRecord, "field 'imgButtonPlayStopRecord'", CircleImageView.class);
    target.rlContainerRecordButton = Utils.findRequiredViewAsType(source, R.id.rlContainerRecordButton, "field 'rlContainerRecordButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the views were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoFromDevice = null;
    target.btnBack = null;
    target.btnBackRecording = null;
    target.btnActionNext = null;
    target.tvTitleVlogToolbarRecording = null;
    target.lnContainerRecordingControl = null;
    target.imgButtonPlayStopRecord = null;
    target.rlContainerRecordButton = null;
  }
}

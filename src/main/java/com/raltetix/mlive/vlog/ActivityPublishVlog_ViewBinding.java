/*
 * Fills the publish activity's annotated view fields from a root view and clears them again on
 * unbind. Each lookup finds a view by id and casts it to the field's type, and it fails with the
 * quoted field name when the view is missing. unbind may run only once: it nulls every field and
 * the target reference, so a second call throws.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class ActivityPublishVlog_ViewBinding<T extends ActivityPublishVlog> implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public ActivityPublishVlog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTittleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleVlogToolbar, "field 'tvTittleToolbar'", TextView.class);
    target.btnBackToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'btnBackToolbar'", ImageView.class);
    target.etVlogDescription = Utils.findRequiredViewAsType(source, R.id.et_vlog_description, "field 'etVlogDescription'", EditText.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btn_public, "field 'btnPublic'", Button.class);
    target.btnPrivate = Utils.findRequiredViewAsType(source, R.id.btn_private, "field 'btnPrivate'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    target.layoutBtnPublicPrivate = Utils.findRequiredViewAsType(source, R.id.layout_btn_public_private, "field 'layoutBtnPublicPrivate'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTittleToolbar = null;
    target.btnBackToolbar = null;
    target.etVlogDescription = null;
    target.ivThumbnail = null;
    target.btnPublic = null;
    target.btnPrivate = null;
    target.btnSave = null;
    target.ivLoading = null;
    target.layoutBtnPublicPrivate = null;
    target.checkbox = null;

    // Drops the activity reference so this binder no longer keeps it alive.
    this.target = null;
  }
}

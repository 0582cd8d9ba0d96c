/*
 * Connects the gallery screen's toolbar back icon, title text and thumbnail grid to their layout
 * views by id; unbind later sets all three fields and the stored target to null, so a second
 * unbind throws.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class VlogListGalleryActivity_ViewBinding<T extends VlogListGalleryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VlogListGalleryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the quoted text, if the id is missing
    // from source or the view is not of the given class.
    target.imgBtnToolbarBackIcon = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'imgBtnToolbarBackIcon'", ImageView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleVlogToolbar, "field 'tvTitleToolbar'", TextView.class);
    target.rvListVideoThumbs = Utils.findRequiredViewAsType(source, R.id.rvListVideoThumbs, "field 'rvListVideoThumbs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBtnToolbarBackIcon = null;
    target.tvTitleToolbar = null;
    target.rvListVideoThumbs = null;

    this.target = null;
  }
}

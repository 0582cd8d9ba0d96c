/*
 * Binds the rounded thumbnail view of one gallery grid row: the constructor finds it by id in the
 * row view and stores it on the holder, and unbind clears that field and the stored target, so
 * unbind may run only once per binding.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.raltetix.mlive.R;

public class VlogListGalleryActivity$RecyclerAdapterLibrary$ViewHolder_ViewBinding<T extends VlogListGalleryActivity.RecyclerAdapterLibrary.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VlogListGalleryActivity$RecyclerAdapterLibrary$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rivVideoThumb = Utils.findRequiredViewAsType(source, R.id.rivVideoThumb, "field 'rivVideoThumb'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivVideoThumb = null;

    this.target = null;
  }
}

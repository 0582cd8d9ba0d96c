/*
 * Wires the six views of one AdapterVlog row into the fields of a MyViewHolder, and later releases
 * them. The constructor looks up each view by id in the row's view and stores it on the holder.
 * unbind sets those same fields to null and then drops the holder reference. It runs on the UI
 * thread, and MyViewHolder starts it through ButterKnife.bind.
 */
package com.raltetix.mlive.vlog.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class AdapterVlog$MyViewHolder_ViewBinding<T extends AdapterVlog.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdapterVlog$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is not in the row layout or the view has
    // another type, so the layout and these fields must change together.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_time, "field 'tvUploadTime'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer_count, "field 'tvViewCount'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivThumbnail = null;
    target.tvTitle = null;
    target.tvUploadTime = null;
    target.tvViewCount = null;
    target.ivDelete = null;
    target.ivEdit = null;

    this.target = null;
  }
}

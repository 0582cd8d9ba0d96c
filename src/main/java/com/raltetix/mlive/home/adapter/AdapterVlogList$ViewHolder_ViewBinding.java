/*
 * Attaches the view fields of an AdapterVlogList.ViewHolder to views looked up by id inside a
 * source view, and clears them again. The constructor resolves eight views as required and four as
 * optional, casting each one to its widget class. unbind sets every field to null and then drops
 * the target, so the binding can be undone only once.
 */
package com.raltetix.mlive.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class AdapterVlogList$ViewHolder_ViewBinding<T extends AdapterVlogList.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdapterVlogList$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from source or the view has the wrong class.
    // The quoted field name appears only in that error message.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.layoutBgUpload = Utils.findRequiredViewAsType(source, R.id.layout_bg_upload, "field 'layoutBgUpload'", FrameLayout.class);
    target.layoutUpload = Utils.findRequiredViewAsType(source, R.id.layout_upload, "field 'layoutUpload'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    // Optional lookups leave the field null when source has no view with this id, instead of
    // throwing, so the adapter must not assume these four fields are set.
    target.vlogCover = Utils.findOptionalViewAsType(source, R.id.vlog_cover, "field 'vlogCover'", ImageView.class);
    target.likeImage = Utils.findOptionalViewAsType(source, R.id.like_image, "field 'likeImage'", ImageView.class);
    target.tvUsername = Utils.findOptionalViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutBottom = null;
    target.layoutBgUpload = null;
    target.layoutUpload = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.tvUpload = null;
    target.likeCount = null;
    target.userAvatar = null;
    target.vlogCover = null;
    target.likeImage = null;
    target.tvUsername = null;
    target.tvTitle = null;

    // Clearing the target is what arms the guard above for any later call.
    this.target = null;
  }
}

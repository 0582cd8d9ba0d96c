/*
 * Binds the five view fields of a TagsSearchAdapter.ViewHolder to child views of the row by
 * resource id, and clears them again in unbind. The constructor runs on the UI thread. unbind
 * works only once, because it empties target and a second call throws.
 */
package com.raltetix.mlive.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class TagsSearchAdapter$ViewHolder_ViewBinding<T extends TagsSearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TagsSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type. The
    // quoted text names the field for that message.
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    // The follower_count view fills the field named viewerCount.
    target.viewerCount = Utils.findRequiredViewAsType(source, R.id.follower_count, "field 'viewerCount'", TextView.class);
    target.TxtLive = Utils.findRequiredViewAsType(source, R.id.txt_live_now, "field 'TxtLive'", TextView.class);
    target.broadcasterImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'broadcasterImage'", ImageView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fullName = null;
    target.viewerCount = null;
    target.TxtLive = null;
    target.broadcasterImage = null;
    target.liveLayout = null;

    // Dropping the reference lets the holder be collected apart from this binding.
    this.target = null;
  }
}

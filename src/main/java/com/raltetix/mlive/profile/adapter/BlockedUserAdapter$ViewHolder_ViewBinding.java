/*
 * Connects the four view fields of a BlockedUserAdapter.ViewHolder to the views with matching ids
 * in a row, and later disconnects them. The constructor looks each id up in source and casts it to
 * the field's type, and fails if a view is absent or has another type. unbind sets every field and
 * the stored target to null.
 */
package com.raltetix.mlive.profile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlockedUserAdapter$ViewHolder_ViewBinding<T extends BlockedUserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BlockedUserAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'userProfile'", CircleImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvFullName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.btn_unblock = Utils.findRequiredViewAsType(source, R.id.btn_unblock, "field 'btn_unblock'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userProfile = null;
    target.tvFullName = null;
    target.tvLocation = null;
    target.btn_unblock = null;

    this.target = null;
  }
}

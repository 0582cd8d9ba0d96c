/*
 * Binds the views of NewChatSearchActivity to its @BindView fields and releases them again, as
 * ButterKnife does when the activity calls ButterKnife.bind(this). The constructor looks up each
 * id in source and assigns the view to the matching field of target. unbind sets every one of
 * those fields and the held target back to null.
 */
package com.raltetix.mlive.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class NewChatSearchActivity_ViewBinding<T extends NewChatSearchActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, and that is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public NewChatSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or its view is not of the
    // given class; the quoted text names the field in that error message.
    target.toolbarBackIcon = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_not_found, "field 'txtEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'searchView'", SearchView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.rlContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlContainerRecyclerView, "field 'rlContainerRecyclerView'", RelativeLayout.class);
    target.rlContainerSearch = Utils.findRequiredViewAsType(source, R.id.rlContainerSearch, "field 'rlContainerSearch'", RelativeLayout.class);
    target.rlContainerSearchNotFound = Utils.findRequiredViewAsType(source, R.id.rlContainerNotFound, "field 'rlContainerSearchNotFound'", RelativeLayout.class);
    target.tvActionSearch = Utils.findRequiredViewAsType(source, R.id.tvActionSearch, "field 'tvActionSearch'", TextView.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tvSearchTitle, "field 'tvSearchTitle'", TextView.class);
    target.tvSearchNotFoundTitle = Utils.findRequiredViewAsType(source, R.id.tvSearchNotFoundTitle, "field 'tvSearchNotFoundTitle'", TextView.class);
    target.tvSearchNotFoundDesc = Utils.findRequiredViewAsType(source, R.id.tvSearchNotFoundDesc, "field 'tvSearchNotFoundDesc'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views, so code that runs after
    // unbinding cannot reach them.
    target.toolbarBackIcon = null;
    target.recyclerView = null;
    target.txtEmpty = null;
    target.progressBar = null;
    target.searchView = null;
    target.mainLayout = null;
    target.rlContainerRecyclerView = null;
    target.rlContainerSearch = null;
    target.rlContainerSearchNotFound = null;
    target.tvActionSearch = null;
    target.tvSearchTitle = null;
    target.tvSearchNotFoundTitle = null;
    target.tvSearchNotFoundDesc = null;
    target.frameLayout = null;

    this.target = null;
  }
}

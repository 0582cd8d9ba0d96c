/*
 * Binds FragmentVlogShareList's RecyclerView and SwipeRefreshLayout from a root view by resource
 * id, and sets them back to null on unbind.
 */
package com.raltetix.mlive.vlog.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class FragmentVlogShareList_ViewBinding<T extends FragmentVlogShareList> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentVlogShareList_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and names the field
    // in the message.
    target.rvVlogShareList = Utils.findRequiredViewAsType(source, R.id.rv_vlog_share_list, "field 'rvVlogShareList'", RecyclerView.class);
    target.srlVlogShareList = Utils.findRequiredViewAsType(source, R.id.srl_vlog_share_list, "field 'srlVlogShareList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvVlogShareList = null;
    target.srlVlogShareList = null;

    this.target = null;
  }
}

/*
 * Binds the six views FragmentVlogList marks with @BindView: the constructor looks each one up by
 * id in the inflated layout and writes it into the fragment's package-visible fields, and unbind
 * sets them back to null. ButterKnife.bind finds this class by the fragment's class name.
 */
package com.raltetix.mlive.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class FragmentVlogList_ViewBinding<T extends FragmentVlogList> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentVlogList_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_vlog, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.btnProgress = Utils.findRequiredViewAsType(source, R.id.btn_setProgress, "field 'btnProgress'", Button.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mainLayout = null;
    target.btnAdd = null;
    target.btnProgress = null;
    target.btnRemove = null;

    this.target = null;
  }
}

/*
 * Connects MyVlogListActivity's annotated view fields and click methods to the inflated layout,
 * and disconnects them again. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it on the target. It then attaches click listeners to the redeem and
 * history buttons that call onBtnRedeemClicked and onBtnHistoryClicked. Those button views are
 * kept in fields so unbind can detach the listeners. unbind may run only once.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class MyVlogListActivity_ViewBinding<T extends MyVlogListActivity> implements Unbinder {
  protected T target;

  private View view2131361999;

  private View view2131361998;

  @UiThread
  public MyVlogListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view has another type, and names
    // the field in its message.
    target.tvTittleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleVlogToolbar, "field 'tvTittleToolbar'", TextView.class);
    target.btnBackToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'btnBackToolbar'", ImageView.class);
    target.tvVlogNutsEarnCount = Utils.findRequiredViewAsType(source, R.id.tv_vlog_nuts_earn_count, "field 'tvVlogNutsEarnCount'", TextView.class);
    target.rlCustomToolbar = Utils.findRequiredViewAsType(source, R.id.rlCustomToolbar, "field 'rlCustomToolbar'", RelativeLayout.class);
    target.recyclerVlog = Utils.findRequiredViewAsType(source, R.id.recycler_vlog, "field 'recyclerVlog'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_my_vlog_redeem, "method 'onBtnRedeemClicked'");
    view2131361999 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // starts the target activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRedeemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_vlog_history, "method 'onBtnHistoryClicked'");
    view2131361998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnHistoryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of this method, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTittleToolbar = null;
    target.btnBackToolbar = null;
    target.tvVlogNutsEarnCount = null;
    target.rlCustomToolbar = null;
    target.recyclerVlog = null;
    target.swipeRefreshLayout = null;

    // Listeners are cleared before the references are dropped, so the buttons no longer hold
    // callbacks into the activity.
    view2131361999.setOnClickListener(null);
    view2131361999 = null;
    view2131361998.setOnClickListener(null);
    view2131361998 = null;

    this.target = null;
  }
}

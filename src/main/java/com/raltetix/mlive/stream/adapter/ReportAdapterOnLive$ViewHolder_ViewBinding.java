/*
 * Binds the two view fields of a ReportAdapterOnLive.ViewHolder to views looked up by id in the
 * row view. On unbind it nulls them again, and then drops its own reference to the holder.
 */
package com.raltetix.mlive.stream.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class ReportAdapterOnLive$ViewHolder_ViewBinding<T extends ReportAdapterOnLive.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportAdapterOnLive$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or a view of the wrong class throws at once, with the quoted field name in
    // the error message.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.txtReport = Utils.findRequiredViewAsType(source, R.id.txtView, "field 'txtReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call throws instead of quietly doing nothing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLayout = null;
    target.txtReport = null;

    this.target = null;
  }
}

/*
 * Fills the annotated view fields of an AdapterListFilter.ViewHolder from its inflated row and
 * clears them on unbind. ButterKnife.bind in the holder's constructor creates this binding; the
 * ids used must exist in the row layout.
 */
package com.raltetix.mlive.stream.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class AdapterListFilter$ViewHolder_ViewBinding<T extends AdapterListFilter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdapterListFilter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type, so a layout change fails at bind time rather than later with a null field.
    target.menuImage = Utils.findRequiredViewAsType(source, R.id.imageMenu, "field 'menuImage'", ImageView.class);
    target.filterName = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'filterName'", TextView.class);
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_layout, "field 'backgroundLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulls the target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menuImage = null;
    target.filterName = null;
    target.backgroundLayout = null;

    // Dropping the holder reference lets the holder and its views be collected and marks this
    // binding as used.
    this.target = null;
  }
}

/*
 * Wires a TopRankActivity to the views of its layout: the toolbar parts, the recycler view, the
 * swipe refresh layout, the loading icon and the week and month labels. The constructor finds each
 * required view by id, casts it and stores it on the target, and gives the back icon a debounced
 * listener that calls onBackEvent. unbind nulls those fields, detaches the listener and drops the
 * target, and throws if called again.
 */
package com.raltetix.mlive.explorer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class TopRankActivity_ViewBinding<T extends TopRankActivity> implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind relies on that to reject a repeat
     * call.
     */
    protected T target;

    /**
     * Holds the back icon view so unbind can remove the listener set on it.
     */
    private View view2131363146;

    @UiThread
    public TopRankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing, and the description names both the field and the click
        // method that need it.
        view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackEvent'");
        target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
        view2131363146 = view;
        // Debounced, so a quick double tap on back calls onBackEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to onBackEvent's ImageView parameter.
                target.onBackEvent(Utils.castParam(p0, "doClick", 0, "onBackEvent", 0));
            }
        });
        target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
        target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
        // The activity's onCreate uses recyclerView, tvWeekSelector and tvMonthSelector right
        // after binding, so all must be found here or the bind fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
        target.tvWeekSelector = Utils.findRequiredViewAsType(source, R.id.tvWeekSelector, "field 'tvWeekSelector'", TextView.class);
        target.tvMonthSelector = Utils.findRequiredViewAsType(source, R.id.tvMonthSelector, "field 'tvMonthSelector'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards the null fields below against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarBackIcon = null;
        target.toolbarMiddleText = null;
        target.toolbarNextIcon = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.progressBar = null;
        target.mainLayout = null;
        target.tvWeekSelector = null;
        target.tvMonthSelector = null;

        // Removes the listener so the back icon holds no reference to the activity.
        view2131363146.setOnClickListener(null);
        view2131363146 = null;

        this.target = null;
    }
}

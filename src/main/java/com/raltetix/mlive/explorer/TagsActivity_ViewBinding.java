/*
 * Wires a TagsActivity to the views of its inflated layout and later releases them. The
 * constructor finds each required view by id in the source view, casts it to the field's type and
 * stores it on the target. The back icon also gets a debounced click listener that calls
 * onBackEvent. unbind may run once after construction: it nulls every view field, detaches the
 * listener and drops the target, so a second call throws.
 */
package com.raltetix.mlive.explorer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TagsActivity_ViewBinding<T extends TagsActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener it attached to the back icon.
     */
    private View view2131363146;

    @UiThread
    public TagsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If the id is absent, findRequiredView throws, and the description names both the field
        // and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackEvent'");
        target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
        view2131363146 = view;
        // A debouncing listener, so a rapid double tap reaches onBackEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to onBackEvent's ImageView parameter.
                target.onBackEvent(Utils.castParam(p0, "doClick", 0, "onBackEvent", 0));
            }
        });
        target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
        target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind from working on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarBackIcon = null;
        target.toolbarMiddleText = null;
        target.toolbarNextIcon = null;
        target.swipeRefreshLayout = null;
        target.progressBar = null;
        target.flowLayout = null;
        target.mainLayout = null;

        // Detaching the listener drops the view's reference to the target activity.
        view2131363146.setOnClickListener(null);
        view2131363146 = null;

        this.target = null;
    }
}

/*
 * Binds MessageActivity's three toolbar fields to views under a source view and forwards back-icon
 * clicks to onBackClick. unbind reverses this once: it nulls the fields, removes the listener and
 * drops the target, and a second call throws.
 */
package com.raltetix.mlive.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;

    private View toolbarBackIconClickTarget;

    @UiThread
    public MessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackClick'");
        target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
        toolbarBackIconClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to ImageView, the type onBackClick declares, so
                // the back icon must be an ImageView or this cast fails.
                target.onBackClick(Utils.castParam(p0, "doClick", 0, "onBackClick", 0));
            }
        });
        target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarMiddleText'", TextView.class);
        // toolbarNextIcon is filled from id imgViewReportUserToolbarIcon, so the coming_soon
        // layout must contain that id or binding stops with an error.
        target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.imgViewReportUserToolbarIcon, "field 'toolbarNextIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated call throws here, before it could reach the already nulled click target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarBackIcon = null;
        target.toolbarMiddleText = null;
        target.toolbarNextIcon = null;

        // Removing the listener drops the anonymous class that holds the activity, so the back
        // icon no longer keeps it reachable.
        toolbarBackIconClickTarget.setOnClickListener(null);
        toolbarBackIconClickTarget = null;

        this.target = null;
    }
}

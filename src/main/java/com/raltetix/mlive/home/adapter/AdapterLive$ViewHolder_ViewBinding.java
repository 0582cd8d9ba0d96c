/*
 * Binds the views of an AdapterLive.ViewHolder by resource id and later releases them. The
 * constructor looks each view up in the source view and stores it in the matching holder field.
 * unbind nulls the same fields and then its own target, so only one unbind per binding succeeds.
 */
package com.raltetix.mlive.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class AdapterLive$ViewHolder_ViewBinding<T extends AdapterLive.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AdapterLive$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is optional, so an id absent from source leaves its field null instead of
        // throwing. The quoted text names the field in the error raised when a found view has the
        // wrong type.
        target.layoutBedges = Utils.findOptionalViewAsType(source, R.id.layout_bedges, "field 'layoutBedges'", LinearLayout.class);
        target.tvFullName = Utils.findOptionalViewAsType(source, R.id.tv_fullname, "field 'tvFullName'", TextView.class);
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvViewCount = Utils.findOptionalViewAsType(source, R.id.tv_views_count, "field 'tvViewCount'", TextView.class);
        target.tvTags = Utils.findOptionalViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
        target.broadcasterImage = Utils.findOptionalViewAsType(source, R.id.broadcaster_image, "field 'broadcasterImage'", ImageView.class);
        target.tvLocation = Utils.findOptionalViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.cardView = Utils.findOptionalViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it becomes null only after a previous unbind, which is
        // why a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutBedges = null;
        target.tvFullName = null;
        target.tvTitle = null;
        target.tvViewCount = null;
        target.tvTags = null;
        target.broadcasterImage = null;
        target.tvLocation = null;
        target.cardView = null;

        // Cleared last, because the field resets above go through the local copy of target.
        this.target = null;
    }
}

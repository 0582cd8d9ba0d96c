/*
 * Connects EditVlogActivity's view fields to the views in its layout and later releases them. The
 * constructor looks up each field by id in the source view, typed to the field's class. If a view
 * is missing or of the wrong type, the lookup fails with the quoted field name. unbind nulls every
 * field and then the target, so it can succeed only once.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class EditVlogActivity_ViewBinding<T extends EditVlogActivity> implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is what the repeat-call check tests.
     */
    protected T target;


    @UiThread
    public EditVlogActivity_ViewBinding(T target, View source) {
        this.target = target;


        target.tvTittleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleVlogToolbar, "field 'tvTittleToolbar'", TextView.class);
        target.btnBackToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'btnBackToolbar'", ImageView.class);


        target.etVlogDescription = Utils.findRequiredViewAsType(source, R.id.et_vlog_description, "field 'etVlogDescription'", EditText.class);
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btn_public, "field 'btnPublic'", Button.class);
        target.btnPrivate = Utils.findRequiredViewAsType(source, R.id.btn_private, "field 'btnPrivate'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
        target.layoutBtnPublicPrivate = Utils.findRequiredViewAsType(source, R.id.layout_btn_public_private, "field 'layoutBtnPublicPrivate'",LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTittleToolbar = null;
        target.btnBackToolbar = null;

        target.etVlogDescription = null;
        target.ivThumbnail = null;
        target.btnPublic = null;
        target.btnPrivate = null;
        target.btnCancel = null;
        target.btnSave = null;
        target.ivLoading = null;
        target.layoutBtnPublicPrivate=null;
        this.target = null;
    }
}

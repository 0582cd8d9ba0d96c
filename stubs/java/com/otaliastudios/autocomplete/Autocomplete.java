// Stand-in for otaliastudios Autocomplete (not served here): the policy watches the text; the presenter's view shows in a PopupWindow under the EditText.
package com.otaliastudios.autocomplete;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.PopupWindow;

public class Autocomplete<T> implements TextWatcher {
    private final EditText source;
    private final AutocompletePolicy policy;
    private final AutocompletePresenter<T> presenter;
    private final AutocompleteCallback<T> callback;
    private final PopupWindow popup;

    @SuppressWarnings("unchecked")
    private Autocomplete(Builder<T> builder) {
        // Neither a default policy nor a null check for the callback is given here, so both must
        // be set on the builder; the library falls back to a simple policy and skips a missing
        // callback.
        source = builder.source;
        policy = builder.policy;
        presenter = (AutocompletePresenter<T>) builder.presenter;
        callback = (AutocompleteCallback<T>) builder.callback;
        presenter.autocomplete = this;
        AutocompletePresenter.PopupDimensions dims = presenter.getPopupDimensions();
        popup = new PopupWindow(presenter.getView(), dims.width, dims.height);
        popup.setBackgroundDrawable(builder.background);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) popup.setElevation(builder.elevation);
        source.addTextChangedListener(this);
    }

    public static <T> Builder<T> on(EditText source) {
        return new Builder<T>(source);
    }

    void click(T item) {
        if (callback.onPopupItemClicked(source.getText(), item)) dismissPopup();
    }

    public void dismissPopup() {
        if (!popup.isShowing()) return;
        popup.dismiss();
        policy.onDismiss(source.getText());
        callback.onPopupVisibilityChanged(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        int cursor = source.getSelectionEnd();
        if (popup.isShowing()) {
            if (policy.shouldDismissPopup(s, cursor)) dismissPopup();
            else presenter.onQuery(policy.getQuery(s));
        } else if (policy.shouldShowPopup(s, cursor)) {
            presenter.onQuery(policy.getQuery(s));
            popup.showAsDropDown(source);
            callback.onPopupVisibilityChanged(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public static class Builder<T> {
        private final EditText source;
        private float elevation;
        private Drawable background;
        private AutocompletePolicy policy;
        private AutocompletePresenter<?> presenter;
        private AutocompleteCallback<?> callback;

        private Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder<T> with(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder<T> with(AutocompletePolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder<T> with(AutocompletePresenter<?> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<?> callback) {
            this.callback = callback;
            return this;
        }

        public Autocomplete<T> build() {
            return new Autocomplete<T>(this);
        }
    }
}

// Stand-in for otaliastudios Autocomplete's AutocompletePresenter (not served here): supplies the popup view and receives queries.
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

public abstract class AutocompletePresenter<T> {
    private final Context context;
    /**
     * Clicks reach Autocomplete through this field; the library instead uses a registered
     * ClickProvider.
     */
    Autocomplete<T> autocomplete;

    public AutocompletePresenter(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    protected abstract ViewGroup getView();

    protected PopupDimensions getPopupDimensions() {
        return new PopupDimensions();
    }

    protected abstract void onQuery(@Nullable CharSequence query);

    public static class PopupDimensions {
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}

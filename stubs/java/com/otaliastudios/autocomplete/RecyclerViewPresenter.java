// Stand-in for otaliastudios Autocomplete's RecyclerViewPresenter (not served here): the popup is a RecyclerView over the subclass's adapter.
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class RecyclerViewPresenter<T> extends AutocompletePresenter<T> {
    public RecyclerViewPresenter(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup getView() {
        RecyclerView recycler = new RecyclerView(getContext());
        // Always a vertical LinearLayoutManager; the library lets subclasses override
        // instantiateLayoutManager instead.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(instantiateAdapter());
        return recycler;
    }

    protected abstract RecyclerView.Adapter instantiateAdapter();

    protected void dispatchClick(T item) {
        if (autocomplete != null) autocomplete.click(item);
    }
}

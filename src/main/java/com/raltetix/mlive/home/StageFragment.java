/*
 * Builds its view in code as a centered placeholder TextView; no layout is inflated, and the
 * container is ignored.
 */
package com.raltetix.mlive.home;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Middle channel of the home tab; it has no content yet.
 */
public class StageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText("Coming soon");
        view.setGravity(Gravity.CENTER);
        return view;
    }
}

/*
 * Hosts a two-page ViewPager, with a FragmentTransparent first and a StreamingFragment second, and
 * opens on the second page. onCreateView inflates the layout and binds viewPager with ButterKnife.
 * onActivityCreated runs later, builds the adapter and selects the page, so it depends on that
 * binding having already happened.
 */
package com.raltetix.mlive.stream.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetix.mlive.R;
import com.raltetix.mlive.home.CustomViewPager;
import com.raltetix.mlive.live.FragmentOverlayContainer;
import com.raltetix.mlive.live.FragmentTransparent;

public class StreamingFragmentContainer extends Fragment {

    public static final String TAG = "StreamingContainer";

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overlay, container, false);
        // This call fills viewPager; without it, onActivityCreated would reach a null field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewPager(viewPager);
        // Index 1 is the StreamingFragment, because setupViewPager adds it second; the adapter
        // must be set before this call.
        viewPager.setCurrentItem(1);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public static Fragment newInstance(int pageNumber) {
        FragmentOverlayContainer fragmentFirst = new FragmentOverlayContainer();
        return fragmentFirst;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses this fragment's child fragment manager, so the pages belong to this fragment rather
        // than to the activity.
        CustomViewPager adapter = new CustomViewPager(getChildFragmentManager());
        // The order of the addFragment calls fixes the page indices: the transparent page is 0 and
        // the info page is 1.
        adapter.addFragment(new FragmentTransparent(), "Transparent");
        adapter.addFragment(new StreamingFragment(), "Info");
        viewPager.setAdapter(adapter);
    }

}

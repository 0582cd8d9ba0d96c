/*
 * Hosts a ViewPager with two pages, a transparent fragment and an overlay info fragment, inside
 * this fragment's layout. onCreateView inflates and binds the pager. onActivityCreated then builds
 * the adapter and selects page index 1, so the pager does not open on the first page. Both pages
 * are new fragment instances each time setupViewPager runs.
 */
package com.raltetix.mlive.live;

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

public class FragmentOverlayContainer extends Fragment {
    /**
     * Public constant name for this fragment class.
     */
    public static final String TAG = "FragmentOverlayContainer";

    @BindView(R.id.viewpager)
    ViewPager viewPager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overlay, container, false);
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
        // This runs after onCreateView, so viewPager is already bound when the adapter is built
        // here.
        setupViewPager(viewPager);
        // Opens the pager on index 1 instead of the default index 0.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns a new instance with no arguments bundle set.
     */
    public static Fragment newInstance(int sectionNumber) {
        FragmentOverlayContainer fragment = new FragmentOverlayContainer();
        return fragment;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The adapter uses this fragment's child fragment manager, so the pages are managed as
        // children of this fragment.
        CustomViewPager adapter = new CustomViewPager(getChildFragmentManager());

        // The pages are registered in this order, transparent first and info second, each with a
        // title string.
        adapter.addFragment(new FragmentTransparent(), "Transparent");
        adapter.addFragment(new FragmentOverlayInfo(), "Info");

        viewPager.setAdapter(adapter);
    }
}

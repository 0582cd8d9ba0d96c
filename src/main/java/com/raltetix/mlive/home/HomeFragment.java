/*
 * Shows one of several lists inside a child container, picking the list from the arguments the
 * fragment was given. onCreateView inflates the layout, binds views and copies the "filePath",
 * "vlogDesc", "vlogTag" and "status" arguments into fields. A missing or "empty" path puts
 * LiveListBroadcast in the container. Any other path is parsed into a Uri and handed to
 * setupFragment with channel 2, which passes the same four values on to FragmentVlogList under the
 * same keys. setupFragment is static and works through the given activity's fragment manager, so
 * other code can switch the container without an instance.
 */
package com.raltetix.mlive.home;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetix.mlive.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class  HomeFragment extends Fragment {

    /**
     * Log tag used by setupFragment when channel 0 is chosen.
     */
    public static final String TAG = "HomeFragment";

    @BindView(R.id.childContainer)
    FrameLayout fragmenContainer;

    String vlogDesc,vlogTag;
    Integer status;
    /**
     * Sentinel default that stays when no arguments are set; onCreateView compares against it to
     * pick the live list.
     */
    String uriString="empty" ;
    Uri fileUri;

    public HomeFragment() {
        // Required empty public constructor
    }
    /**
     * Static factory method that returns a new fragment;
     * the parameter is not used.
     */
    public static Fragment newInstance(int param) {

        // No arguments are set, so onCreateView keeps uriString as "empty" and shows
        // LiveListBroadcast whatever param is.
        HomeFragment f = new HomeFragment();
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this,root);

        Bundle args = getArguments();
        if(args!=null){

            // getString yields null when the key is absent, which the check below treats the same
            // as "empty".
            uriString = args.getString("filePath");
            vlogDesc = args.getString("vlogDesc");
            vlogTag = args.getString("vlogTag");
            // A missing "status" key reads as 0.
            status = args.getInt("status", 0);

        }
        // For example, arguments with filePath "empty" or no filePath give the live list, and any
        // other string goes to the vlog branch.
        if (uriString==null || uriString.equals("empty")) {
            // no file given: show the live broadcast list
            FragmentTransaction transaction;
            if(getActivity().getSupportFragmentManager()!=null){
                transaction = getActivity().getFragmentManager().beginTransaction();
                transaction.replace(R.id.childContainer, new LiveListBroadcast());
                transaction.commit();
            }
        }else{
            Log.i("uriString", uriString);
            fileUri = Uri.parse(uriString);
            // Channel 2 builds the vlog list, carrying the path, description, tag and status from
            // this fragment's arguments.
            setupFragment(getActivity(), 2, fileUri,vlogDesc,vlogTag,status);

        }

        return root;
    }

    /**
     * Replaces the child container: 0 shows the live list, 1 the stage, 2 the vlog list.
     */
    public static void setupFragment(Activity context , int channel, Uri uri, String vlogDesc, String vlogTag,Integer status){

        // uri is dereferenced before the channel is checked, so it must be non-null for every
        // channel, including 0 and 1.
        Log.i("savetoPrefr ", uri.toString());

        if (channel == 0) {
            FragmentTransaction transaction = (context).getFragmentManager().beginTransaction();
            transaction.replace(R.id.childContainer, new LiveListBroadcast());
            transaction.commit();
            Log.i(TAG, "setupFragment");
        } else if (channel == 1) {
            FragmentTransaction transaction = (context).getFragmentManager().beginTransaction();
            transaction.replace(R.id.childContainer, new StageFragment());
            transaction.commit();
        } else if (channel == 2) {
            FragmentManager fragmentManager;
            final FragmentVlogList fragment;
            fragment = new FragmentVlogList();

            // These keys match those onCreateView reads, so a FragmentVlogList and a HomeFragment
            // accept the same argument bundle.
            Bundle args = new Bundle();
            args.putString("filePath", uri.toString());
            args.putString("vlogDesc", vlogDesc);
            args.putString("vlogTag", vlogTag);
            // putInt unboxes status, so a null status throws NullPointerException on this channel.
            args.putInt("status", status);

            fragment.setArguments(args);

            fragmentManager = (context).getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The tag lets the vlog list be looked up later with findFragmentByTag.
            ft.replace(R.id.childContainer, fragment, "fragment_vlog_list");
            ft.commit();

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

}

/*
 * Adds nothing to TopRankAdapter, so it binds avatars and routes taps exactly as that adapter
 * does.
 */
package com.raltetix.mlive.home;

import android.content.Context;

import com.raltetix.mlive.phone_number_registration.model.Success;

import java.util.List;

public class NearbyUserDataExploreAdapter extends TopRankAdapter {

    public NearbyUserDataExploreAdapter(List<Success> users, Context context, ExplorerFragment fragment) {
        super(users, context, fragment);
    }
}

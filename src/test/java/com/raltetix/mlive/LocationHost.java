package com.raltetix.mlive;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.raltetix.mlive.home.ExplorerFragment;

import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * Google Play services' location, which this machine lacks: the Explore tab's location clients answer
 * as Play services would on a device at the given place (settings satisfied, this last fix, updates
 * to the registered callback), and the screen is handed the answer to the location permission request it made.
 */
public class LocationHost {

    /** The "location <lat> <lon>" start step. */
    public static void fix(AppHost host, double latitude, double longitude) {
        final Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        for (Fragment fragment : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof ExplorerFragment)) continue;
            ExplorerFragment explorer = (ExplorerFragment) fragment;
            explorer.mSettingsClient = new SettingsClient(explorer.getActivity()) {
                @Override
                public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
                    return Tasks.forResult(new LocationSettingsResponse());
                }
            };
            explorer.mFusedLocationClient = explorer.mLocationProvider = new FusedLocationProviderClient(explorer.getActivity()) {
                @Override
                public Task<Location> getLastLocation() {
                    return Tasks.forResult(fix);
                }

                @Override
                public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
                    new android.os.Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix))));
                    return Tasks.forResult(null);
                }
            };
            // the request is made again, now that the clients answer, once the earlier one is closed as the system would
            ReflectionHelpers.setField(host.current(), "mHasCurrentPermissionsRequest", false);
            ReflectionHelpers.callInstanceMethod(explorer, "startLocationPermissionRequest");
            host.current().onRequestPermissionsResult(shadowOf(host.current()).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        host.settle();
    }
}

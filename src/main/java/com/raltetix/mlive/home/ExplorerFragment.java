/*
 * Runs a screen that shows an official banner and four horizontal lists: top receivers, top
 * followers, tags and users near the device. onCreateView binds the views and attaches each
 * adapter to a field-held list. onActivityCreated calls setData when the network is up, and
 * setData starts one Retrofit call per list plus the location flow. The location flow checks
 * permission and device settings, then sends either the current fix or the last known fix to the
 * nearby-users call. Each response callback clears and refills its list in place and then notifies
 * the adapter, and a 401 reply opens the session-expired dialog. Clicks on the headers send a
 * user-activity log and open a more detailed activity.
 */
package com.raltetix.mlive.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.explorer.NearByActivity;
import com.raltetix.mlive.explorer.OfficialActivity;
import com.raltetix.mlive.explorer.TagsActivity;
import com.raltetix.mlive.explorer.TagsModel;
import com.raltetix.mlive.explorer.TopRankActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.search.SearchActivity;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONObject;
import org.mmaug.mmfont.utils.FontUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most fields are null until onCreateView runs, and the location objects stay null until setData
 * runs. Any method that touches views or location state therefore assumes those two steps have
 * already happened.
 */
public class ExplorerFragment extends Fragment {

    public static final String TAG = "ExplorerFragment";
    //location request code
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Passed to startResolutionForResult along with getActivity(), so the result of the location
     * settings dialog comes back to the host activity with this code.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    //local location updates interval in milliseconds
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    //fatest location update interval
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Shows nearByUserData through nearbyUserDataExploreAdapter, which is the location-based list.
     */
    @BindView(R.id.rvNearbyList)
    RecyclerView rvNearbyList;
    /**
     * Two clients come from the same factory. mLocationProvider is used only for getLastLocation,
     * while mFusedLocationClient subscribes and unsubscribes updates. mCurrentLocation is written
     * by mLocationCallback and read in startLocationUpdates, and mLastLocation is written by
     * getLastLocationSaved.
     */
    public FusedLocationProviderClient mLocationProvider;
    //Location request
    public LocationRequest mLocationRequest;
    //callback for location event
    public LocationCallback mLocationCallback;
    //represent the current location
    public Location mCurrentLocation;
    //provides access to the Location settings API
    public SettingsClient mSettingsClient;
    //stores the types of location sedrvices available to the client.
    public LocationSettingsRequest mLocationSettingsRequest;
    //Provider for location events
    public FusedLocationProviderClient mFusedLocationClient;
    //last know location
    public Location mLastLocation;
    /**
     * strLatitude and strLongitude hold the coordinates last sent to the nearby call, written with
     * String.valueOf. They stay null until a fix is obtained, and onNearByMoreClicked passes them
     * on as extras.
     */
    private String strLatitude, strLongitude, strLastUpdateTime;
    @BindView(R.id.searchLayout)
    RelativeLayout searchLayout;
    @BindView(R.id.profileOfficialMlive)
    ImageView profileOfficialMlive;
    @BindView(R.id.txt_top_rank)
    TextView txt_top_rank;
    @BindView(R.id.txt_near_by)
    TextView txt_near_by;
    @BindView(R.id.txt_tag)
    TextView txt_tag;
    @BindView(R.id.toprank_more)
    TextView toprank_more;
    @BindView(R.id.nearBymore)
    TextView nearBymore;
    @BindView(R.id.tagMore)
    TextView tagMore;
    /**
     * URL of the banner image, set by getOfficialImageBanner. It stays null until that call
     * succeeds, and onResume reloads it into the banner view.
     */
    String officialImage;
    /**
     * Container of the empty-nearby message. Its font is swapped as a group on the Myanmar path.
     */
    @BindView(R.id.rlNearByViewListContainer)
    RelativeLayout layoutTvEmptyNearByUser;
    @BindView(R.id.tvEmptyNearbyUser)
    TextView tvEmptyNearbyUser;
    /**
     * Top receiver results. getDataTopNutsEarn clears and refills this list in place rather than
     * reassigning it, so the same instance handed to topRankAdapter stays in use.
     */
    private List<Success> topRankData = new ArrayList<>();
    @BindView(R.id.nearByList)
    RecyclerView nearByRecycler;
    @BindView(R.id.topRankList)
    RecyclerView topRankRecycler;
    @BindView(R.id.tagsList)
    RecyclerView tagsRecycler;
    /**
     * Holds the top follower results from getDataTopFollower and feeds nearByAdapter.
     */
    private List<Success> nearByData = new ArrayList<>();
    /**
     * Filled by the nearby-user calls. Its size after each refill decides whether
     * tvEmptyNearbyUser is shown.
     */
    private List<Success> nearByUserData = new ArrayList<>();
    /**
     * Tag results from getDataTags, shown through tagsAdapter.
     */
    private List<TagsModel> tagsData = new ArrayList<>();
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    @BindView(R.id.textOfficial)
    TextView textOfficial;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loading_icon)
    ImageView progressBar;
    @BindView(R.id.editSearch)
    TextView editSearch;
    /**
     * Language setting read once in onCreateView. Only the value "Myanmar", compared ignoring
     * case, changes the empty-nearby text and fonts.
     */
    private String language;
    private SharePreferenceUtil share;
    private TopRankAdapter topRankAdapter;
    private NearbyAdapter nearByAdapter;
    private NearbyUserDataExploreAdapter
            nearbyUserDataExploreAdapter;
    private TagsAdapter tagsAdapter;
    private LanUtility utility;
    /**
     * tracks the status of location update request
     */
    private boolean bRequestingLocationUpdate;

    /**
     * Builds the view tree but loads no data; loading starts in onActivityCreated. Besides binding
     * and adapter setup, it picks the empty-nearby text by language and the header labels by the
     * font encoding MDetect reports.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View V = inflater.inflate(R.layout.fragment_explorer, container, false);
        // Must run before any @BindView field is touched. It also wires the @OnClick handlers
        // declared at the bottom of the class.
        ButterKnife.bind(this, V);
        //get language set type
        share = new SharePreferenceUtil(getActivity());
        language = share.getLanguageSet();
        utility = new LanUtility();
        // Both clients are created here, because startLocationUpdates, stopLocationUpdates and
        // getLastLocationSaved all read them later.
        mLocationProvider = LocationServices.getFusedLocationProviderClient(getActivity());
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mSettingsClient = LocationServices.getSettingsClient(getActivity());
        // Starts false so that stopLocationUpdates returns early when updates were never
        // requested.
        bRequestingLocationUpdate = false;
        // Myanmar path: on API 21 and above, the fonts of the two containers are swapped and a
        // fixed message is shown with the zawgyi.ttf typeface. On older APIs the fixed text is
        // passed through Rabbit.uni2zg instead. Every other language uses R.string.empty_nearby.
        if (language.equalsIgnoreCase("Myanmar")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                utility.myanmar_FontChange(searchLayout, getActivity());
                utility.myanmar_FontChange(layoutTvEmptyNearByUser, getActivity());
                tvEmptyNearbyUser.setText("\u1021\u1014\u102e\u1038\u1014\u102c\u1038 \u1010\u1005\u1039\u101d\u102d\u102f\u1000\u1039\u1010\u103c\u1004\u1039 \u101c\u1000\u1039\u101b\u103d\u102d Live \u101c\u108a\u1004\u1039\u1037\u1031\u1014\u1031\u101e\u102c User \u1019\u101b\u103d\u102d\u1031\u101e\u1038\u1015\u102b");
                FontUtils fontUtils = new FontUtils(getContext());
                fontUtils.setTypeFace("zawgyi.ttf", tvEmptyNearbyUser);

            } else {
                // Branch for devices below LOLLIPOP: the message text is converted by
                // Rabbit.uni2zg before it is set, and no typeface is changed.
                tvEmptyNearbyUser.setText(Rabbit.uni2zg("\u1021\u1014\u102e\u1038\u1021\u1014\u102c\u1038 \u1010\u1005\u103a\u101d\u102d\u102f\u1000\u103a\u1010\u103d\u1004\u103a \u101c\u1000\u103a\u101b\u103e\u102d Live \u101c\u108a\u1004\u1039\u1037\u1031\u1014\u1031\u101e\u102c User \u1019\u101b\u103e\u102d\u1031\u101e\u1038\u1015\u102b"));

            }
        } else {
            tvEmptyNearbyUser.setText(
                    getResources().getString(R.string.empty_nearby));
        }
        // Animates the loading icon. The loading layout is hidden only inside the banner call's
        // onResponse.
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);
        // Only shows a dialog; the view setup below still runs when offline.
        if (!Data.isNetworkAvailabe(getActivity())) {
            Data.dialogErrorHandler(getActivity(),getResources().getString(R.string.alert),
                    getString(R.string.no_internet_connection));
        }

        // Each adapter receives its backing list, a context and, for the first three, this
        // fragment. Later refills mutate these same list objects.
        topRankAdapter = new TopRankAdapter(topRankData,
                getContext(),this);
        topRankRecycler.setLayoutManager(
                new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
        topRankRecycler.setAdapter(topRankAdapter);

        // This adapter and the nearby-user adapter get the application context, unlike the other
        // two, which get getContext().
        nearByAdapter = new NearbyAdapter(nearByData,getActivity().getApplicationContext(),this);
        nearByRecycler.setLayoutManager(
                new LinearLayoutManager(
                        getContext(),LinearLayoutManager.HORIZONTAL, false));
        nearByRecycler.setAdapter(nearByAdapter);

        nearbyUserDataExploreAdapter = new NearbyUserDataExploreAdapter(nearByUserData, getActivity().getApplicationContext(), this);
        rvNearbyList.setLayoutManager(
                new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false));
        rvNearbyList.setAdapter(nearbyUserDataExploreAdapter);

        tagsAdapter = new TagsAdapter(tagsData,getContext());
        tagsRecycler.setLayoutManager(
                new LinearLayoutManager(
                        getContext(),LinearLayoutManager.HORIZONTAL, false));
        tagsRecycler.setAdapter(tagsAdapter);
        // Logs a type-3 user activity first, then opens OfficialActivity with a slide transition.
        profileOfficialMlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUserLog(3, "Official Activity");
                final Intent intent = new Intent(getContext(), OfficialActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
            }
        });
        String languageSet = new SharePreferenceUtil(getActivity()).getLanguageSet();
        new LanUtility();
        languageSet.equalsIgnoreCase("Myanmar");
        // pick unicode or zawgyi labels depending on the device font
        if (MDetect.INSTANCE.isUnicode()) {
            // Unicode devices get the *_un string resources.
            editSearch.setText(getResources().getString(R.string.search_un));
            textOfficial.setText(getResources().getString(R.string.official_un));
            txt_top_rank.setText(getResources().getString(R.string.top_rank_un));
            txt_near_by.setText(getResources().getString(R.string.nearby_un));
            txt_tag.setText(getResources().getString(R.string.tag_un));
            toprank_more.setText(getResources().getString(R.string.more_un));
            nearBymore.setText(getResources().getString(R.string.more_un));
            tagMore.setText(getResources().getString(R.string.more_un));
        } else {
            // Devices not reported as Unicode get the base string ids.
            editSearch.setText(R.string.search);
            textOfficial.setText(R.string.official);
            txt_top_rank.setText(R.string.top_rank);
            txt_near_by.setText(R.string.nearby);
            txt_tag.setText(R.string.tag);
            toprank_more.setText(R.string.more);
            nearBymore.setText(R.string.more);
            tagMore.setText(R.string.more);
        }
        return V;
    }

    /**
     * Network state is checked once here. When offline, only the dialog is shown and every list
     * stays empty until the fragment is created again.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(Data.isNetworkAvailabe(getActivity())){
            setData();
        }else{
            Data.dialogErrorHandler(getActivity(),getResources().getString(R.string.alert),
                    getString(R.string.no_internet_connection));
        }
    }

    /**
     * Asks for permission on each start while it is not granted. Updates are not started here: a
     * grant reaches onRequestPermissionsResult, which starts them.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: called");
        if (!checkPermissions()) {
            requestPermissions();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    /**
     * Reapplies the banner each time the fragment resumes, so the image is restored after
     * returning from another screen. Before the banner call succeeds, officialImage is null.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        Glide.with(getContext()).load(officialImage)
                .into(profileOfficialMlive);
    }

    /**
     * Unsubscribes before the fragment is destroyed. stopLocationUpdates does nothing when the
     * flag is false.
     */
    @Override
    public void onDestroy() {
        stopLocationUpdates();
        super.onDestroy();
    }

    /**
     * Runs only when the network was found available in onActivityCreated. It starts the banner,
     * both top lists and the tags, then location, which in turn loads the nearby list.
     */
    private synchronized void setData() {
        // The four list calls run in parallel and complete in any order. The three location
        // builders must run in this order: buildLocationSettingsRequest reads mLocationRequest,
        // and startLocationUpdates uses the callback, the request and the settings request.
        getOfficialImageBanner(getContext());
        getDataTopNutsEarn();
        getDataTopFollower();
        getDataTags();
        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();

        // Without permission the updates are not started here; a later grant starts them through
        // onRequestPermissionsResult.
        if (!checkPermissions()) {
            requestPermissions();
        } else {
            bRequestingLocationUpdate = true;
            startLocationUpdates();
        }
    }

    /**
     * build settings request for request location
     */
    private void buildLocationSettingsRequest() {
        // Wraps the single mLocationRequest. It must be built after createLocationRequest, or it
        // would add a null request.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * create callback for receiving location events
     */
    private void createLocationCallback() {
        // Only stores the newest fix and starts no network call. The nearby list is therefore
        // loaded from the location available when startLocationUpdates succeeds, not from each
        // update.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                mCurrentLocation = locationResult.getLastLocation();
            }
        };
    }

    /**
     * set location request parameters.
     */
    private void createLocationRequest() {
        // High-accuracy updates every 10000 ms, accepted as often as every 5000 ms.
        mLocationRequest = new LocationRequest();
        //interval in which active location can be explicitly
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        //interval fastest
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        //priority for location
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * start location updates
     */
    private void startLocationUpdates() {
        // The flag is set before the settings check, so stopLocationUpdates tries removal even if
        // the check later fails with a status other than SETTINGS_CHANGE_UNAVAILABLE.
        Log.e(TAG, "startLocationUpdates: ");
        bRequestingLocationUpdate = true;
        //begin by checking if device has the necessary location settings.
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i(TAG, "All location settings are satisfied.");

                        // Uses the looper of the thread running this listener; Task listeners
                        // registered with an activity run on the main thread.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                        // Fixes arrive asynchronously after subscribing. Right after the first
                        // subscription mCurrentLocation is still null unless an earlier
                        // subscription stored one, so the last known location is used instead.
                        if (mCurrentLocation != null) {
                            strLatitude = String.valueOf(mCurrentLocation.getLatitude());
                            strLongitude = String.valueOf(mCurrentLocation.getLongitude());
                            Log.e(TAG, "onSuccess: " + strLatitude + ", " + strLongitude);
                            getDataNearbyUserWithLatLon(strLatitude, strLongitude);
                        } else {
                            getLastLocationSaved();
                        }
                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Assumes the failure is an ApiException, which is what the settings check
                        // reports.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            // The nearby list is still loaded from the last known location while
                            // the system dialog asks the user to change location settings.
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");
                                getLastLocationSaved();
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            // Settings cannot be fixed in place: a toast is shown and the flag is
                            // cleared so stopLocationUpdates skips removal. Any other status code
                            // reaches no case and nothing happens.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                                bRequestingLocationUpdate = false;
                        }


                    }
                });
    }

    /**
     * stop location updates.
     */
    private void stopLocationUpdates() {
        // Avoids calling removeLocationUpdates when nothing was subscribed, including when setData
        // never ran.
        if (!bRequestingLocationUpdate) {
            Log.d(TAG, "stopLocationUpdates: updates never requested, no-op.");
            return;
        }
        // The flag is cleared only after the removal task completes, whether it succeeded or
        // failed.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        bRequestingLocationUpdate = false;
                    }
                });
    }

    /**
     * get last know location
     * this is to request on-device location service api providers to make a best effort
     */
    @SuppressLint("MissingPermission")
    private void getLastLocationSaved() {
        // The empty success listener does nothing; the complete listener does the work. For
        // example, a latitude of 16.8661 becomes the string "16.8661" before it is sent to the
        // nearby call.
        Log.e(TAG, "getLastLocation: called");
        mLocationProvider.getLastLocation()
                .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                    }
                })
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        // The result can be null when the device has no cached fix. In that case
                        // only a warning is logged and the nearby list is not loaded.
                        if (task.isSuccessful() && task.getResult() != null) {
                            mLastLocation = task.getResult();
                            strLatitude = String.valueOf(mLastLocation.getLatitude());
                            strLongitude = String.valueOf(mLastLocation.getLongitude());
                            getDataNearbyUserWithLatLon(strLatitude, strLongitude);
                            Log.e(TAG, "onComplete: last location complete lat lon = " + mLastLocation.getLatitude() + ", " +
                                            mLastLocation.getLongitude());
                        } else {
                            Log.w(TAG, "getLastLocation:exception", task.getException());
                        }
                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The complete listener also runs on failure and logs through its else
                        // branch, so a failed lookup is logged twice.
                        e.printStackTrace();
                        Log.e(TAG, "onFailure: last location " + e.getMessage());
                    }
                });
    }


    /**
     * Stays on screen until its action is tapped. It is anchored to the activity's view with the
     * mainLayout id.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(getActivity().findViewById(R.id.mainLayout),
                getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }

    /**
     * Only the coarse permission is checked, although both coarse and fine are requested.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Calls the Fragment overload that takes an array and a code, not the no-argument method
     * below. Because of that, the result arrives in this fragment's onRequestPermissionsResult.
     */
    private void startLocationPermissionRequest() {
        requestPermissions(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_PERMISSIONS_REQUEST_CODE);
    }

    /**
     * The rationale check is true after an earlier denial. In that case the prompt is shown again
     * only after the user taps OK on the snackbar; otherwise it is shown at once.
     */
    private void requestPermissions() {
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.official, android.R.string.ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startLocationPermissionRequest();
                        }
                    });
        } else {
            Log.i(TAG, "Requesting permission");
            //request permission
            startLocationPermissionRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Results with other request codes are ignored.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // If user interaction was interrupted, the permission request is cancelled and you
            // receive empty arrays.
            if (grantResults.length <= 0) {
                // An empty result array means the prompt was dismissed, so nothing is started.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //permission was granted
                startLocationUpdates();
            } else {
                //permission denied
                showSnackbar(R.string.official, R.string.settings,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Denied: the snackbar action opens this app's system details
                                // page, built from a fixed package string, so the user can grant
                                // the permission there.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", "com.raltetix.mlive", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        }
    }

    // for the offiical banner image...
    private void getOfficialImageBanner(Context context) {
        // The banner reply is read as a raw Gson JsonObject rather than a model class. It is
        // accepted only when its "message" field has the exact expected text.
        Call<JsonObject> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getExplorerActiveBanner();
        call.enqueue(new Callback<JsonObject>() {
                         @Override
                         public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                             // Hidden on any HTTP reply, including errors. A network failure goes
                             // to onFailure, which leaves the loading layout visible.
                             loadingLayout.setVisibility(View.GONE);
                             if (response.code() == 200) {
                                 // Any other message text yields null, and the banner is left
                                 // unchanged.
                                 JsonObject jsonObject = response.body().get("message").getAsString().equals("Official Banner list.") ? response.body() : null;

                                 if (jsonObject != null) {
                                     JsonObject jobjsuccess = (JsonObject) jsonObject.get("success");

                                     // Kept in a field so that onResume can reload the same image
                                     // later.
                                     officialImage = jobjsuccess.get("official_banners_image").getAsString();

                                     try {
                                         // Uses the context captured when setData ran, not the
                                         // fragment's current context.
                                         Glide.with(context).load(officialImage)
                                                 .into(profileOfficialMlive);
                                     } catch (Exception ignored) {
                                         ignored.printStackTrace();
                                     }

                                 }
                             } else if (response.code() == 401) {
                                 Data.dialogErrorHandler(
                                         getActivity(),
                                         getResources().getString(R.string.alert),
                                         getResources().getString(R.string.sessionExp));
                             } else {
                                 try {
                                     // Non-200, non-401 replies: the error body is parsed as JSON
                                     // only to log its "message". A parse failure is logged
                                     // instead.
                                     JSONObject jObjError = new JSONObject(response.errorBody().string());
                                     Log.e("Response", jObjError.getString("message"));
                                 } catch (Exception e) {
                                     Log.e("Response", e.getMessage());
                                 }
                             }
                         }

                         @Override
                         public void onFailure(Call<JsonObject> call, Throwable t) {
                             Log.e(TAG, "onFailure: " + t.getMessage());
                         }
                     }
        );

    }

    /**
     * Sends the stored authorization string from the "User" preferences, or null when none is
     * stored, together with the constants 1 and 10.
     */
    private void getDataTopNutsEarn() {
        SharedPreferences preferences = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        String authorization = preferences.getString("authorization", null);
        Log.e(TAG, "getDataTopNutsEarn: called");

        Call<JSONListResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getTopNutsReceiver(authorization, 1, 10);
        call.enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                if (response.code() == 200) {
                    JSONListResponse responseBody = response.body();
                    // The list is replaced only when the message matches exactly. A 200 reply with
                    // other text leaves the previous items in place.
                    if (responseBody.getMessage().equals("Top nuts receiver list.")) {
                        topRankData.clear();
                        topRankData.addAll(responseBody.getSuccess());
                        topRankAdapter.notifyDataSetChanged();
                    }
                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(
                            getActivity(),
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Same flow as getDataTopNutsEarn, but the top follower results go into nearByData and
     * nearByAdapter.
     */
    private void getDataTopFollower() {
        SharedPreferences preferences = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        String authorization = preferences.getString("authorization", null);

        Call<JSONListResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getTopFollower(authorization, 1, 10);
        call.enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                if (response.code() == 200) {
                    JSONListResponse responseBody = response.body();
                    // Exact message match is required, as in the other list loaders.
                    if (responseBody.getMessage().equals("Top follower list.")) {
                        nearByData.clear();
                        nearByData.addAll(responseBody.getSuccess());
                        nearByAdapter.notifyDataSetChanged();
                    }
                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(
                            getActivity(),
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: message " + t.getMessage());
                Log.e(TAG, "onFailure: call " + call.toString());
                Log.e(TAG, "onFailure: stacktrace " + t.getStackTrace());
                Log.e(TAG, "onFailure: localizedMessage " + t.getLocalizedMessage());
                Log.e(TAG, "onFailure: cause " + t.getCause());
            }
        });
    }

    /**
     * Nearby list without coordinates. Unlike the top lists, any 200 reply replaces the list, with
     * no message check.
     */
    private void getDataNearbyUser() {
        SharedPreferences preferences = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        String authorization = preferences.getString("authorization", null);

        Call<JSONListResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getDataNearbyUser(authorization, 1, 10);
        call.enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                Log.e(TAG, "onResponse: data nearby " + response.code());
                if (response.code() == 200) {
                    JSONListResponse responseBody = response.body();
                    nearByUserData.clear();
                    nearByUserData.addAll(responseBody.getSuccess());
                    nearbyUserDataExploreAdapter.notifyDataSetChanged();
                    // Shows the empty message only when the refilled list has no items; for
                    // example, 0 results make it visible and 3 results hide it.
                    if(nearByUserData.size()>0){
                        tvEmptyNearbyUser.setVisibility(View.GONE);
                    } else {
                        tvEmptyNearbyUser.setVisibility(View.VISIBLE);
                    }
                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(
                            getActivity(),
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: message " + t.getMessage());
                Log.e(TAG, "onFailure: call " + call.toString());
                Log.e(TAG, "onFailure: stacktrace " + t.getStackTrace());
                Log.e(TAG, "onFailure: localizedMessage " + t.getLocalizedMessage());
                Log.e(TAG, "onFailure: cause " + t.getCause());
            }
        });
    }

    /**
     * Callers pass coordinates already turned into strings with String.valueOf, from either the
     * current fix or the last known fix.
     */
    private void getDataNearbyUserWithLatLon(String lat, String lon) {
        SharedPreferences preferences = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        String authorization = preferences.getString("authorization", null);
        Log.e(TAG, "getDataNearbyUserWithLatLon: " + lat + ", " + lon);
        Call<JSONListResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).
                getDataNearbyUserWithLatLon(authorization, 1, 10, lat, lon);
        call.enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                Log.e(TAG, "onResponse: data nearby " + response.code());
                // Any 200 reply replaces the list, with no message check, just like
                // getDataNearbyUser.
                if (response.code() == 200) {
                    JSONListResponse responseBody = response.body();
                    nearByUserData.clear();
                    nearByUserData.addAll(responseBody.getSuccess());
                    nearbyUserDataExploreAdapter.notifyDataSetChanged();
                    // Toggles the empty message from the new size, so a later empty reply hides
                    // the list and shows the message again.
                    if(nearByUserData.size()>0){
                        tvEmptyNearbyUser.setVisibility(View.GONE);
                    }else{
                        tvEmptyNearbyUser.setVisibility(View.VISIBLE);
                    }
                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(
                            getActivity(),
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: message " + t.getMessage());
                Log.e(TAG, "onFailure: call " + call.toString());
                Log.e(TAG, "onFailure: stacktrace " + t.getStackTrace());
                Log.e(TAG, "onFailure: localizedMessage " + t.getLocalizedMessage());
                Log.e(TAG, "onFailure: cause " + t.getCause());
            }
        });
    }

    private void getDataTags() {
        // Sent without an authorization string, unlike the other list calls.
        Call<ExplorerList> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getTags(1, 10);
        call.enqueue(new Callback<ExplorerList>() {
            @Override
            public void onResponse(Call<ExplorerList> call, Response<ExplorerList> response) {
                if (response.code() == 200) {
                    ExplorerList responseBody = response.body();
                    // Replaces tags only on the exact "Tag list." message.
                    if (responseBody.getMessage().equals("Tag list.")) {
                        tagsData.clear();
                        tagsData.addAll(responseBody.getSuccess());
                        tagsAdapter.notifyDataSetChanged();
                    }
                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(
                            getActivity(),
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                }
            }

            @Override
            public void onFailure(Call<ExplorerList> call, Throwable t) {
                Log.e(TAG, "onFailure: explorer tags " + t.getMessage());
            }
        });
    }

    /**
     * Fire-and-forget: the result only reaches the log and the UI is never updated. Every caller
     * shown passes type 3 with a screen label.
     */
    public void sendUserLog(int type, String message) {
        SharedPreferences preferences = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        String authorization = preferences.getString("authorization", null);
        Call<JSONResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).sendUserLog(authorization, type, message);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // Logs the caller's message only when the server confirms with the exact expected
                // text.
                if (response.code() == 200) {
                    JSONResponse responseBody = response.body();
                    if (responseBody.getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG, message);
                    } else {
                        Log.i(TAG, "uknown message upload taks");
                    }
                } else if (response.code() != 401) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

            }
        });
    }


    // search activity....
    @OnClick(R.id.searchLayout)
    public void onSearch(RelativeLayout layout) {
        // Logs the visit, then opens the search screen.
        sendUserLog(3, "Search Activity");
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    // top rank more clicked....
    @OnClick(R.id.toprank_more)
    public void onTopRankMoreEvent(TextView view) {
        // Logs the visit, then opens TopRankActivity.
        sendUserLog(3, "TopRank Activity");
        startActivity(new Intent(getActivity(), TopRankActivity.class));
    }

    // nearBy near more clicked...
    @OnClick(R.id.nearBymore)
    public void onNearByMoreEvent(TextView view) {
        // This header opens NearByActivity and logs it as the top follower screen, matching the
        // top follower list it sits above.
        sendUserLog(3, "Top Follower Activity");
        startActivity(new Intent(getActivity(), NearByActivity.class));
    }

    /**
     * Bound through ButterKnife to a view id not used by any field here.
     */
    @OnClick(R.id.tvNearByMore)
    public void onNearByMoreClicked() {
        // Passes the last sent coordinates as strings. Both extras are null if no location was
        // obtained yet.
        sendUserLog(3, "Nearby Activity");
        startActivity(new Intent(getActivity(), NearbyUserActivity.class)
                .putExtra("lat", strLatitude)
                .putExtra("lon", strLongitude));
    }

    @OnClick(R.id.tagMore)
    public void onTagsMoreEvent(TextView view) {
        // Logs the visit, then opens TagsActivity.
        sendUserLog(3, "Tags Activity");
        startActivity(new Intent(getActivity(), TagsActivity.class));
    }

}

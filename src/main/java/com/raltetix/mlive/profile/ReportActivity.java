/*
 * Shows the report reasons fetched from the server in a one-column grid, with the toolbar title
 * and heading chosen from the stored language setting. onCreate binds the views, sets the texts
 * and fonts and starts an animated loading image. If the network is up, it calls getReportData,
 * and only after that does it set up the RecyclerView and adapter. The adapter wraps reportData,
 * so the asynchronous callback refills that shared list and then notifies the adapter. onStart and
 * onStop time how long the screen stays visible and log it in whole seconds.
 */
package com.raltetix.mlive.profile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.adapter.ReportAdapterOnLive;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;

import org.json.JSONObject;
import org.mmaug.mmfont.utils.FontUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportActivity extends AppCompatActivity {

    private static String TAG = ReportActivity.class.getSimpleName();
    /**
     * Set in onStart and read in onStop to measure visible time.
     */
    long startTime;
    long endTime;
    FontUtils fontUtils;
    /**
     * Static, so a single value is shared by every instance and outlives any one activity.
     */
    public static String otherUserID;

    /**
     * The same list object is handed to the adapter. It is cleared and refilled in place and never
     * replaced, so the adapter always sees the current data.
     */
    private List<ReportModel> reportData = new ArrayList<>();
    /**
     * A span count of 1 makes the grid lay items out as a single vertical list.
     */
    private int numOfColumns = 1;
    private GridLayoutManager gridLayoutManager;
    private ReportAdapterOnLive reportAdapter;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * loading_icon is an ImageView that shows an animated drawable loaded with Glide, not a
     * ProgressBar.
     */
    @BindView(R.id.loading_icon)
    ImageView progressBar;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.report_title)
    TextView report_title;
    @BindView(R.id.report_layout)
    ConstraintLayout mainLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        fontUtils = new FontUtils(this);
        SharePreferenceUtil preferenceUtil = new SharePreferenceUtil(getApplicationContext());

        String lan = preferenceUtil.getLanguageSet();
        LanUtility utility = new LanUtility();
        // The comparison ignores case. getLanguageSet must not return null, because the method is
        // called on its result.
        if (lan.equalsIgnoreCase("Myanmar")) {
            utility.myanmar_FontChange(mainLayout, ReportActivity.this);

            // MDetect reports whether the device renders Myanmar text as Unicode. If it does, the
            // _un string variants are used, and otherwise the plain ones; both branches set the
            // zawgyi.ttf typeface on the heading.
            if (MDetect.INSTANCE.isUnicode()) {
                toolbarMiddleText.setText(getResources().getString(R.string.report_un));
                report_title.setText(getResources().getString(R.string.report_title_un));
                fontUtils.setTypeFace("zawgyi.ttf", report_title);
            } else {
                toolbarMiddleText.setText(getResources().getString(R.string.report));
                report_title.setText(getResources().getString(R.string.report_title));
                fontUtils.setTypeFace("zawgyi.ttf", report_title);
            }

        } else {
            // For any other language the resource ids are set directly and no font change is made.
            toolbarMiddleText.setText(R.string.report);
            report_title.setText(R.string.report_title);
        }
        toolbarNextIcon.setVisibility(View.GONE);
        Glide.with(this)
                .load(R.drawable.refresh_jump)
                .into(progressBar);
        // With no network, the loader is hidden and an error dialog is shown; the list stays
        // empty.
        if (Data.isNetworkAvailabe(this)) {
            progressBar.setVisibility(View.VISIBLE);
            // The request starts before reportAdapter is assigned. This works because Retrofit on
            // Android delivers callbacks later on the main thread, after onCreate has finished.
            getReportData();
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            Data.dialogErrorHandler(this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
        }

        //Initialize the grid layout and apply them to the recyclerview
        gridLayoutManager = new GridLayoutManager(this, numOfColumns);
        reportAdapter = new ReportAdapterOnLive(this, reportData);

        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(reportAdapter);
    }

    //Get ReportReasonData From API
    public void getReportData() {

        // Requests report reasons with the fixed arguments 1 and 10. The result arrives
        // asynchronously in the callback below.
        ServiceApi api = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

        Call<ReportList> call = api.getReportReasonData(1, 10);

        call.enqueue(new Callback<ReportList>() {
            @Override
            public void onResponse(Call<ReportList> call, Response<ReportList> response) {

                // The body can be null on non-2xx responses; this check guards only the log line.
                if (response.body() != null) {
                    Log.e(TAG, "onResponse: " + response.body().getSuccess());
                }
                int statusCode = response.code();

                // A 200 response updates the list only when the message is exactly "Report reason
                // list.". Any other message leaves the loader visible and the title hidden.
                if (statusCode == 200) {

                    String message = response.body().getMessage();
                    if (message.equals("Report reason list.")) {

                        // Clearing before addAll keeps a repeated call from duplicating the
                        // reasons.
                        reportData.clear();
                        reportData.addAll(response.body().getSuccess());
                        reportAdapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);
                        // The title block appears only once the reasons have loaded.
                        titleLayout.setVisibility(View.VISIBLE);
                        Log.e(TAG, "onResponse: " + reportData);

                    }
                } else if (statusCode == 401) {
                    // A 401 shows a session-expired dialog; the loader is not hidden on this path.
                    Log.i(TAG, "401, getReportData");
                    String alert = getResources().getString(R.string.alert);
                    String exp_session = getResources().getString(R.string.sessionExp);
                    Data.dialogErrorHandler(ReportActivity.this, alert, exp_session);
                } else {
                    // Other status codes hide the loader, then log and show the "message" field of
                    // the JSON error body. Any read or parse failure is caught and logged instead.
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String message = jsonObject.getString("message");
                        Log.i("Response", message);
                        Data.dialogErrorHandler(ReportActivity.this, getResources().getString(R.string.alert), message);

                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());

                    }

                }
            }

            @Override
            public void onFailure(Call<ReportList> call, Throwable t) {
                // A network or conversion failure hides the loader and shows the no-connection
                // dialog.
                progressBar.setVisibility(View.GONE);
                String alert = getResources().getString(R.string.alert);
                Data.dialogErrorHandler(ReportActivity.this, alert, getString(R.string.no_internet_connection));

            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        // Integer division truncates, so 2,900 ms becomes 2 seconds.
        long duration = (endTime - startTime) / 1000;
        String dura = String.valueOf(duration);
        Log.e(TAG, "DURATION : " + dura);
        SharedPreferences sharedPref = getSharedPreferences("User", MODE_PRIVATE);
        String uid = sharedPref.getString("u_id", null);
        String token = sharedPref.getString("u_token", null);
    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent(ImageView imageView) {
        // Ends this activity. The clicked view arrives as the parameter from the binding class.
        finish();
    }
}

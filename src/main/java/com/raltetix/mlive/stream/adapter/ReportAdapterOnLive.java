/*
 * Shows a list of report reasons in a RecyclerView and sends a report for the chosen reason to the
 * server. Each bound row gets a label, translated and given a Myanmar font when the language
 * setting is Myanmar, plus a click listener. With sourceClick 1, a click only highlights that row;
 * the owner then calls the no-argument sendReportDataToServer, which reads the ids the click
 * stored in fields and in Data. With any other sourceClick, a click sends the report at once
 * through the four-argument overload. Both senders handle the reply the same way, through
 * callDialogBox.
 */
package com.raltetix.mlive.stream.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetix.mlive.R;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.live.FragmentOverlayInfo;
import com.raltetix.mlive.profile.OtherProfileActivity;
import com.raltetix.mlive.profile.ReportModel;
import com.raltetix.mlive.profile.ReportSendSuccessModel;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import java.util.List;

import me.myatminsoe.mdetect.MDetect;

import org.json.JSONObject;
import org.mmaug.mmfont.utils.FontUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportAdapterOnLive extends RecyclerView.Adapter<ReportAdapterOnLive.ViewHolder> {
    public static final String TAG = "ReportAdapterOnLive";
    private Context context;
    private List<ReportModel> listItems;
    private ReportModel reportModel;
    private FontUtils fontUtils;
    /**
     * This is sent as the content category in every report, and it is shared by all adapter
     * instances.
     */
    private static int intContentCategoryId = 1; // default content category
    private String userId;
    private String userToken;
    private String authorization;
    private String reportUserID;
    private String broadCastRoom;
    private String reportReasonID;

    private int sourceClick;
    /**
     * -99 matches no row, so no row is highlighted until a click. Because the field is static, the
     * selection carries over to later adapter instances.
     */
    private static int intSelectedPosition = -99;

    public ReportAdapterOnLive(Context context, List<ReportModel> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    public ReportAdapterOnLive(Context context, List<ReportModel> listItems, int sourceClick) {
        this.context = context;
        this.listItems = listItems;
        this.sourceClick = sourceClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.report_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        reportModel = listItems.get(position);



        String lang=new SharePreferenceUtil(context).getLanguageSet();

        LanUtility l =new LanUtility();

        fontUtils=new FontUtils(context);
        // Any other language value shows the reason name exactly as the model gives it, with no
        // font change.
        if (lang.equalsIgnoreCase("Myanmar")) {

            Log.i("lang", "Myanmar");
            l.myanmar_FontChange(viewHolder.mainLayout, context);


            // Both branches map the same four English reason names to string resources. Only the
            // Unicode branch uses the _un resources. Names that match none of the four are shown
            // as given, and every Myanmar case gets the zawgyi.ttf typeface.
            if (MDetect.INSTANCE.isUnicode()){

                Log.i("isUnicode", "true");

                Log.i("reason", reportModel.getReportReasonName());

                // The match is exact and case-sensitive, so a server name with different casing
                // falls through to the raw-text else branch.
                if (reportModel.getReportReasonName().equals("Nudity or pornography")) {

                    Log.i("Nudity", "true");

                    viewHolder.txtReport.setText(context.getResources().getString(R.string.nudity_or_porn_un));
                    fontUtils.setTypeFace("zawgyi.ttf",viewHolder.txtReport);
                }


                else if (reportModel.getReportReasonName().equals("Inappropriate or annoying")) {

                    viewHolder.txtReport.setText(context.getResources().getString(R.string.inappropriate_or_annoying_un));
                    fontUtils.setTypeFace("zawgyi.ttf",viewHolder.txtReport);
                }

                else if (reportModel.getReportReasonName().equals("Humiliates person")) {



                    viewHolder.txtReport.setText(context.getResources().getString(R.string.humiliates_person_un));
                    fontUtils.setTypeFace("zawgyi.ttf",viewHolder.txtReport);
                }

                else if (reportModel.getReportReasonName().equals("Something else")) {


                    viewHolder.txtReport.setText(context.getResources().getString(R.string.something_else_un));
                    fontUtils.setTypeFace("zawgyi.ttf",viewHolder.txtReport);
                }
                else{

                    viewHolder.txtReport.setText(reportModel.getReportReasonName());

                    fontUtils.setTypeFace("zawgyi.ttf", viewHolder.txtReport);
                }

            }

            else{

                Log.i("isUnicode", "false");

                if (reportModel.getReportReasonName().equals("Nudity or pornography")) {

                    Log.i("Nudity", "true");
                    viewHolder.txtReport.setText(context.getResources().getString(R.string.nudity_or_porn));
                    fontUtils.setTypeFace("zawgyi.ttf",viewHolder.txtReport);
                }


                else if (reportModel.getReportReasonName().equals("Inappropriate or annoying")) {
                    viewHolder.txtReport.setText(context.getResources().getString(R.string.inappropriate_or_annoying));
                    fontUtils.setTypeFace("zawgyi.ttf",viewHolder.txtReport);
                }

                else if (reportModel.getReportReasonName().equals("Humiliates person")) {


                    viewHolder.txtReport.setText(context.getResources().getString(R.string.humiliates_person));
                    fontUtils.setTypeFace("zawgyi.ttf",viewHolder.txtReport);
                }

                else if (reportModel.getReportReasonName().equals("Something else")) {


                    viewHolder.txtReport.setText(context.getResources().getString(R.string.something_else));
                    fontUtils.setTypeFace("zawgyi.ttf",viewHolder.txtReport);
                }
                else{

                    viewHolder.txtReport.setText(reportModel.getReportReasonName());
                    fontUtils.setTypeFace("zawgyi.ttf", viewHolder.txtReport);
                }
            }
        }

        else{
            Log.i("lang", "English");
            viewHolder.txtReport.setText(reportModel.getReportReasonName());

        }


        // The user id and token are read on every bind, but they are only copied into fields when
        // the row is clicked.
        SharedPreferences sharedPreferences = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        final String u_id = sharedPreferences.getString("u_id", null);
        final String u_token = sharedPreferences.getString("u_token", null);

        // The reported user comes from a static field of OtherProfileActivity, not from this
        // adapter's data.
        final String reportUser_id = OtherProfileActivity.otherUserID;
        final String reportReason_id = String.valueOf(reportModel.getId());

        // The selected row is drawn white on dark red and every other row dark red on white. Both
        // colours are set in each case, so recycled rows never keep an old highlight.
        if (intSelectedPosition == position) {
            viewHolder.txtReport.setBackgroundColor(context.getResources().getColor(R.color.colorRedDar2));
            viewHolder.txtReport.setTextColor(context.getResources().getColor(R.color.colorWhite));
             } else {
            viewHolder.txtReport.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            viewHolder.txtReport.setTextColor(context.getResources().getColor(R.color.colorRedDar2));
              }



        // The listener captures this row's ids as final locals. A click therefore stores the ids
        // of the row that was clicked, even though the reportModel field has moved on.
        viewHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

                userId = u_id;
                userToken = u_token;
                reportUserID = reportUser_id;
                reportReasonID = reportReason_id;
                broadCastRoom = "";

                // The reason id is derived from the list position, not from the model id. For
                // example, tapping the third row (position 2) stores 3.
                Data.intReportReasonId = position + 1;
                Log.e(TAG, "onClick: reportReasonId " + Data.intReportReasonId);

                // The two-argument constructor leaves sourceClick at 0, so adapters built with it
                // send a report on every click.
                if (sourceClick == 1) {
                    intSelectedPosition = position;
                    // A full refresh is used so that both the old and the new highlighted rows
                    // rebind and swap colours.
                    notifyDataSetChanged();
                } else {
                    // The reported user id fills both the first and the last parameter of the
                    // call. The reason id here is the model id, not the position-based one stored
                    // in Data.
                    sendReportDataToServer(Integer.parseInt(reportUserID), intContentCategoryId, Integer.parseInt(reportReasonID), Integer.parseInt(reportUserID));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * The authorization header comes from the same "User" preferences as the id and token. The
     * call is enqueued, so the reply is handled later on the callback.
     */
    public void sendReportDataToServer(final int intReportUserId, final int contentCategoryId, final int reportReasonId, final int reportedUserId) {
        String authorization = context.getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null);
        final ServiceApi userInterface = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<ReportSendSuccessModel> call = userInterface.sendReportDataToServer(authorization, intReportUserId, contentCategoryId, reportReasonId, reportedUserId);
        call.enqueue(new Callback<ReportSendSuccessModel>() {
            @Override
            public void onResponse(Call<ReportSendSuccessModel> call, Response<ReportSendSuccessModel> response) {
                Log.e(TAG, "onResponse: report user " + response.code());
                // A 200 reply shows the success dialog only if the body message matches exactly. A
                // 400 reply means the user was already reported that day. A 401 reply is ignored,
                // and other codes log the server's message.
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Successfully reporting.")) {
                        callDialogBox("Report send successfully !",context);
                    }
                } else if (response.code() == 400) {
                    callDialogBox("You have already reported this users today.",context);
                } else {
                    if (response.code() == 401) {
                        // unauthorized: nothing is done
                    } else {
                        try {
                            // Any failure while reading or parsing the error body, or a missing
                            // "message" key, is caught and only logged.
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Log.i("Response", jsonObj.getString("message"));
                        } catch (Exception e) {
                            Log.i("Response", e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportSendSuccessModel> call, Throwable t) {
                // Network failures are only logged, so the user sees no dialog.
                if (t != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            }
        });
    }

    /**
     * This overload relies on a prior row click, or on Data, for its ids. If no click has stored a
     * user id, it falls back to Data.intReportedUserId.
     */
    public void sendReportDataToServer() {
        String authorization = context.getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null);
        if (reportUserID == null) {
            reportUserID = String.valueOf(Data.intReportedUserId);
        }
        String reasonId;
        // Until a row click has set reportReasonID, the reason sent is "4". After a click, the
        // reason is the position-based value in Data, not the model id that was stored in the
        // field.
        if (reportReasonID == null){
            reasonId = "4";
        }else {
            reasonId = String.valueOf(Data.intReportReasonId);
        }
        Log.e(TAG, "sendReportDataToServer: reportUserId " + reportUserID + ", content category " + intContentCategoryId
                + ", reason id " + reasonId + ", reportUserId " + reportUserID);
        final ServiceApi userInterface = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // Both ids are parsed from strings, and a non-numeric reportUserID would throw
        // NumberFormatException here, before the call is enqueued.
        Call<ReportSendSuccessModel> call = userInterface.sendReportDataToServer(authorization, Integer.parseInt(reportUserID), intContentCategoryId, Integer.parseInt(reasonId), Integer.parseInt(reportUserID));
        call.enqueue(new Callback<ReportSendSuccessModel>() {
            @Override
            public void onResponse(Call<ReportSendSuccessModel> call, Response<ReportSendSuccessModel> response) {
                Log.e(TAG, "onResponse: report user " + response.code());
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Successfully reporting.")) {
                        callDialogBox("Report send successfully !",context);
                    }
                } else if (response.code() == 400) {
                    callDialogBox("You have already reported this users today.",context);
                } else {
                    if (response.code() == 401) {
                        // unauthorized: nothing is done
                    } else {
                        try {
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Log.i("Response", jsonObj.getString("message"));
                        } catch (Exception e) {
                            Log.i("Response", e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportSendSuccessModel> call, Throwable t) {
                if (t != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            }
        });
    }

    /**
     * The method is static so other screens can reuse it with their own context. Any exception
     * while building or showing the dialog is caught and printed, so a failed dialog does not
     * crash the caller.
     */
    public static void callDialogBox(String message, final Context context) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.InvitationDialog);
            // The null listener is replaced in onShow, because the dialog's button only exists
            // once it has been shown.
            builder.setPositiveButton(R.string.invitation_ok, null);
            final AlertDialog alert = builder.create();
            alert.setMessage(message);
            alert.setTitle(R.string.alert);
            alert.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    // This custom handler runs in place of the default one, so the dialog closes
                    // only through the explicit dismiss below.
                    Button button = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                            // reportLayout is read through a new FragmentOverlayInfo instance, and
                            // it is hidden only when that reference is non-null.
                            FragmentOverlayInfo fragmentOverlayInfo = new FragmentOverlayInfo();
                            if (fragmentOverlayInfo.reportLayout != null) {
                                fragmentOverlayInfo.reportLayout.setVisibility(View.GONE);
                            }


                        }
                    });
                }
            });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The holder makes the whole row clickable and passes the click, with its current adapter
     * position, to the listener that each bind installs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.txtView)
        TextView txtReport;

        @BindView(R.id.mainLayout)
        LinearLayout mainLayout;

        public ItemClickListener itemClickListener;


        public ViewHolder(View itemView) {
            super(itemView);
            // The holder must be bound before use, because the txtReport and mainLayout fields are
            // only filled by this call.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position, not the position it had when it
            // was bound, so the callback matches the row actually tapped.
            itemClickListener.onClick(view, getAdapterPosition(), false);
        }
    }
}

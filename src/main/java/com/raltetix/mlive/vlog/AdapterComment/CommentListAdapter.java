/*
 * Feeds an ExpandableListView with vlog comments: each group is a top-level comment from the
 * groups list, and its children are that comment's sub-comment replies. Group and child rows show
 * avatar, full name, message and a relative time built from separate date and time strings. A
 * group's reply link hands the comment id, author name, position and reply count either to the
 * VlogPlayer callback or, when there is none, to the hosting ActivityVlogPlayer. A child's delete
 * link runs deleteComment, which confirms, calls the server and then removes the reply from the
 * groups list by id before redrawing.
 */
package com.raltetix.mlive.vlog.AdapterComment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.GetTime;
import com.raltetix.mlive.vlog.ActivityVlogPlayer;
import com.raltetix.mlive.vlog.VlogFragmentStatePagerAdapter;
import com.raltetix.mlive.vlog.model.CommentListResponse;
import com.raltetix.mlive.vlog.model.SubComment;
import com.raltetix.mlive.vlog.model.Success;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentListAdapter extends BaseExpandableListAdapter{

        private ArrayList<Success> groups;
        private ArrayList<SubComment> child;
        private Activity mActivity;
        /**
         * Parses only the day part of a comment; the hour, minute and second come from a separate
         * time string. Being static, it is shared by all instances.
         */
        public static final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Context context;
    /**
     * When null, the reply link falls back to casting context to ActivityVlogPlayer, so context
     * must then be that activity.
     */
    VlogFragmentStatePagerAdapter.VlogPlayer fm;

    public CommentListAdapter(Activity act, ArrayList<Success> groups, Context context, VlogFragmentStatePagerAdapter.VlogPlayer fm) {
        mActivity = act;
        this.groups = groups;
        this.context = context;
        this.fm = fm;

    }

    /**
     * Returns the live list rather than a copy, so changes made through it show up after
     * notifyDataSetChanged.
     */
    public ArrayList<Success> getMParent() {
        return groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are read straight from the group's sub-comment list, so deleting from that list
        // changes what getChildrenCount and getChild return.
        return groups.get(groupPosition).getSubComment().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Positions within one group; the same id repeats across groups.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // Group and child are looked up fresh on each bind; both are captured by the delete
        // listener below.
        Success group = (Success) getGroup(groupPosition);
        SubComment chil = (SubComment) getChild(groupPosition, childPosition);
        TextView username = null;
        TextView comment = null;
        TextView time = null;
        final ImageView userAvatar;

        // Inflates only when no recycled row is given; a reused row keeps its old contents until
        // each view below is set again.
        if (view == null){
            LayoutInflater inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.sub_comment_item, null);
        }
        username = (TextView) view.findViewById(R.id.username);
        comment = (TextView) view.findViewById(R.id.comment);
        time = (TextView) view.findViewById(R.id.time);
        userAvatar = (ImageView) view.findViewById(R.id.user_avatar);

        Picasso.with(mActivity).load(chil.getUsersAvatar()).into(userAvatar);
        username.setText(chil.getUsersFirstName()+" "+chil.getUsersLastName());
        comment.setText(chil.getVlogCommentsMessage());
        String time1 = chil.getVlogCommentsTime();
        Date date = null;
        try {
            // Builds the comment's moment from two strings: the date gives the day, then the time
            // string is split on colons. For a time of "14:05:09" the parts are 14, 5 and 9, set
            // as hour, minute and second before GetTime turns the result into relative text. Only
            // ParseException from the date is caught, so the time must have three numeric parts.
            date = inputFormat.parse(chil.getVlogCommentsDate());
            Log.i("TIME", time1);
            String[] b = time1.split(":");
            String parsedHour = b[0];
            String parsedMinute = b[1];
            String parsedSecond = b[2];

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parsedHour));
            cal.set(Calendar.MINUTE, Integer.parseInt(parsedMinute));
            cal.set(Calendar.SECOND, Integer.parseInt(parsedSecond));
            Log.i("time in millis", String.valueOf(cal.getTime()));
            time.setText(GetTime.getTimeAgo(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Underlining is applied on every bind; OR-ing the flag keeps any paint flags already set.
        time.setPaintFlags(time.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        final TextView delete = (TextView) view.findViewById(R.id.txtDelete);
        delete.setPaintFlags(delete.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        // Only the author of a reply may delete it
        if (chil.getIdUsers() != Integer.parseInt(HomepageActivity.u_id)){
            delete.setVisibility(View.GONE);
        }else{
            delete.setVisibility(View.VISIBLE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("deleteChild", String.valueOf(chil.getUsersName()));
                // A reply is being deleted, so isGroup is false; the positions passed along are
                // not what removal uses, since deleteComment looks the reply up by id.
                deleteComment(false,group.getIdVlogs(),chil.getIdVlogComments(), groupPosition, childPosition);


            }
        });
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The reply count comes live from the sub-comment list, so it drops as soon as a delete
        // removes an entry.
        return groups.get(groupPosition).getSubComment().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        Success group = (Success) getGroup(groupPosition);
        if (view == null){

            LayoutInflater inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.comment_item, null);
        }

        TextView username = null;
        TextView comment = null;
        TextView time = null;
        final TextView replyCount;
        final ImageView userAvatar;
        final TextView reply;


        username = (TextView) view.findViewById(R.id.username);
        comment = (TextView) view.findViewById(R.id.comment);
        time = (TextView) view.findViewById(R.id.time);
        replyCount = (TextView) view.findViewById(R.id.reply_count);
        reply = (TextView) view.findViewById(R.id.tv_reply);
        reply.setPaintFlags(reply.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        userAvatar = (ImageView) view.findViewById(R.id.user_avatar);

        // The avatar loads asynchronously through Picasso into the recycled image view.
        Picasso.with(mActivity).load(group.getUsersAvatar()).into(userAvatar);
        String time1 = group.getVlogCommentsTime();
        Date date = null;
        try {
            // Same date and time split as for replies, with the same need for a three-part time
            // string.
            date = inputFormat.parse(group.getVlogCommentsDate());
            String[] b = time1.split(":");
            String parsedHour = b[0];
            String parsedMinute = b[1];
            String parsedSecond = b[2];

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parsedHour));
            cal.set(Calendar.MINUTE, Integer.parseInt(parsedMinute));
            cal.set(Calendar.SECOND, Integer.parseInt(parsedSecond));
            time.setText(GetTime.getTimeAgo(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        time.setPaintFlags(time.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);

        username.setText(group.getUsersFirstName()+" "+group.getUsersLastName());
        comment.setText(group.getVlogCommentsMessage());
        // Shows the current size of the group's reply list, followed by a space.
        replyCount.setText(getChildrenCount(groupPosition)+" ");
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply target gets the comment id, the author's full name, the group position
                // and the reply count read at tap time, not when the row was drawn.
                if (fm != null){
                    fm.showReplyComment(group.getIdVlogComments(),group.getUsersFirstName() + " " + group.getUsersLastName(), groupPosition, getChildrenCount(groupPosition));
                }else{
                    ((ActivityVlogPlayer)context).showReplyComment(group.getIdVlogComments(), group.getUsersFirstName() + " " + group.getUsersLastName(), groupPosition,getChildrenCount(groupPosition));

                }
            }
        });

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are list positions, which shift after a delete, so they are not declared stable.
        return false;
    }


    /**
     * Shows a confirmation dialog, then deletes the comment on the server; only on a 200 is the
     * local item removed by its id.
     */
    public void deleteComment(final boolean isGroup, final int idVlog, final int idVlogComments, final int groupPosition,final int childPosition){
        // Builds the confirm dialog with the InvitationDialog style; nothing is sent unless OK is
        // pressed, and Cancel only dismisses.
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity, R.style.InvitationDialog)
                .setPositiveButton(R.string.invitation_ok,null)
                .setNegativeButton(R.string.cancel,null)
                .create();

        alertDialog.setTitle(R.string.alert);
        alertDialog.setMessage("Are you sure you want to delete comment ?");
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The dialog's buttons exist only once it is shown, so the real click handlers are
                // attached in onShow, replacing the null listeners given to the builder; each
                // handler dismisses the dialog itself.
                Button buttonOK = (alertDialog).getButton(DialogInterface.BUTTON_POSITIVE);
                buttonOK.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("User", Context.MODE_PRIVATE);
                        // Read at tap time from the "User" preferences; a missing token is passed
                        // to the request as null.
                        String authorization = sharedPreferences.getString("authorization", null);
                        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
                        service.deleteComment(authorization, idVlog, idVlogComments).enqueue(new Callback<CommentListResponse>() {
                            @Override
                            public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> response) {
                                // Only a 200 changes the local list; the returned success payload
                                // is just logged as pretty-printed JSON.
                                if (response.code() == 200){
                                    Log.w("responseDelete =>", new GsonBuilder().setPrettyPrinting().create()
                                            .toJson(response.body().getSuccess()));
                                    // isGroup picks which level to search: top-level comments or
                                    // the replies beneath them.
                                    if (isGroup){
                                        // Removes the comment with this id, wherever it is now in
                                        // the list.
                                        for (int i = 0; i < groups.size(); i++) {
                                            if (groups.get(i).getIdVlogComments() == idVlogComments) {
                                                groups.remove(i);
                                                break;
                                            }
                                        }
                                        notifyDataSetChanged();
                                    }else{
                                        // Searches every group's replies for the id. The break
                                        // leaves only the inner loop, so scanning goes on through
                                        // later groups. With replies 10, 11 and 12 under one
                                        // group, deleting 11 removes index 1 and reply 12 slides
                                        // into its place.
                                        for (int i = 0; i < groups.size(); i++) {
                                            Success parents = groups.get(i);
                                            for (int j = 0; j < parents.getSubComment().size(); j++) {
                                                if (parents.getSubComment().get(j).getIdVlogComments() == idVlogComments) {
                                                    parents.getSubComment().remove(j);
                                                    break;
                                                }
                                            }
                                        }
                                        notifyDataSetChanged();
                                    }
                                }else if(response.code() != 401) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                        Log.i("Response", jsonObject.getString("message"));
                                    }catch (Exception e){
                                        Log.i("Response", e.getMessage());
                                    }
                                    Data.dialogErrorHandler(mActivity,
                                            mActivity.getResources().getString(R.string.alert),
                                            mActivity.getResources().getString(R.string.error_delete_comment));
                                }
                            }

                            @Override
                            public void onFailure(Call<CommentListResponse> call, Throwable t) {
                                Data.dialogErrorHandler(mActivity,
                                        mActivity.getResources().getString(R.string.alert),
                                        mActivity.getResources().getString(R.string.error_delete_comment));
                            }
                        });
                    }

                });

                Button buttonCancel = (alertDialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });

        // show() triggers the OnShowListener above, which wires the buttons.
        alertDialog.show();

    }

}

/*
 * Runs a live chat overlay. Comments, news lines, follow prompts and notices enter through the add
 * methods. Each one becomes an inflated row that is appended to a LinearLayout inside a scroll
 * view and slides in using one shared animation. Items that arrive while that animation is running
 * wait in four stacks. Each row that is shown starts a background timer, and 500 ms later that
 * timer shows the oldest waiting item, so the backlog drains one row at a time. Tapping a comment
 * opens a profile dialog or a report dialog. Follow, profile and report requests go through
 * Retrofit with the token kept in the "User" preferences, and their replies update bIsFollow and
 * the shared dialog field.
 */
package com.raltetix.mlive.stream.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nihaskalam.progressbuttonlibrary.CircularProgressButton;
import com.raltetix.mlive.R;
import com.raltetix.mlive.live.FragmentOverlayInfo;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.profile.OtherProfileActivity;
import com.raltetix.mlive.profile.ProfileData;
import com.raltetix.mlive.profile.ReportList;
import com.raltetix.mlive.profile.ReportModel;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.adapter.ReportAdapterOnLive;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.LockedScrollView;
import com.raltetix.mlive.util.SharePreferenceUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import me.myatminsoe.mdetect.MDetect;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageStackHandler
{
    private final Activity activity;
    /**
     * Follow state of the user in the profile dialog. A profile load, a follow reply or an
     * unfollow reply overwrites it, and the profile dialog's follow button reads it at click time
     * to choose between confirm-and-unfollow and a direct follow.
     */
    boolean bIsFollow;
    /**
     * Holds whichever profile dialog or message report dialog was built last. getOtherProfile and
     * getReportData dismiss it, so opening one of these flows closes the other.
     */
    Dialog dialog;
    /**
     * These three views are bound again each time showOtherProfile builds a new dialog, so they
     * always point at the most recent profile dialog.
     */
    private ImageView plusIcon;
    private TextView tvFollow;
    private LinearLayout btnFollow;
    private ProfileData profilData;
    /**
     * Read again from the "User" preferences before each request. It is null when no token is
     * stored, and it is passed on as it is.
     */
    String authorization;
    /**
     * True until the first item is handled. A freshly loaded Animation reports hasEnded() as false
     * before it has ever run, so without this flag the first item would be pushed onto a stack.
     * With no timer running yet, nothing would ever drain that stack.
     */
    private boolean firstFire = true;
    /**
     * This is the same list instance that is handed to reportAdapter in the constructor.
     * getReportData clears and refills it in place, and the adapter sees the change.
     */
    private List<ReportModel> reportData = new ArrayList<>();
    private ReportAdapterOnLive reportAdapter;
    /**
     * Created once. Its content view is set again every time report reasons load.
     */
    Dialog reportDialogBottom;
    private String TAG = "log";
    private final Animation fadeAnimation;
    /**
     * One instance is started on every new row, so hasEnded() describes only the row that started
     * it most recently. While it runs, the add methods queue items instead of showing them.
     */
    private final Animation appearAnimation;

    /**
     * Passed to each follow row's progress button through setSweepDuration.
     */
    public static final int sweepDuration = 2000;

    private Success otherProfileData;
    private String isFollowUser ;

    /**
     * Root view. For every row, the message holder and R.id.locked_scroll_view are looked up in
     * it.
     */
    private final View view;
    int counter = 0;
    /**
     * Each view id stays -1 until its setter is called. addNews and addFollowButton return early
     * while followButtonViewId is -1, and addMessage and addNoticeDisclaimer return early while
     * messageHolderId is -1. The remaining ids are used without any check.
     */
    int messageHolderId = -1;
    int messageViewId = -1;
    int followButtonViewId = -1;
    int avatarViewId = -1;
    int followButtonId = -1;
    int messageTextViewId = -1;
    int userNameTextViewId = -1;
    int messageSenderName = -1;
    int newsViewId = -1;

    private int mMorphCounter1 = 1;

    /**
     * Static, so it is shared by every handler and every timer thread. Each timer sets it false
     * for its 500 ms sleep and true afterwards. When timers overlap, the first one to wake sets it
     * true even though others are still asleep.
     */
    static boolean isAnimationEnded = true;

    /**
     * Waiting messages are taken from the bottom of these stacks, so they are shown in arrival
     * order.
     */
    Stack<NewsMessage> animationNewsStack = new Stack<>();
    Stack<CommentMessage> animationStack = new Stack<>();
    Stack<String> animationNoticeStack = new Stack<>();
    Stack<FollowMessage> animationFollowButtonStack = new Stack<>();
    String isFollowing;
    /**
     * Both arguments are kept for the handler's whole life. activity is used for inflating,
     * preferences, dialogs and for moving view work onto the UI thread.
     */
    public MessageStackHandler(final Activity activity, final View view)
    {
        this.activity = activity;
        this.view = view;
        // The adapter receives the reportData reference itself, which is why later refills of the
        // list show up in the report dialog.
        reportAdapter = new ReportAdapterOnLive(this.activity, reportData, 1);
        reportDialogBottom = new Dialog(this.activity);
        fadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.message_fade);
        // The stock slide-in is cut to 200 ms. Queueing only happens during this window after a
        // row appears.
        appearAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left);
        appearAnimation.setDuration(200);
    }


    /**
     * All of these setters take resource ids. They are looked up either in view or in each
     * inflated row, so they must be set before the first add call that uses them.
     */
    public void setMessageHolderId(int messageHolderId) {
        this.messageHolderId = messageHolderId;
    }

    public void setMessageSenderName(int messageSenderName) {
        this.messageSenderName = messageSenderName;
    }

    public void setNewsViewId(int newsViewId) {
        this.newsViewId = newsViewId;
    }

    public void setMessageViewId(int messageViewId) {
        this.messageViewId = messageViewId;
    }

    public void setAvatarViewId(int avatarViewId) {
        this.avatarViewId = avatarViewId;
    }

    public void setFollowButtonViewId(int followButtonViewId) {
        this.followButtonViewId = followButtonViewId;
    }

    public void setFollowButtonId(int followButtonId) {
        this.followButtonId = followButtonId;
    }

    public void setMessageTextViewId(int messageTextViewId) {
        this.messageTextViewId = messageTextViewId;
    }

    public void setUserNameTextViewId(int userNameTextViewId) {
        this.userNameTextViewId = userNameTextViewId;
    }

    /**
     * Add new message to the animation stack and start animation routine
     */

    public void addNews(String message, PubnubUserSender sender) {
        // If the follow row layout id has not been set, the news is dropped rather than queued.
        if (followButtonViewId == -1)
            return;
        // The news is shown at once when the last row has finished sliding in, or when nothing has
        // been shown yet. Otherwise it waits until a timer thread picks it up.
        if (appearAnimation.hasEnded() || firstFire) {
            firstFire = false;
            animateNews(new NewsMessage(message, sender));

        } else {
            animationNewsStack.push(new NewsMessage(message, sender));
        }
    }

    /**
     * Entered either from an add method or from a timer's background thread. All view work is
     * therefore posted with runOnUiThread.
     */
    private void animateNews(final NewsMessage newsMessage) {
        final PubnubUserSender senderUser = newsMessage.sender;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String messageText = newsMessage.messageText;
                final LinearLayout mMessageHolder = (LinearLayout) view.findViewById(messageHolderId);
                final LockedScrollView scrollView = (LockedScrollView) view.findViewById(R.id.locked_scroll_view);
                // Inflated with a null parent, so the row receives its layout params only when it
                // is added to the holder below.
                final View mMessage = LayoutInflater.from(activity).inflate(newsViewId, null);
                String languageSet;
                // When the stored language is "Myanmar", a custom font is applied to the text view
                // through LanUtility.
                languageSet = new SharePreferenceUtil(activity).getLanguageSet();
                final TextView userNickName = (TextView) mMessage.findViewById(R.id.message_user_name);
                LanUtility lanUtility = new LanUtility();
                if (languageSet.equalsIgnoreCase("Myanmar")) {
                    lanUtility.applyFont(userNickName, activity);
                }
                // Only the first name is escaped, and then it is wrapped in a colored font tag.
                // For example, "Ann" becomes "<font color='#FF1752'>Ann: </font>". The message
                // text is appended without escaping, so Html.fromHtml interprets any markup it
                // contains.
                String uNickName = "<font color='#FF1752'>" + Html.escapeHtml(String.valueOf(senderUser.getUsersFirstName())) + ": " + "</font>";
                userNickName.setText(Html.fromHtml(uNickName + messageText));
                // White applies only to text outside the font span, which means the message body
                // is white and the name keeps its own color.
                userNickName.setTextColor(Color.WHITE);

                if (mMessage != null) {
                    mMessageHolder.addView(mMessage);
                    // The scroll is delayed inside scrollToRow, so the row has been laid out by
                    // the time its bounds are read.
                    scrollToRow(scrollView, mMessageHolder, mMessage);
                    // Restarting the shared animation here makes hasEnded() false again, which
                    // sends the add calls that follow onto the stacks.
                    mMessage.startAnimation(appearAnimation);
                    // Each row starts its own timer thread. The chain of timers is the only thing
                    // that empties the stacks.
                    new Thread(new TimerRunnable()).start();
                    counter++;
                }
            }
        });
    }

    /**
     * Runs off the UI thread. It pauses 500 ms and then animates the oldest waiting message,
     * comments first; the animate methods move the actual view work back onto the UI thread.
     */
    class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // The flag is written here and after the sleep, but no step in this runnable waits on
            // it.
            isAnimationEnded = false;
            try {
                // The sleep is 500 ms against a 200 ms slide-in, so the previous row has normally
                // finished appearing when the next one is taken. An interrupt is only logged, and
                // draining still goes ahead.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            isAnimationEnded = true;
            CommentMessage newComment = null;
            NewsMessage newNews = null;
            FollowMessage newFollow = null;
            String newNotice = null;
            // Removal is done under one lock so two timer threads cannot take the same item.
            synchronized (MessageStackHandler.this) {
                // At most one item is taken on each wake-up. If every stack is empty, the chain
                // stops, and the next add call finds hasEnded() true and shows its item directly.
                if (!animationStack.isEmpty()) {
                    newComment = animationStack.remove(0);
                } else if (!animationNewsStack.isEmpty()) {
                    newNews = animationNewsStack.remove(0);
                } else if (!animationFollowButtonStack.isEmpty()) {
                    newFollow = animationFollowButtonStack.remove(0);
                } else if (!animationNoticeStack.isEmpty()) {
                    newNotice = animationNoticeStack.remove(0);
                }
            }
            // The chosen item is shown after the lock has been released. The animate call only
            // posts work to the UI thread, so the lock is never held during view work.
            if (newComment != null) {
                animateMessage(newComment);
            } else if (newNews != null) {
                animateNews(newNews);
            } else if (newFollow != null) {
                animateFollowButton(newFollow);
            } else if (newNotice != null) {
                animateNoticeDiclaimer(newNotice);
            }
        }
    }

    /**
     * Add new message to the animation stack and start animation routine
     */
    public void addFollowButton(String message, PubnubUserSender sender) {
        // As in addNews, the follow row is skipped completely while its layout id is unset.
        if (followButtonViewId == -1)
            return;
        // The shared animation decides this in the same way as for news, so every item type
        // competes for the same slide-in window.
        if (appearAnimation.hasEnded() || firstFire) {
            firstFire = false;
            //start animation
            animateFollowButton(new FollowMessage(message, sender));

        } else {
            // Waits here. TimerRunnable takes a follow item only after the comment and news stacks
            // are empty.
            animationFollowButtonStack.push(new FollowMessage(message, sender));
        }
    }

    /**
     * Builds a row that holds a circular progress button. Tapping the button follows or unfollows
     * the broadcaster whose id is stored in preferences.
     */
    private void animateFollowButton(final FollowMessage message) {
        final PubnubUserSender senderUser = message.sender;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout mMessageHolder = (LinearLayout) view.findViewById(messageHolderId);
                final LockedScrollView scrollView = (LockedScrollView) view.findViewById(R.id.locked_scroll_view);
                final View mMessage = LayoutInflater.from(activity).inflate(followButtonViewId, null);
                String languageSet;
                languageSet = new SharePreferenceUtil(activity).getLanguageSet();

                SharedPreferences sharedPreferences1;
                sharedPreferences1 = activity.getSharedPreferences("User", Context.MODE_PRIVATE);
                // Read once when the row is built. If the key is missing it is null, and
                // Integer.parseInt in the request method then throws NumberFormatException on tap.
                final String broadcaster_id= sharedPreferences1.getString("broadcaster_id", null);

                final CircularProgressButton circularBtn = (CircularProgressButton) mMessage.findViewById(followButtonId);
                circularBtn.setIndeterminateProgressMode(false);
                circularBtn.setStrokeColor(ContextCompat.getColor(activity,R.color.colorStroke));
                circularBtn.setSweepDuration(sweepDuration);
                Log.i(TAG, String.valueOf(mMessageHolder));
                // Each tap moves the button through its states. Idle shows progress and sends a
                // request. Error, complete or cancelled returns to idle and sends another request.
                // Progress switches to cancel and sends nothing. Any other state shows complete.
                // For example, three taps give progress with a request, then cancel, then idle
                // with a second request.
                circularBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (circularBtn.isIdle()){
                            Log.i(TAG,"showprogress");
                            circularBtn.showProgress();
                            // Both request-sending taps reach the same toggle endpoint, and the
                            // server's reply decides whether bIsFollow ends up true or false.
                            clickFollowOrUnfollowButton(  activity,false, broadcaster_id);
                        } else if (circularBtn.isErrorOrCompleteOrCancelled()){
                            circularBtn.showIdle();
                            Log.i(TAG,"showIdle");
                            clickFollowOrUnfollowButton(  activity,true,broadcaster_id);
                        }else if (circularBtn.isProgress()){
                            circularBtn.showCancel();
                            Log.i(TAG,"showcancell");
                        } else {
                            circularBtn.showComplete();
                            Log.i(TAG,"showcomplete");
                        }

                    }
                });


                LanUtility lanUtility = new LanUtility();
                if (languageSet.equalsIgnoreCase("Myanmar")) {
                    lanUtility.applyFont(circularBtn, activity);
                }

                // Added, scrolled to and animated in the same way as the other row types, which
                // also starts the next timer.
                mMessageHolder.addView(mMessage);


                scrollToRow(scrollView, mMessageHolder, mMessage);
                mMessage.startAnimation(appearAnimation);
                new Thread(new TimerRunnable()).start();
                counter++;
            }
        });
    }


    /**
     * Add new message to the animation stack and start animation routine
     */
    public void addNoticeDisclaimer(String message) {
        // Notices are guarded by the holder id, because their layout is a fixed resource and not a
        // settable id.
        if (messageHolderId == -1)
            return;
        if (appearAnimation.hasEnded() || firstFire) {
            firstFire = false;
            //start animation
            animateNoticeDiclaimer(message);

        } else {
            // Notices come last in TimerRunnable's order, so they wait behind every other pending
            // type.
            animationNoticeStack.push(message);
        }
    }

    /**
     * Shows a fixed notice row. The message is set as plain text, so markup in it is displayed
     * literally.
     */
    private void animateNoticeDiclaimer(final String message) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout mMessageHolder = (LinearLayout) view.findViewById(messageHolderId);
                final LockedScrollView scrollView = (LockedScrollView) view.findViewById(R.id.locked_scroll_view);
                final View mMessage = LayoutInflater.from(activity).inflate(R.layout.notice_disclaimer_view, null);

                TextView tvText = (TextView) mMessage.findViewById(R.id.tv_text);
                tvText.setText(message);


                mMessageHolder.addView(mMessage);


                scrollToRow(scrollView, mMessageHolder, mMessage);
                mMessage.startAnimation(appearAnimation);
                new Thread(new TimerRunnable()).start();
                counter++;
            }
        });
    }
    /**
     * Add new message to the animation stack and start animation routine
     */
    public void addMessage(Activity activity, String message, PubnubUserSender sender) {
        // Without a holder id the comment is logged and dropped, and nothing is queued.
        if (messageHolderId == -1)
        {
            Log.i("addMessage","messageHolderId == -1");
            return;
        }

        // A null activity drops the comment silently. This parameter is only used for the
        // class-name check, and all other work uses the activity field.
        if(activity!=null)
        {
            // For this activity class, every comment is shown at once and never queued, even while
            // a row is still sliding in. The shared animation then restarts on the newest row.
            if(activity.getClass().getSimpleName().equals("OpenGlRtspActivity"))
            {
                firstFire = false;
                Log.i("addMessage","hasEnded || firtsFire");
                animateMessage(new CommentMessage(message, sender));
            }

            else

            {
                // For any other activity, a comment is shown now when the slide-in has finished or
                // nothing has been shown yet. Otherwise it waits on the comment stack, which
                // TimerRunnable empties before any other stack.
                if (appearAnimation.hasEnded() || firstFire) {
                    firstFire = false;
                    Log.i("addMessage","hasEnded || firtsFire");
                    animateMessage(new CommentMessage(message, sender));

                } else {
                    Log.i("addMessage","else");
                    animationStack.push(new CommentMessage(message, sender));

                }

            }
        }
    }

    /**
     * Builds a comment row that has an avatar and a combined name-and-text line, and connects the
     * taps that open the profile and report dialogs.
     */
    private void animateMessage(final CommentMessage newMessage) {
        final PubnubUserSender senderUser = newMessage.sender;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String messageText = newMessage.messageText;
                final LinearLayout mMessageHolder = (LinearLayout) view.findViewById(messageHolderId);
                final LockedScrollView scrollView = (LockedScrollView) view.findViewById(R.id.locked_scroll_view);
                // The listener is replaced with every comment, so tapping the scroll area logs the
                // sender of the newest comment only.
                scrollView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("Sender Name", senderUser.getUsersFirstName());
                    }
                });

                final View mMessage = LayoutInflater.from(activity).inflate(messageViewId, null);
                String languageSet;
                languageSet = new SharePreferenceUtil(activity).getLanguageSet();

                // The view with messageTextViewId shows both the name and the text. The view with
                // messageSenderName only receives the font here.
                final TextView userName = (TextView) mMessage.findViewById(messageTextViewId);
                TextView sender_Name = (TextView) mMessage.findViewById(messageSenderName);
                LanUtility lanUtility = new LanUtility();
                if (languageSet.equalsIgnoreCase("Myanmar")) {
                    lanUtility.applyFont(userName, activity);
                    lanUtility.applyFont(sender_Name, activity);
                }

                // The name and the text are joined as spans and not as HTML, so the message text
                // is shown literally. For "Ann", the prefix is "Ann: " with length 5, and red
                // covers characters 0 to 5.
                String firstName = senderUser.getUsersFirstName()+": ";
                SpannableStringBuilder sBuilder = new SpannableStringBuilder();

                SpannableString str= new SpannableString(firstName);
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                str.setSpan(fcs, 0, firstName.length(), 0);

                sBuilder.append(str);
                sBuilder.append(messageText);
                userName.setText(sBuilder, TextView.BufferType.SPANNABLE);
                userName.setTextColor(Color.WHITE);

                final CircleImageView avatar = (CircleImageView) mMessage.findViewById(avatarViewId);

                // The profile request is only enqueued here. The static otherUserID is set right
                // after it, before any response has arrived.
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                             getOtherProfile(String.valueOf(senderUser.getIdUsers()));
                            OtherProfileActivity.otherUserID=String.valueOf(senderUser.getIdUsers());
                        Log.e(TAG, "onClick: sender id "+String.valueOf(senderUser.getIdUsers()) );

                    }
                });

                // The full displayed text is passed on, including the "Name: " prefix.
                // showReportDialogOnMessage cuts that prefix off at the first colon.
                userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "onClick: "+userName.getText()+", "+senderUser.getIdUsers() );
                        showReportDialogOnMessage( senderUser, String.valueOf(userName.getText()));
                    }
                });

                // The default avatar drawable is shown until Picasso finishes loading the sender's
                // image.
                Picasso.with(activity).load(senderUser.getUsersAvatar())
                        .placeholder(R.drawable.default_user)
                        .into(avatar);


                mMessageHolder.addView(mMessage);
                scrollToRow(scrollView, mMessageHolder, mMessage);
                mMessage.startAnimation(appearAnimation);
                new Thread(new TimerRunnable()).start();
                counter++;

            }
        });
    }

    /**
     * The delay lets the newly added row get a layout before its bounds are read. Read earlier,
     * the bounds could still be empty.
     */
    private void scrollToRow(final ScrollView scrollView, final LinearLayout linearLayout, final View messageView) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                // getHitRect gives the row's bounds in its parent's coordinates, which is the
                // child-relative rectangle that requestChildRectangleOnScreen expects. Passing
                // false asks for a smooth scroll and not a jump.
                messageView.getHitRect(rect);
                scrollView.requestChildRectangleOnScreen(linearLayout, rect, false);
            }
        }, 100);
    }

    /**
     * Fades rows from newest to oldest. The walk goes backwards from the last child and lowers
     * alpha by one sixth for each step. With three rows, the newest gets about 0.83, the middle
     * one 0.67 and the oldest 0.5. Rows six or more from the end sit near zero, and any value
     * below zero is clamped to 0.
     */
    private void recalculateAlphas(ViewGroup mMessageHolder) {
        int childCount = mMessageHolder.getChildCount();
        float alphaDecrease = 1.0f / 6.0f;
        float alpha = 1.0f;
        while (childCount > 0) {
            alpha -= alphaDecrease;
            if (alpha < 0)
                alpha = 0.0f;

            childCount--;
            View chatMessage = mMessageHolder.getChildAt(childCount);
            chatMessage.setAlpha(alpha);
        }
    }

    public void callSessionExpDialog(Context context) {

        try {
            final Context cont = context;
            // The positive button gets a null listener here, and the real handler is attached in
            // onShow. That is the point where getButton returns the button.
            final AlertDialog alertDialog = new AlertDialog.Builder(cont, R.style.InvitationDialog).setPositiveButton(R.string.invitation_ok, null).create();
            alertDialog.setTitle(R.string.alert);
            alertDialog.setMessage(context.getString(R.string.sessionExp));
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener(){
                        public void onClick(View view) {
                            alertDialog.dismiss();

                            Intent intent = new Intent(cont, SelectLoginActivity.class);
                            // These flags start the login screen in a new task and clear the
                            // existing back stack, so Back cannot return to the expired session.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            cont.startActivity(intent);
                        }
                    });
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads another user's profile. On success it replaces the open dialog with a profile dialog
     * for that user.
     */
    private void getOtherProfile(String other_user_id) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences("User", Context.MODE_PRIVATE);
        authorization = sharedPreferences.getString("authorization", null);


        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = service.getOtherProfile(authorization, other_user_id);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "onResponse: "+response.message());
                // Only a 200 reply whose message is exactly "User profile" opens the dialog. Any
                // other 200 message does nothing.
                if (response.code() == 200) {

                    if (response.body().getMessage().equals("User profile")) {
                        otherProfileData = response.body().getSuccess();
                        // bIsFollow is set before showOtherProfile runs, because that method reads
                        // it to label the follow button.
                        bIsFollow = otherProfileData.isStatusFollowing();
                        // The dismiss keeps only one profile or report dialog open at a time, for
                        // example when a user taps a second avatar.
                        if (dialog!=null && dialog.isShowing())
                        {
                            dialog.dismiss();
                        }
                        showOtherProfile(otherProfileData);

                        Log.e(TAG, "onResponse: status following "+bIsFollow);

                    }


                } else if (response.code() != 401) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String mess = jsonObject.getString("message");

                        Log.i("Response", mess);


                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }


                }
            }

            // A network failure is only logged, and no dialog appears.
            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "onFailure: "+t.getMessage() );
            }
        });
    }

   /**
    * Builds a bottom-anchored profile card. The card offers follow and report buttons, which are
    * hidden for the user's own profile.
    */
   private void showOtherProfile(Success otherProfileData) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.topfans_dialog_profile);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This is the window's attributes object, changed in place. The changes further down are
        // made before show(), which is how they take effect.
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        CircleImageView ivProfile = (CircleImageView) dialog.findViewById(R.id.profile_image);
        TextView tvNickName = (TextView) dialog.findViewById(R.id.txt_nick_name);
        TextView tvFullName = (TextView) dialog.findViewById(R.id.txt_full_name);
        TextView txt_location = (TextView) dialog.findViewById(R.id.txt_location);
        TextView txt_nuts = (TextView) dialog.findViewById(R.id.txt_nuts);
        TextView txt_followers = (TextView) dialog.findViewById(R.id.txt_followers);
        TextView txt_nutsgiven = (TextView) dialog.findViewById(R.id.txt_nutsgiven);
        TextView txt_nutss = (TextView) dialog.findViewById(R.id.txt_nutss);
        TextView txt_nutsgivens = (TextView) dialog.findViewById(R.id.txt_nutsgivens);
        ImageView img_location_symbol = (ImageView) dialog.findViewById(R.id.img_location_symbol);
        LinearLayout linearLayoutFollowerBg = (LinearLayout) dialog.findViewById(R.id.followers_bg);

       LinearLayout btn_container = (LinearLayout)dialog.findViewById(R.id.btn_container);

        SharedPreferences sharedPreferences = activity.getSharedPreferences("User", Context.MODE_PRIVATE);
        // Integer.parseInt below throws NumberFormatException when u_id is missing or not numeric.
        final String userId = sharedPreferences.getString("u_id", null);
        sharedPreferences.getString("u_token", null);


        // When the profile belongs to the logged-in user, the follow and report container is
        // hidden.
        if (otherProfileData.getIdUsers()==Integer.parseInt(userId)){

            btn_container.setVisibility(View.GONE);
        }

        plusIcon = (ImageView) dialog.findViewById(R.id.plus_icon);
        tvFollow = (TextView) dialog.findViewById(R.id.tv_follow);
        btnFollow = (LinearLayout) dialog.findViewById(R.id.btn_follow);
        // bIsFollow is read at tap time and not at build time, so a follow reply received after
        // the dialog opened still decides between unfollow with confirmation and a plain follow.
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickFollowOrUnfollow( activity, bIsFollow, String.valueOf(otherProfileData.getIdUsers()));
            }
        });

        // The icon, the label and the background follow the current state. The label uses the
        // separate unicode string resource when MDetect reports Unicode rendering.
        if (bIsFollow) {
            plusIcon.setImageResource(R.drawable.following);
            if (MDetect.INSTANCE.isUnicode())
                tvFollow.setText(activity.getResources().getString(R.string.following_un));
            else
                tvFollow.setText(R.string.following);

            tvFollow.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            btnFollow.setBackgroundResource(R.drawable.gray_background);
        } else {
            plusIcon.setImageResource(R.drawable.follow_white);
            if (MDetect.INSTANCE.isUnicode())
                tvFollow.setText(activity.getResources().getString(R.string.follow_un));
            else
                tvFollow.setText(R.string.follow);

            tvFollow.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            btnFollow.setBackgroundResource(R.drawable.flat_selector);
        }


        LinearLayout btn_report = (LinearLayout)dialog.findViewById(R.id.btn_report);
        btn_report.setVisibility(View.VISIBLE);
        // Reporting starts a request for report reasons, and its response dismisses this dialog.
        btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReportData();
            }
        });

        Picasso.with(activity).load(otherProfileData.getUsersAvatar())
                .placeholder(R.drawable.default_user)
                .into(ivProfile);



        // String concatenation turns a null part into the text "null". For example, "Ann" with no
        // last name shows "Ann null".
        tvFullName.setText(otherProfileData.getUsersFirstName() + " " + otherProfileData.getUsersLastName());
        tvNickName.setText("@" + otherProfileData.getUsersName());
        txt_followers.setText(String.valueOf(otherProfileData.getUsersFollower()));
        txt_location.setText(otherProfileData.getUsersCity());
        // The four count views are hidden in this card.
        txt_nutss.setVisibility(View.GONE);
        txt_nuts.setVisibility(View.GONE);
        txt_nutsgivens.setVisibility(View.GONE);
        txt_nutsgiven.setVisibility(View.GONE);

        wmlp.gravity = Gravity.BOTTOM;
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This clears the flag that dims the screen behind the dialog, so the live view stays
        // fully visible.
        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The dialog was created at the top of this method, so it is never showing yet, and show()
        // always runs.
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }

    }



    /**
     * Used by the follow row's button. It calls the follow toggle endpoint without asking for
     * confirmation, and the reply decides the resulting state.
     */
    public void clickFollowOrUnfollowButton(final Activity activty, boolean isFollowing, String user_ID){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("User", Context.MODE_PRIVATE);
        authorization = sharedPreferences.getString("authorization", null);

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // Integer.parseInt throws NumberFormatException before any request is made when user_ID is
        // null or not numeric.
        Call<JsonObject> call = service.clickFollowUnfollow(authorization, Integer.parseInt(user_ID));

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e(TAG, "onResponse: follow "+response.code() );

                // The reply text decides the state. "Follow successfully." sets it to true and
                // announces the follow. Any other 200 message sets it to false.
                if (response.code()==200){
                    String messsage = String.valueOf(response.body().get("message").getAsString());

                    Log.e(TAG, "onResponse: "+response.body().get("message"));
                    if (messsage.equals("Follow successfully.")){
                        bIsFollow = true;
                        // The follow announcement goes through the static channel, sender and
                        // callback kept in FragmentOverlayInfo.
                        FragmentOverlayInfo.sendNewsFollowing(FragmentOverlayInfo.pubnub, FragmentOverlayInfo.pubnubUserSender, FragmentOverlayInfo.pubnubCallback);

                    }
                    else {
                        bIsFollow = false;
                    }

                } else if (response.code() != 401) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String mess = jsonObject.getString("message");

                        Log.i("Response", mess);

                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The activity parameter is used only as a log tag. Preferences are read through
                // the activity field.
                Log.e(activty.getLocalClassName(), String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * The profile dialog's follow button calls this. An unfollow needs confirmation in a dialog
     * first, while a follow is sent right away.
     */
    public void clickFollowOrUnfollow(final Activity activty, boolean isFollowing, String user_ID) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("User", Context.MODE_PRIVATE);
        authorization = sharedPreferences.getString("authorization", null);


        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // The call is built before the branch. A Retrofit Call can run only once, so every tap
        // builds a new one, and Cancel simply discards it.
        final Call<JsonObject> call = service.clickFollowUnfollow(authorization, Integer.parseInt(user_ID));
        // When the user is already followed, the request is held until the user confirms it in the
        // alert.
        if (isFollowing) {

            final AlertDialog alertDialog = new AlertDialog.Builder(activty, R.style.InvitationDialog)
                    .setPositiveButton(R.string.invitation_ok, null).setNegativeButton(R.string.cancel, null).create();
            alertDialog.setTitle(R.string.alert);
            alertDialog.setMessage("Are you sure you want to unfollow?");
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The buttons exist only after show(), so their handlers are replaced here.
                    // The positive button dismisses the dialog and then sends the toggle request.
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            call.enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    Log.e(TAG, "onResponse: follow " + response.code());

                                    if (response.code() == 200) {
                                        String messsage = String.valueOf(response.body().get("message").getAsString());

                                        Log.e(TAG, "onResponse: " + response.body().get("message"));
                                        // Only this exact reply clears the state. The open profile
                                        // dialog keeps its old label because it is not rebuilt on
                                        // this path.
                                        if (messsage.equals("Unfollow successfully.")) {
                                            bIsFollow = false;

                                        }

                                    } else if (response.code() != 401) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                            String mess = jsonObject.getString("message");

                                            Log.i("Response", mess);

                                        } catch (Exception e) {
                                            Log.i("Response", e.getMessage());
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    Log.e(activty.getLocalClassName(), String.valueOf(t.getMessage()));
                                }
                            });

                        }
                    });

                    // Cancel closes the alert without sending the request.
                    Button button2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    button2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            alertDialog.dismiss();
                        }
                    });
                }
            });

            alertDialog.show();

        } else {
            // A follow skips confirmation and sends the request at once.
            Log.e(activty.getLocalClassName(), "clickFollowOrUnfollow: false");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e(TAG, "onResponse: follow " + response.code());

                    if (response.code() == 200) {
                        String messsage = String.valueOf(response.body().get("message").getAsString());
                        Log.e(TAG, "onResponse: " + response.body().get("message"));
                        if (messsage.equals("Follow successfully.")) {
                            // The profile is fetched again, so the dialog is dismissed and
                            // reopened with fresh server state. bIsFollow is set to true now and
                            // is overwritten by that profile reply when it arrives.
                            getOtherProfile(user_ID);
                            bIsFollow = true;
                            FragmentOverlayInfo.sendNewsFollowing(FragmentOverlayInfo.pubnub, FragmentOverlayInfo.pubnubUserSender, FragmentOverlayInfo.pubnubCallback);

                        }

                    } else if (response.code() == 400) {
                        // In this path a 400 reply is shown to the user as a self-follow message,
                        // while other codes apart from 401 are only logged.
                        callDialogBox("You can't follow yourself.",activity);
                    } else if (response.code() != 401) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            String mess = jsonObject.getString("message");

                            Log.i("Response", mess);

                        } catch (Exception e) {
                            Log.i("Response", e.getMessage());
                        }

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e(activty.getLocalClassName(), String.valueOf(t.getMessage()));
                }
            });

        }
    }

    /**
     * Loads the report reasons and opens the bottom report dialog so the user can choose among
     * them.
     */
    public void getReportData() {
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<ReportList> call = service.getReportReasonData(1, 10);
        call.enqueue(new Callback<ReportList>() {
            @Override
            public void onResponse(Call<ReportList> call, Response<ReportList> response) {


                // The profile or message dialog is closed as soon as any response arrives,
                // whatever its code.
                if (dialog!=null) {
                    dialog.dismiss();
                }


                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: "+response.body().getSuccess() );

                    // Only this exact reply message fills and shows the dialog. Otherwise the
                    // earlier dialog is closed and nothing replaces it.
                    if (response.body().getMessage().equals("Report reason list.")) {

                        // The list is refilled in place and the shared adapter is notified, so the
                        // recycler shows the new reasons.
                        reportData.clear();
                        reportData.addAll(response.body().getSuccess());
                        reportAdapter.notifyDataSetChanged();

                        Log.e(TAG, "onResponse: "+String.valueOf(reportData));

                        // Setting the content again gives new views each time, so the listeners
                        // and the recycler below are bound to the current layout.
                        reportDialogBottom.setContentView(R.layout.report_layout_dialog);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
                        RecyclerView mRecyclerView = (RecyclerView) reportDialogBottom.findViewById(R.id.recycler_view_report);
                        Button ok_button = (Button) reportDialogBottom.findViewById(R.id.btn_report_ok_dialog);
                        Button cancel_button = (Button) reportDialogBottom.findViewById(R.id.btn_report_cancel_dialog);
                        ok_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // OK lets the adapter send the chosen report and then closes the
                                // sheet. Cancel only closes it.
                                reportAdapter.sendReportDataToServer();
                                reportDialogBottom.dismiss();
                            }
                        });

                        cancel_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reportDialogBottom.dismiss();
                            }
                        });
                        mRecyclerView.setHasFixedSize(true);
                        mRecyclerView.setLayoutManager(gridLayoutManager);
                        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

                        mRecyclerView.setAdapter(reportAdapter);
                        reportDialogBottom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams wmlp = reportDialogBottom.getWindow().getAttributes();
                        // The sheet sits at the bottom, spans the full width and does not dim the
                        // screen, like the profile card.
                        wmlp.gravity = Gravity.BOTTOM;
                        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        reportDialogBottom.show();

                    }


                } else if (response.code() != 401) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String mess = jsonObject.getString("message");

                        Log.i("Response", mess);

                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<ReportList> call, Throwable t) {
            }
        });
    }

    /**
     * Opens a centered dialog that shows one chat message with its sender and offers to report it.
     */
    private void showReportDialogOnMessage( PubnubUserSender pubnubUserSender, String reportMessage){
        // This replaces the shared dialog field. A later profile load or report-reason load closes
        // this dialog.
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.report_layout_dialog_onclick_onlive_message);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        TextView tvUserName = (TextView) dialog.findViewById(R.id.tvUserDisplay);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessageDisplay);
        Button btnSubmitReport = (Button) dialog.findViewById(R.id.btnSubmitReport);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("User", Context.MODE_PRIVATE);
        final String userId = sharedPreferences.getString("u_id", null);
        tvUserName.setText(String.valueOf(pubnubUserSender.getUsersFirstName()));
        // Everything after the first colon is kept. "Ann: hello" becomes " hello" and then "hello"
        // after trimming. When there is no colon, indexOf returns -1, the substring starts at 0
        // and the whole text is kept.
        String userMessage= reportMessage.substring(reportMessage.indexOf(":")+1);
        tvMessage.setText(userMessage.trim());



        // Users cannot report their own messages. When u_id is missing, the button stays visible.
        if (userId != null && userId.equals(String.valueOf(pubnubUserSender.getIdUsers()))){

            btnSubmitReport.setVisibility(View.GONE);
        }


        btnSubmitReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent through the adapter, and this dialog stays open after
                // submitting.
                reportAdapter.sendReportDataToServer( pubnubUserSender.getIdUsers(), 1, 4,  pubnubUserSender.getIdUsers());
            }
        });


        wmlp.gravity = Gravity.CENTER;
        wmlp.dimAmount = 0.4f;
        // Assigning flags replaces every existing window flag with this value instead of adding to
        // them. setAttributes then applies the change together with the center gravity and the dim
        // amount.
        wmlp.flags=2;
        dialog.getWindow().setAttributes(wmlp);
        // The dialog was created at the top of this method, so show() always runs here.
        if(dialog.isShowing()) {
            dialog.dismiss();
        }else{
            dialog.show();
        }

    }

    /**
     * Shows a simple alert with a single OK button that closes it. Any exception while showing the
     * alert is printed, and no dialog appears.
     */
    public static void callDialogBox(String str, Activity activity){
        try {
            final AlertDialog alertDialog1 = new AlertDialog.Builder(activity,R.style.InvitationDialog).setPositiveButton(R.string.invitation_ok,null).create();
            alertDialog1.setMessage(str);
            alertDialog1.setTitle(R.string.alert);
            alertDialog1.setOnShowListener( new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button button = alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener(){
                        public void onClick(View view) {
                            alertDialog1.dismiss();
                        }
                    });
                }
            });
            alertDialog1.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

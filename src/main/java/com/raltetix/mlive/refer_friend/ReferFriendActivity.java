/*
 * Shows the user's own referral ID and lets them submit a friend's referral code to the backend.
 * onCreate reads the "User" preferences and the language setting, loads the shake animation and
 * font, and adapts the layout for narrow screens. onStart then fills every label in Myanmar
 * (Unicode or Zawgyi strings, both drawn with zawgyi.ttf) or in English with the bundled font, and
 * switches to the after-referral layout when the stored refer_status is false. The add button runs
 * local checks in onReferEvent, and sendReferID then posts the code. The response either stores
 * the result and opens dialogAlert, which closes the screen, or shows an inline error and
 * re-enables the button.
 */
package com.raltetix.mlive.refer_friend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetix.mlive.R;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGenerator;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import me.myatminsoe.mdetect.MDetect;

import org.json.JSONObject;
import org.mmaug.mmfont.utils.FontUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferFriendActivity extends Activity {

    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.rlContainerToolbar)
    RelativeLayout rlContainerToolbar;
    @BindView(R.id.upper_layout)
    RelativeLayout rlUpperLayout;
    @BindView(R.id.bottom_layout)
    RelativeLayout rlBottomLayout;
    @BindView(R.id.lnContainerNoticeText)
    LinearLayout lnContainerNoticeText;
    @BindView(R.id.txt_my_id)
    TextView txtMyId;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_label)
    TextView txt_label;
    @BindView(R.id.edt_refer)
    EditText edtRefer;
    @BindView(R.id.btn_add_refer)
    Button btnRefer;
    @BindView(R.id.before_refer_layout)
    RelativeLayout beforeReferLayout;
    @BindView(R.id.after_refer_layout)
    RelativeLayout afterReferLayout;
    @BindView(R.id.refer_text)
    TextView referText;
    @BindView(R.id.parent_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.txt_error_msg)
    TextView txtErrorMsg;
    @BindView(R.id.txt_notice_title)
    TextView txtNoticeTitle;
    @BindView(R.id.txt_notice_label)
    TextView txtNoticeLabel;
    @BindView(R.id.imageView)
    ImageView imageView;

    private static final String TAG = "ReferFriend";
    private String u_id;
    private String u_token;
    private String language;
    /**
     * The user's own code, read from u_key_id. It is shown in txtMyId, and onReferEvent compares
     * input against it without regard to case.
     */
    private String myReferID;
    private SharePreferenceUtil share;
    private SharedPreferences prefs;
    private Animation shakeAnim;
    /**
     * Loaded from the refer_id key, which sendReferID overwrites with the submitted code on
     * success.
     */
    private String referFriend;
    /**
     * Read from refer_status, defaulting to false when the key is absent. onStart hides the input
     * area whenever this is false.
     */
    private boolean statusRefferal;
    private ServiceApi serviceApi;
    private LanUtility utility;
    /**
     * Re-read from preferences on every submit rather than cached at startup, so it reflects the
     * latest stored value.
     */
    String authorization;
    /**
     * The gosmick_sans font loaded in onCreate. It styles the English labels and, in every
     * language, the bold own-ID text.
     */
    Typeface typeface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_friend_activity);
        // Must run before anything touches the @BindView fields: it fills them and attaches the
        // click handlers declared with @OnClick.
        ButterKnife.bind(this);
        // Order matters for onStart, which reads myReferID, statusRefferal and language. All three
        // are loaded here, before the activity becomes visible.
        initializeUserPrefs();
        initializeLanguagePrefs();
        initializeRetrofitService();
        initializeAnimation();
        typeface= ResourcesCompat.getFont(this,R.font.gosmick_sans);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height=displayMetrics.heightPixels;
        int width=displayMetrics.widthPixels;
        // The width is in raw pixels. For example, a 480x800 display hides the notice title and
        // narrows the image to 30 px, while a 720 px wide one keeps both.
        if(width<=480){
            txtNoticeTitle.setVisibility(View.GONE);
            imageView.getLayoutParams().width=30;
            imageView.requestLayout();
        }
        Log.i("HEIGHT", String.valueOf(height));
        Log.i("WIDTH", String.valueOf(width));
        // Clears the error state and resizes the text on every edit, so a failed submit's red
        // styling lasts only until the user types.
        edtRefer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Undoes the red underline and error message that onReferEvent or sendReferID set
                // on a rejected code.
                edtRefer.setBackground(getResources().getDrawable(R.drawable.underline_green));
                txtErrorMsg.setVisibility(View.GONE);
                // An empty field (showing the hint) uses 15sp and typed text uses 20sp. Deleting
                // the last character drops the size back to 15sp.
                if(charSequence.length()==0){
                    edtRefer.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                }else if(charSequence.length()!=0){
                    edtRefer.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initializeRetrofitService() {
        serviceApi = RetrofitServiceGenerator.createService(ServiceApi.class);
    }

    private void initializeAnimation() {
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
    }


    /**
     * Reads from the private "User" preferences. Missing string keys come back as null and the
     * missing boolean as false.
     */
    private void initializeUserPrefs() {
        prefs = getSharedPreferences("User", Context.MODE_PRIVATE);
        u_token = prefs.getString("u_token", null);
        u_id = prefs.getString("u_id", null);
        myReferID = prefs.getString("u_key_id", null);
        referFriend = prefs.getString("refer_id", null);
        statusRefferal=prefs.getBoolean("refer_status",false);
        Log.d(TAG, "u_id: " + u_id + "\n" +
                "myReferID: " + myReferID + "\n" +
                "referFriend: " + referFriend);
    }

    private void initializeLanguagePrefs() {
        share = new SharePreferenceUtil(getApplicationContext());
        language = share.getLanguageSet();
        utility = new LanUtility();
    }

    /**
     * Runs each time the activity becomes visible, so labels and the referral-state layout are
     * reapplied after returning from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        toolbarNextIcon.setVisibility(View.GONE);
        // The language match ignores case. Any value other than Myanmar falls through to the
        // English branch.
        if (language.equalsIgnoreCase("Myanmar")) {
            FontUtils fontUtils = new FontUtils(this);
            // MDetect reports whether the device renders Myanmar text as Unicode. That picks the
            // _un string variants; otherwise the plain strings are used for Zawgyi.
            if (MDetect.INSTANCE.isUnicode()) {
                // Unicoded
                toolbarMiddleText.setText(getResources().getString(R.string.refre_title_un));
                fontUtils.setTypeFace("zawgyi.ttf", toolbarMiddleText);
                txt_name.setText(getResources().getString(R.string.refer_id_un));
                fontUtils.setTypeFace("zawgyi.ttf", txt_name);
                txt_label.setText(getResources().getString(R.string.refer_label_un));
                fontUtils.setTypeFace("zawgyi.ttf", txt_label);
                edtRefer.setHint(getResources().getString(R.string.refer_hint_un));
                fontUtils.setTypeFace("zawgyi.ttf", edtRefer);
                btnRefer.setText(getResources().getString(R.string.add_refer_un));
                fontUtils.setTypeFace("zawgyi.ttf", btnRefer);
                referText.setText(getResources().getString(R.string.refer_done_un));
                fontUtils.setTypeFace("zawgyi.ttf", referText);
                txtNoticeTitle.setText(getResources().getString(R.string.notice_title_un));
                fontUtils.setTypeFace("zawgyi.ttf",txtNoticeTitle);
                txtNoticeLabel.setText(getResources().getString(R.string.notice_label_un));
                fontUtils.setTypeFace("zawgyi.ttf",txtNoticeLabel);
            } else {
                // Zawgyi
                toolbarMiddleText.setText(getResources().getString(R.string.refre_title));
                fontUtils.setTypeFace("zawgyi.ttf", toolbarMiddleText);
                txt_name.setText(getResources().getString(R.string.refer_id));
                fontUtils.setTypeFace("zawgyi.ttf", txt_name);
                txt_label.setText(getResources().getString(R.string.refer_label));
                fontUtils.setTypeFace("zawgyi.ttf", txt_label);
                edtRefer.setHint(getResources().getString(R.string.refer_hint));
                fontUtils.setTypeFace("zawgyi.ttf", edtRefer);
                btnRefer.setText(getResources().getString(R.string.add_refer));
                fontUtils.setTypeFace("zawgyi.ttf", btnRefer);
                referText.setText(getResources().getString(R.string.refer_done));
                fontUtils.setTypeFace("zawgyi.ttf", referText);
                txtNoticeTitle.setText(getResources().getString(R.string.notice_title));
                fontUtils.setTypeFace("zawgyi.ttf",txtNoticeTitle);
                txtNoticeLabel.setText(getResources().getString(R.string.notice_label));
                fontUtils.setTypeFace("zawgyi.ttf",txtNoticeLabel);
            }
        } else {
            //English
            toolbarMiddleText.setText(R.string.refre_title);
            toolbarMiddleText.setTypeface(typeface,Typeface.BOLD);
            txt_name.setText(R.string.refer_id);
            txt_name.setTypeface(typeface);
            txt_label.setText(R.string.refer_label);
            txt_label.setTypeface(typeface);
            edtRefer.setHint(R.string.refer_hint);
            edtRefer.setTypeface(typeface);
            btnRefer.setText(R.string.add_refer);
            btnRefer.setTypeface(typeface);
            referText.setText(getResources().getString(R.string.refer_done));
            referText.setTypeface(typeface);
            txtNoticeTitle.setText(getResources().getString(R.string.notice_title));
            txtNoticeTitle.setTypeface(typeface);
            txtNoticeLabel.setText(getResources().getString(R.string.notice_label));
            txtNoticeLabel.setTypeface(typeface);
        }
        // The own ID is filled in regardless of language and is always bold.
        txtMyId.setText(myReferID);
        txtMyId.setTypeface(typeface,Typeface.BOLD);
        // When refer_status is false, including when the key was never stored, the input area and
        // button are hidden and the after-referral view is shown. When it is true, this method
        // leaves visibility as the layout sets it.
        if (!statusRefferal) {
            beforeReferLayout.setVisibility(View.GONE);
            afterReferLayout.setVisibility(View.VISIBLE);
            btnRefer.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping empty background dismisses the soft keyboard.
     */
    @OnClick(R.id.parent_layout)
    public void onSurfaceEvent() {
        hideKeyboard();
    }

    /**
     * The toolbar back icon closes the screen without submitting anything.
     */
    @OnClick(R.id.toolbarBackIcon)
    public void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Has three outcomes. Empty input only turns the underline red and shakes, with no message.
     * Input equal to the user's own ID ignoring case, e.g. "AB12" against "ab12", shows error
     * message 3. Anything else is sent. The error text variant is chosen by MDetect alone, not by
     * the language setting.
     */
    @OnClick(R.id.btn_add_refer)
    public void onReferEvent(Button button) {
        hideKeyboard();
        String referCode = edtRefer.getText().toString();
        if (TextUtils.isEmpty(referCode)) {
            edtRefer.setBackground(getResources().getDrawable(R.drawable.underline_red));
            edtRefer.startAnimation(shakeAnim);
        } else if (referCode.toLowerCase().equals(myReferID.toLowerCase())) {
            if (MDetect.INSTANCE.isUnicode()) {
                txtErrorMsg.setText(getResources().getString(R.string.refer_error_msg3_un));
            } else {
                txtErrorMsg.setText(R.string.refer_error_msg3);
            }
            edtRefer.setBackground(getResources().getDrawable(R.drawable.underline_red));
            edtRefer.startAnimation(shakeAnim);
            txtErrorMsg.setVisibility(View.VISIBLE);
            txtErrorMsg.startAnimation(shakeAnim);
        } else {
            // Disabling the clicked button blocks repeat submissions while the request is in
            // flight. The response callback re-enables it through btnRefer.
            button.setEnabled(false);
            sendReferID(referCode);
        }
    }

    /**
     * Builds a ServiceApi from RetrofitServiceGeneratorNewApi and sends the stored authorization
     * value with the code. enqueue runs the call asynchronously, and Retrofit on Android delivers
     * the callbacks on the main thread, so they may touch views directly.
     */
    public void sendReferID(final String referCode) {
        prefs = getSharedPreferences("User", Context.MODE_PRIVATE);
        authorization = prefs.getString("authorization", null);
        ServiceApi service =
                RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = service.addReferal(authorization, referCode);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // Success needs both HTTP 200 and this exact message text. A 200 with any other
                // message falls into the inline-error path.
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Adding bonus referral successfully.")) {
                        // Persists the accepted code and sets refer_status to false. On the next
                        // onStart, that shows the after-referral layout instead of the input.
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putString("refer_id", referCode);
                        edit.putBoolean("refer_status", false);
                        edit.apply();

                        // dialogAlert finishes the activity when OK is pressed, so a successful
                        // referral always ends on this dialog.
                        dialogAlert(ReferFriendActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.refer_successful));
                    } else {
                        Log.i(TAG, "Uknown Message");
                        if (MDetect.INSTANCE.isUnicode()) {
                            txtErrorMsg.setText(getResources().getString(R.string.refer_error_msg1_un));
                        } else {
                            txtErrorMsg.setText(R.string.refer_error_msg1);
                        }
                        edtRefer.setBackground(getResources().getDrawable(R.drawable.underline_red));
                        edtRefer.startAnimation(shakeAnim);
                        txtErrorMsg.setVisibility(View.VISIBLE);
                        txtErrorMsg.startAnimation(shakeAnim);
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "401, sendRefertId");
                    Data.dialogErrorHandler(ReferFriendActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    if (MDetect.INSTANCE.isUnicode()) {
                        txtErrorMsg.setText(getResources().getString(R.string.refer_error_msg1_un));
                    } else {
                        txtErrorMsg.setText(R.string.refer_error_msg1);
                    }
                    edtRefer.setBackground(getResources().getDrawable(R.drawable.underline_red));
                    edtRefer.startAnimation(shakeAnim);
                    txtErrorMsg.setVisibility(View.VISIBLE);
                    txtErrorMsg.startAnimation(shakeAnim);
                    try {
                        String errorString = response.errorBody().string();
                        JSONObject jsonResponse = new JSONObject(errorString);
                        Log.i("Response", jsonResponse.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }

                }
                // Reached after every HTTP response branch, including success and 401.
                btnRefer.setEnabled(true);
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Data.dialogErrorHandler(ReferFriendActivity.this, getResources().getString(R.string.alert), getString(R.string.error_msg));
                btnRefer.setEnabled(true);
            }
        });
    }

    /**
     * Builds a custom dialog from alert_dialog. zawgyi.ttf is applied to the title and message
     * only in Myanmar mode. Its OK button both dismisses the dialog and finishes this activity.
     */
    public void dialogAlert(final Activity activity, String title, String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.alert_dialog);
        TextView txtTitle = dialog.findViewById(R.id.txt_title);
        TextView txtMessage = dialog.findViewById(R.id.txt_message);
        Button btnOk = dialog.findViewById(R.id.btn_positif);
        txtTitle.setText(title);
        txtMessage.setText(message);
        FontUtils fontUtils = new FontUtils(this);
        if (language.equalsIgnoreCase("Myanmar")) {
            fontUtils.setTypeFace("zawgyi.ttf", txtTitle);
            fontUtils.setTypeFace("zawgyi.ttf", txtMessage);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        // The transparent window background lets the layout's own shape show. Assigning flags
        // replaces any existing window flags with only FLAG_DIM_BEHIND, so the screen behind is
        // dimmed.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // This is an assignment, not an OR, so FLAG_DIM_BEHIND becomes the only flag set.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    private void referSuccessDialog() {
        try {
            if (MDetect.INSTANCE.isUnicode()) {
                // Unicoded
                final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(getResources().getString(R.string.invitation_ok_un), null).create();
                alertDialog.setTitle(getResources().getString(R.string.alert_un));
                alertDialog.setMessage(getResources().getString(R.string.refer_successful_un));
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        b.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });

                    }
                });
                alertDialog.show();
            } else {
                // Zawgyi
                final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(R.string.invitation_ok, null).create();
                alertDialog.setTitle(R.string.alert);
                alertDialog.setMessage(getResources().getString(R.string.refer_successful));
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        b.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });

                    }
                });
                alertDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called before validating a submit and on background taps. HIDE_NOT_ALWAYS hides the keyboard
     * unless it was shown with SHOW_FORCED.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

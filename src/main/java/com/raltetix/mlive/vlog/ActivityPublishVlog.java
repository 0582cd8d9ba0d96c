/*
 * Lets the user publish a recorded video as a vlog. The screen shows a thumbnail of the file named
 * in the launching intent and takes a description with bold hashtags and tag suggestions. It also
 * offers a public/private choice and an optional copy to the device. onCreate reads the intent
 * extras, starts two background requests (the tag list, and whether the public/private buttons are
 * offered) and wires the listeners. Save pulls the hashtags out of the description, optionally
 * starts the music upload, then hands the video to a background multipart upload and moves
 * straight on to the home screen.
 */
package com.raltetix.mlive.vlog;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.otaliastudios.autocomplete.Autocomplete;
import com.otaliastudios.autocomplete.AutocompleteCallback;
import com.otaliastudios.autocomplete.CharPolicy;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.fragment.SimplePolicy;
import com.raltetix.mlive.stream.tags.HashTag;
import com.raltetix.mlive.stream.tags.HashTagPresenter;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.vlog.model.status_vlog.ModelCheckVlogStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.myatminsoe.mdetect.Rabbit;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All work runs on the UI thread or in library callbacks; the fields below are shared between the
 * listeners, the network callbacks and the save handler.
 */
public class ActivityPublishVlog extends AppCompatActivity {

    @BindView(R.id.et_vlog_description) EditText etVlogDescription;
    @BindView(R.id.tvTitleVlogToolbar) TextView tvTittleToolbar;
    @BindView(R.id.toolbarBackIcon) ImageView btnBackToolbar;
    @BindView(R.id.iv_thumbnail) ImageView ivThumbnail;
    @BindView(R.id.btn_public) Button btnPublic;
    @BindView(R.id.btn_private) Button btnPrivate;
    @BindView(R.id.btn_save) Button btnSave;
    @BindView(R.id.ivLoading) ImageView ivLoading;
    @BindView(R.id.layout_btn_public_private) LinearLayout layoutBtnPublicPrivate;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Log tag used by the network callbacks below.
     */
    String TAG = "EditVlogActivity";
    private String u_id;
    private String thumbnail;
    private String description;
    /**
     * Visibility sent as vlogs_status: 0 for public, 1 for private. It changes only through
     * setBtnPublic and setBtnPrivate, so while the buttons are hidden it stays 0 and the vlog goes
     * up as public.
     */
    private int status = 0;
    /**
     * Music id from the "audio_id" extra, 0 when absent; sent as id_musics.
     */
    private int idMusics;
    /**
     * Server answer from checkStatusVlog; it only decides whether the public/private buttons are
     * shown.
     */
    private boolean statusVlog;

    ShareDialog shareDialog;
    /**
     * Must receive every activity result (see onActivityResult), or the share callbacks registered
     * in onCreate never fire.
     */
    CallbackManager callbackManager;
    private SharedPreferences prefs;

    // autocomplete
    private Autocomplete mentionsAutocomplete;
    /**
     * Re-pointed at the field's live Editable on every text change, so tagCheck styles the text
     * actually on screen.
     */
    Spannable mspanable;

    /**
     * Non-zero while the user is typing inside a hashtag. It is started by '#' and reset to 0 by a
     * space.
     */
    int hashTagIsComing = 0;
    /**
     * Set to true when a suggestion is picked from the autocomplete popup.
     */
    public boolean isNewTag = false;

    String filePath, music_path, music_name, music_artist, music_duration;
    /**
     * From the "audio_is_upload" extra; when true, save also starts MusicUpload with the music_*
     * values.
     */
    boolean isUploadMusic = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_vlog);
        ButterKnife.bind(this);

        // Created before the ShareDialog so the callback can be registered against it.
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.i("onSuccess", "share");
            }

            @Override
            public void onCancel() {
                Log.i("onCancell", "share");
            }

            @Override
            public void onError(FacebookException error) {
                Log.i("onError", "share");
            }
        });

        prefs = getSharedPreferences("User", Context.MODE_PRIVATE);
        // Null when no user id has been stored under "User".
        u_id = prefs.getString("u_id", null);

        // Shows the animated loading drawable through Glide.
        Glide.with(this).load(R.drawable.refresh_jump).into(ivLoading);

        // Without extras, every value below keeps its default: null strings, id 0 and
        // isUploadMusic false.
        if(getIntent() != null && getIntent().getExtras() != null){
            filePath = getIntent().getStringExtra("video_path");
            idMusics = getIntent().getIntExtra("audio_id", 0);
            music_path = getIntent().getStringExtra("audio_path");
            music_name = getIntent().getStringExtra("audio_title");
            music_artist = getIntent().getStringExtra("audio_artist");
            music_duration = getIntent().getStringExtra("audio_duration");
            isUploadMusic = getIntent().getBooleanExtra("audio_is_upload", false);
        }

        // Asks for tag page 1 with up to 1000 entries. The request is asynchronous, so tag
        // suggestions exist only after the reply arrives.
        getTagData(1,1000);
        setupMentionsAutocomplete();
        tvTittleToolbar.setText("Publishing VLOG");

        Log.e(TAG, "onCreate: filepath publish "+ filePath);

        // MICRO_KIND gives a small thumbnail taken from the video at filePath.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND);
        ivThumbnail.setImageBitmap(thumb);

        initBtnListener();
        initEtListener();

        // The public/private buttons keep their layout visibility until this reply sets it.
        checkStatusVlog();


    }

    /**
     * Bolds the characters in [indexOfWord, endOfWord). SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed
     * right at either edge from inheriting the bold.
     */
    private void tagCheck(String word, int indexOfWord, int endOfWord){
        mspanable.setSpan(new StyleSpan(Typeface.BOLD), indexOfWord,
                endOfWord,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void initEtListener(){
        etVlogDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Worked case: typing "#" at position 5 gives start 5 and count 1, so [5,6) is
                // bolded and the counter starts. Typing "a" at 6 bolds [6,7) while the counter is
                // non-zero. A space resets it, so the following text stays plain.
                mspanable = etVlogDescription.getText();

                String wordAi;
                try {
                    // charAt(start) is the first newly inserted character. After a deletion at the
                    // end of the text, start can equal the length, so charAt throws and the catch
                    // treats it as a space, which ends the hashtag.
                    wordAi = Character.toString(s.charAt(start));
                    Log.i(getClass().getSimpleName(), "CHARACTER OF NEW WORD: " + wordAi);
                } catch (Exception e) {
                    wordAi = " ";
                }
                if (wordAi.equals("#")) {
                    String word = s.toString().substring(start);
                    int indexOfWord = start;
                    tagCheck(word, indexOfWord, (indexOfWord + count));
                    hashTagIsComing++;
                }

                // A space ends the current hashtag, so text after it is no longer bolded.
                if (wordAi.equals(" ")) {
                    hashTagIsComing = 0;
                }
                if (hashTagIsComing != 0) {
                    String word = s.toString().substring(start);
                    int indexOfWord = start;
                    tagCheck(word, indexOfWord, (indexOfWord + count));
                    hashTagIsComing++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupMentionsAutocomplete() {

        // Popup look: a shadow elevation and a semi-transparent white background.
        float elevation = 6f;
        Drawable bg = new ColorDrawable(getResources().getColor(R.color.white_semi_transparent));

// We have to specify a PopupPolicy, which:
// 1. chooses the query to send to a presenter, and
// 2. decides when to show or hide the popup.
// In this case we just reuse an existing policy.
        CharPolicy policy = new CharPolicy('#');
        new SimplePolicy();
// A presenter takes a query and populates a recycler view.
// This view could be simple or complex: see the various library presenters.
        HashTagPresenter presenter = new HashTagPresenter(this);
// A callback deals with events: either the user clicked on an item,
// or he clicked on a special item. Add here custom actions if you need.
        AutocompleteCallback<HashTag> callback = new AutocompleteCallback<HashTag>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, HashTag item) {
                // Returns the span of the '#' query being typed, or null when no query is active.
                // In that case the click is refused and the text is left alone.
                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;
                int start = range[0]; int end = range[1]; String tagsName = item.getTagsName();
                // The query span is replaced by the tag name and exactly that many characters are
                // bolded from start. For example, a 5-letter name inserted at 3 bolds [3,8).
                editable.replace(start, end, tagsName);
                isNewTag = true;
                editable.setSpan(new StyleSpan(Typeface.BOLD), start, start + tagsName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }
            @Override
            public void onPopupVisibilityChanged(boolean shown) { }
        };

        // Attaches the popup to the description field; the '#' policy decides when it opens and
        // what query the presenter gets.
        mentionsAutocomplete = Autocomplete.on(etVlogDescription)
                .with(elevation)
                .with(bg)
                .with(policy)
                .with(presenter)
                .with(callback)
                .build();
    }

    public void initBtnListener(){

        // The toolbar back icon goes through the same confirmation as the system back key.
        btnBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog();
            }
        });

        btnPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBtnPublic();
            }
        });

        btnPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBtnPrivate();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is uploaded without a description; an empty field instead gets focus and
                // the soft keyboard.
                if (etVlogDescription.getText() != null && !etVlogDescription.getText().toString().equals("")) {
                    // Locks the field so the description read several times below cannot change
                    // while the upload is being set up.
                    etVlogDescription.setEnabled(false);
                    etVlogDescription.setFocusable(false);
                    etVlogDescription.clearFocus();

                    // Saving a copy to the device runs separately from the upload and only when
                    // the box is ticked.
                    if (checkbox.isChecked()) {
                        Log.i("savetoDevice", String.valueOf(checkbox.isChecked()));
                        new SaveVlogToDevice(getApplicationContext(), filePath, etVlogDescription.getText().toString()).execute();
                    }

                    List<String> matchList = new ArrayList<String>();
                    // Collects every '#' followed by word characters, drops the '#' and quotes the
                    // rest. For example, "Day #fun at #trip!" becomes the string ["fun", "trip"],
                    // and a text without tags becomes [].
                    Matcher m = Pattern.compile("(#\\w+)").matcher(etVlogDescription.getText().toString());
                    while (m.find()) {
                        matchList.add("\"" + m.group(1).substring(1) + "\"");
                    }

                    Log.i("tags", matchList.toString());



                    if(isUploadMusic) {
                        Log.i("isUploadMusic", String.valueOf(isUploadMusic));
                        Log.i("name", String.valueOf(music_name));
                        Log.i("artist", String.valueOf(music_artist));
                        Log.i("duration", String.valueOf(music_duration));

                        // The literal "<unknown>" placeholders are sent as empty strings instead.
                        if(music_name.equals("<unknown>")) music_name = "";
                        if(music_artist.equals("<unknown>")) music_artist = "";

                        // Started before the video upload; both run in the background, and neither
                        // waits for the other.
                        new MusicUpload(music_path, music_name, music_artist, music_duration).execute();

                    }

                    // status becomes the text "0" or "1", which uploadMultipart later parses back
                    // for the home screen intent.
                    uploadMultipart(idMusics, filePath, etVlogDescription.getText().toString(), matchList.toString(), String.valueOf(status));

                } else {
                    etVlogDescription.requestFocus();
                    // SHOW_IMPLICIT asks for the keyboard without forcing it.
                    InputMethodManager inputMethodManager=(InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(etVlogDescription, InputMethodManager.SHOW_IMPLICIT);
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what lets the Facebook share dialog report success, cancel or error.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", String.valueOf(requestCode) + " " + data);
    }


    /**
     * Asks before leaving. The positive button finishes the activity and drops the unsent
     * description; the negative one only dismisses the dialog.
     */
    private void showConfirmDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.new_dialog);

        TextView txt_title = dialog.findViewById(R.id.txt_title);
        TextView txt_message = dialog.findViewById(R.id.txt_message);
        Button btn_negative = dialog.findViewById(R.id.btn_negative);
        Button btn_positif = dialog.findViewById(R.id.btn_positif);

        txt_title.setText(R.string.alert);
        txt_message.setText("Are you sure you want to go back?\n(Any unsaved data will be lost)");
        btn_negative.setText(R.string.cancel);
        btn_positif.setText(R.string.invitation_ok);

        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_positif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.show();

    }


    /**
     * The back key is routed through the confirmation dialog instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        showConfirmDialog();
    }

    /**
     * Passes the path, description, tags and status to HomepageActivity, then finishes so back
     * does not return to this screen.
     */
    private void gotoNextActivity(String s, String c, String t,int n){
        Intent i = new Intent(ActivityPublishVlog.this, HomepageActivity.class);
        i.putExtra("filePath", s);
        i.putExtra("vlogDesc", c);
        i.putExtra("vlogTag", t);
        i.putExtra("status", n);

        startActivity(i);
        finish();
    }

    /**
     * Highlights the public button, restores the private one, and selects status 0.
     */
    public void setBtnPublic(){
        btnPublic.setBackground(getResources().getDrawable(R.drawable.get_event_button));
        btnPublic.setTextColor(getResources().getColor(R.color.white));

        btnPrivate.setBackground(getResources().getDrawable(R.drawable.btn_white_orange_border));
        btnPrivate.setTextColor(getResources().getColor(R.color.red));

        status = 0;
    }

    /**
     * Mirror of setBtnPublic: highlights private and selects status 1.
     */
    public void setBtnPrivate() {
        btnPrivate.setBackground(getResources().getDrawable(R.drawable.get_event_button));
        btnPrivate.setTextColor(getResources().getColor(R.color.white));

        btnPublic.setBackground(getResources().getDrawable(R.drawable.btn_white_orange_border));
        btnPublic.setTextColor(getResources().getColor(R.color.red));

        status = 1;
    }

    /**
     * Shows a success message with only the OK button visible; OK closes both the dialog and the
     * activity.
     */
    private void callDialogSucces(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.alert_unblock_dialog);

        TextView txt_title = dialog.findViewById(R.id.txt_title);
        TextView txt_message = dialog.findViewById(R.id.txt_message);
        Button btn_positif = dialog.findViewById(R.id.btn_positif);
        Button btn_negative =(Button) dialog.findViewById(R.id.btn_cancel);

        btn_positif.setText("Ok");
        btn_negative.setVisibility(View.GONE);
        txt_title.setText(Rabbit.zg2uni("Message"));
        txt_message.setText(Rabbit.zg2uni("Publish vlog success.."));

        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_positif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(params);

        // With both flags off, touches outside and the back key cannot close the dialog, so OK is
        // the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void onStop() {
        super.onStop();

    }



    /**
     * Fills the hashtag suggestions. A 200 reply with the expected message is turned into HashTag
     * items, and 401 shows the session-expired dialog. Any other code logs the server's message,
     * and network failures are ignored.
     */
    public void getTagData(Integer page, Integer limit) {
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getTagData(page, limit).enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {

                if (response.code() == 200) {
                    // The message must match exactly; any other text on a 200 reply is only
                    // logged.
                    if (response.body().getMessage().equals("Tag list.")) {

                        List<Success> tagsList = response.body().getSuccess();

                        ArrayList<HashTag> hashTag = new ArrayList<HashTag>();

                        // Each Success entry becomes a HashTag holding its id and name.
                        for (int i = 0; i < tagsList.size(); i++) {
                            Success s = tagsList.get(i);
                            HashTag model = new HashTag(s.getIdTags(), s.getTagsName());
                            hashTag.add(model);
                        }

                        new HashTag(hashTag);

                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401){
                    Log.i(TAG, "Token Expire");
                    Data.dialogErrorHandler(ActivityPublishVlog.this, getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else{

                    try {
                        // Reads the error body as JSON; a missing body or invalid JSON lands in
                        // the catch and is only logged.
                        JSONObject jObj = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObj.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Sends the token from HomepageActivity.authorization; a true answer shows the public/private
     * buttons.
     */
    public void checkStatusVlog () {
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).checkStatusVlog(HomepageActivity.authorization).enqueue(new Callback<ModelCheckVlogStatus>() {
            @Override
            public void onResponse(Call<ModelCheckVlogStatus> call, Response<ModelCheckVlogStatus> response) {

                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Private Public Status.")) {

                        statusVlog = response.body().getSuccess();
                        Log.i("StatusVlog", String.valueOf(statusVlog));

                        if (statusVlog) layoutBtnPublicPrivate.setVisibility(View.VISIBLE);
                        else layoutBtnPublicPrivate.setVisibility(View.INVISIBLE);
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401){
                    Log.i(TAG, "Token Expire");
                    Data.dialogErrorHandler(ActivityPublishVlog.this, getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else{

                    try {
                        JSONObject jObj = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObj.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelCheckVlogStatus> call, Throwable t) {

            }
        });
    }



    /**
     * Hands the video to the background upload service and leaves the screen at once, without
     * waiting for the upload to finish.
     */
    public void uploadMultipart(Integer musicId, String filePath, String description, String tags, String vlogStatus) {

        try {

            // Tapping the upload notification opens HomepageActivity with filePath set to "notif".
            // SINGLE_TOP reuses an instance already on top, and FLAG_UPDATE_CURRENT refreshes the
            // extras of an existing PendingIntent.
            Intent intent = new Intent(this, HomepageActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("filePath", "notif");

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            String auth = HomepageActivity.authorization;



                // The upload retries once, uses one title and icon for every notification state,
                // and deletes the local video file after a successful upload.
                new MultipartUploadRequest(this, System.getProperty("mlive.server", "https://vlog-api.example/") + "api/v2/vlog/add")
                        .addHeader("Authorization", auth)
                        .addParameter("id_musics", String.valueOf(musicId))
                        .addFileToUpload(filePath, "vlogs_file") //Adding file
                        .addParameter("vlogs_description", description)
                        .addParameter("tags", tags)
                        .addParameter("vlogs_status", vlogStatus)
                        .setNotificationConfig(new UploadNotificationConfig()
                        .setRingToneEnabled(true)
                        .setClickIntentForAllStatuses(pendingIntent)
                        .setTitleForAllStatuses("Uploading vlog")
                        .setIconForAllStatuses(R.drawable.hlwint_launch))
                        .setMaxRetries(1)
                        .setAutoDeleteFilesAfterSuccessfulUpload(true)
                        .startUpload(); //Starting the upload

                // Records the uploaded path under "Vlog"; commit writes synchronously, so the
                // values are stored before the screen changes.
                SharedPreferences pref = getSharedPreferences("Vlog", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("file_path", filePath);
                editor.putString("uri_string", filePath);
                editor.putBoolean("is_uploa", true);
            editor.commit();

           // parseInt gets back the 0 or 1 that was passed in as text.
           gotoNextActivity(filePath, etVlogDescription.getText().toString(), tags, Integer.parseInt(vlogStatus));

            Log.i("music id", String.valueOf(musicId));

        }
        catch (Exception exc) {
            // Any exception before gotoNextActivity, such as a file that cannot be added, is logged
            // and reported, and the user stays on this screen with the description editable again.
            Log.e("AndroidUploadService", exc.getMessage(), exc);
            etVlogDescription.setEnabled(true);
            etVlogDescription.setFocusable(true);
            etVlogDescription.setFocusableInTouchMode(true);
            Data.dialogErrorHandler(ActivityPublishVlog.this, getResources().getString(R.string.alert),
                    "Publishing vlog failed, please try again.");
        }

    }
}

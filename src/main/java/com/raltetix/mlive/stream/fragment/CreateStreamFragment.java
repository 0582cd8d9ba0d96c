/*
 * Runs the screen where a user types a stream title, picks a cover image and starts a live
 * broadcast. The title field bolds #tags as they are typed and shows a tag suggestion popup after
 * a '#'. Pressing the create button pulls the #tags out of the title and sends them with the title
 * in a start-broadcast request. On success, the broadcast hash and id are saved to the "User"
 * preferences and the host OpenGlRtspActivity is told to start streaming. The cover image goes
 * through a crop activity, is shown in the cover view and is uploaded as the profile avatar.
 * onCreateView must bind the views before onActivityCreated loads the cover and attaches the
 * create listener, and several public static fields hold state that outlives any one instance.
 */
package com.raltetix.mlive.stream.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.otaliastudios.autocomplete.Autocomplete;
import com.otaliastudios.autocomplete.AutocompleteCallback;
import com.otaliastudios.autocomplete.CharPolicy;
import com.raltetix.mlive.R;
import com.raltetix.mlive.model.ActionTags;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.profile.cropiwa.util.Permissions;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.OpenGlRtspActivity;
import com.raltetix.mlive.stream.adapter.TagsAdapter;
import com.raltetix.mlive.stream.tags.HashTag;
import com.raltetix.mlive.stream.tags.HashTagPresenter;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.volokh.danylo.hashtaghelper.HashTagHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment hosted by OpenGlRtspActivity; the broadcast success path casts getActivity() to that
 * class, so any other host would throw ClassCastException there.
 */
public class CreateStreamFragment extends Fragment implements HashTagHelper.OnHashTagClickListener, View.OnClickListener {
    /**
     * Request code for the system image chooser opened by startGalleryApp.
     */
    private static final int REQUEST_CHOOSE_PHOTO = 1101;
    /**
     * Request code that ties the storage permission prompt to onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 9;
    private HashTagHelper mTextHashTagHelper;
    private HashTagHelper mEditTextHashTagHelper;
    @BindView(R.id.create_stream_title)
    EditText titleEditText;
    @BindView(R.id.create_stream_btn)
    Button createStreamButton;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.rImgCoverImage)
    RoundedImageView converImage;
    @BindView(R.id.cover_img_layout)
    RelativeLayout converImageLayout;
    @BindView(R.id.toolbarNextIcon)
    ImageView nextIcon;
    @BindView(R.id.loading_icon)
    ImageView progressBar;
    @BindView(R.id.tag_txt)
    TextView tag_txt;
    @BindView(R.id.txt_change_cover)
    TextView txt_change_cover;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    SharedPreferences prefs;
    /**
     * Static fields are shared by every instance and persist across fragment recreation; onBack
     * clears the two tag lists and sets titlename to "" before finishing.
     */
    public static String titlename = null;
    /**
     * When true, onActivityCreated shows action_crop_image as the cover instead of loading the
     * saved profile picture.
     */
    public static boolean action_crop = false;
    public static Integer broadcast_id;
    public static Bitmap action_crop_image;
    public static ArrayList<ActionTags> actionAllTagsList = new ArrayList<>();
    public static ArrayList<String> all_tag_name_list = new ArrayList<>();
    public static boolean tagsStatus = false;
    /**
     * Editable of the title field, refreshed on every text change so tagCheck can add bold spans
     * to the live text.
     */
    Spannable mspanable;
    private String TAG = "CreateStreamFragment";
    String authorization;
    private TagsAdapter tagsAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private Autocomplete mentionsAutocomplete;

    /**
     * Set to true whenever a suggestion from the tag popup is inserted into the title.
     */
    public boolean isNewTag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any @BindView field is touched, since the fields are
        // null until then.
        View view = inflater.inflate(R.layout.fragment_create_stream, container, false);
        ButterKnife.bind(this, view);
        nextIcon.setVisibility(View.GONE);

        // Fetches page 1 with up to 1000 tags per page in a single request.
        getTagData(1, 1000);
        setupMentionsAutocomplete();


        String lang = new SharePreferenceUtil(getActivity()).getLanguageSet();
        LanUtility lanUtility = new LanUtility();

        // The stored language setting is compared ignoring case, so "myanmar" or "MYANMAR" also
        // switch the fonts under mainLayout.
        if (lang.equalsIgnoreCase("Myanmar")) {
            lanUtility.myanmar_FontChange(mainLayout, getActivity());


        }

        // Loads the refresh_jump drawable into the loading ImageView through Glide, the same view
        // that createStream makes visible while a start request is pending.
        Glide.with(this)
                .load(R.drawable.refresh_jump)
                .into(progressBar);

        // Reads from the private "User" preferences file; a missing avatar gives "" and a missing
        // token gives null, which is then passed as is to requests.
        prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        u_profile_pic = prefs.getString("u_profile_pic", "");
        authorization = prefs.getString("authorization", null);
        // Tapping anywhere in the cover layout opens the crop picker, whose result arrives in
        // onActivityResult.
        converImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(final CharSequence text, final int start, int i, final int count) {
                // Keeps mspanable pointing at the field's current Editable before tagCheck writes
                // spans into it.
                mspanable = titleEditText.getText();
                String nCh = " ";

                // charAt(start) throws when a deletion leaves start at or past the end of the
                // text; the catch then treats the change as a space, which resets the tag counter.
                try {
                    nCh = Character.toString(text.charAt(start));
                    Log.i(this.getClass().getSimpleName(), "CHARACTER OF NEW WORD: " + nCh);
                } catch (Exception e) {
                    nCh = " ";
                }
                // hashTagIsComing counts changes made since a '#'; while it is non-zero, each
                // newly typed range is bolded. Typing "#ab " bolds '#', 'a' and 'b', and the space
                // sets the counter back to 0.
                if (nCh.equals("#")) {
                    tagCheck(text.toString().substring(start), start, start + count);
                    hashTagIsComing++;
                }
                // A space ends the current tag, so later characters stay plain until the next '#'.
                if (nCh.equals(" ")) {
                    hashTagIsComing = 0;
                }
                if (hashTagIsComing != 0) {
                    tagCheck(text.toString().substring(start), start, start + count);
                    hashTagIsComing++;
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // When MDetect reports a Unicode device, each label is passed through Rabbit.zg2uni;
        // otherwise the string resources are used exactly as stored.
        if (MDetect.INSTANCE.isUnicode()) {
            txt_change_cover.setText(Rabbit.zg2uni(getResources().getString(R.string.conver_img)));
            titleEditText.setHint(Rabbit.zg2uni(getResources().getString(R.string.action_title)));
            tag_txt.setText(Rabbit.zg2uni(getResources().getString(R.string.desc_tag)));
            createStreamButton.setText(Rabbit.zg2uni(getResources().getString(R.string.create_stream)));

        } else {
            txt_change_cover.setText(getResources().getString(R.string.conver_img));
            titleEditText.setHint(getResources().getString(R.string.action_title));
            tag_txt.setText(getResources().getString(R.string.desc_tag));
            createStreamButton.setText(getResources().getString(R.string.create_stream));
        }

        return view;
    }

    /**
     * Starts the crop activity with guidelines, an oval crop shape and a 1:1 aspect ratio. Passing
     * the fragment routes the result to this fragment's onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void pickImage() {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropShape(CropImageView.CropShape.OVAL)
                .setAspectRatio(4, 4)
                .start(getContext(), this);
    }

    /**
     * Requests one page of tags asynchronously; Retrofit delivers the callback on the main thread
     * after onCreateView has already returned.
     */
    public void getTagData(Integer page, Integer showperpage) {
        Call<JSONListResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getTagData(page, showperpage);
        call.enqueue(new Callback<JSONListResponse>() {


            @Override
            public void onResponse(@NonNull Call<JSONListResponse> call, @NonNull retrofit2.Response<JSONListResponse> response) {
                // Only a 200 response whose message is exactly "Tag list." is read; any other
                // message text is just logged.
                if (response.code() == 200) {
                    // Each Success in the list becomes a HashTag from its tag id and tag name.
                    if (response.body().getMessage().equals("Tag list.")) {
                        List<Success> list = response.body().getSuccess();
                        int i;
                        ArrayList<HashTag> hashTags = new ArrayList<>();
                        for (i = 0; i < list.size(); i++) {
                            Success success = list.get(i);
                            hashTags.add(new HashTag(success.getIdTags(), success.getTagsName()));
                        }


                        HashTag hashTag = new HashTag(hashTags);


                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    // A 401 shows the session-expired dialog through Data.dialogErrorHandler.
                    Log.i(TAG, "Token Expire");
                    Data.dialogErrorHandler(getActivity(), getActivity().getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    // For other status codes the error body is parsed as JSON and its "message" is
                    // logged; if the body is not JSON or has no such key, the exception message is
                    // logged instead.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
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
     * Attaches an autocomplete popup to the title field with elevation 6, a semi-transparent white
     * background and HashTagPresenter as the suggestion source.
     */
    private void setupMentionsAutocomplete() {
        ColorDrawable backgroundDrawable = new ColorDrawable(getResources().getColor(R.color.white_semi_transparent));
        // The popup opens for the word that follows a '#' character.
        CharPolicy policy = new CharPolicy('#');
        SimplePolicy spaceTokenizer = new SimplePolicy();

        HashTagPresenter presenter = new HashTagPresenter(getContext());
        AutocompleteCallback<HashTag> callback = new AutocompleteCallback<HashTag>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, HashTag item) {
                // getQueryRange returns the start and end of the '#' query under the cursor, or
                // null when there is none; returning false then leaves the text unchanged.
                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;
                int start = range[0];
                int end = range[1];
                CharSequence mtext = item.getTagsName();
                // Replaces the typed query with the chosen tag name. The bold span then covers
                // exactly the inserted name, from start to start plus its length.
                editable.replace(start, end, mtext);
                isNewTag = true;
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                editable.setSpan(bold, start, start + mtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown) {

            }
        };


        mentionsAutocomplete = Autocomplete.on(titleEditText)
                .with(6F)
                .with(backgroundDrawable)
                .with(policy)
                .with(presenter)
                .with(callback)
                .build();

    }

    /**
     * Bolds the range [start, end) of the current title text; the text argument is not used.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing onto characters typed at either edge.
     */
    private void tagCheck(final String text, final int start, final int end) {
        mspanable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Opens a chooser for any image type only when write-storage permission is held; otherwise it
     * asks for it, and onRequestPermissionsResult calls this method again once it is granted.
     */
    private void startGalleryApp() {
        if (Permissions.isGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            startActivityForResult(Intent.createChooser(intent, getString(R.string.title_choose_image)), REQUEST_CHOOSE_PHOTO);
        } else {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions, REQUEST_STORAGE_PERMISSION);
        }
    }

    /**
     * Shows a non-cancelable session-expired dialog whose OK button sends the user to
     * SelectLoginActivity and finishes the host activity; any exception while building it is only
     * printed.
     */
    public void callSessionExpDialog(Context context) {
        try {
            final AlertDialog builder = new AlertDialog.Builder(context, R.style.InvitationDialog)
                    .setPositiveButton(R.string.invitation_ok, null)
                    .create();
            builder.setTitle(R.string.alert);
            builder.setMessage(getString(R.string.sessionExp));
            // The positive button's listener is set in onShow because getButton returns the button
            // only after the dialog is shown. Overriding it this way replaces the default
            // dismiss-on-click.
            builder.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button btn = builder.getButton(AlertDialog.BUTTON_POSITIVE);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            builder.dismiss();
                            Intent i = new Intent(getActivity(), SelectLoginActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK starts the login screen in a new task, and
                            // finish() then closes the current activity.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            getActivity().finish();
                        }
                    });
                }
            });
            // Not cancelable, so back presses and outside taps cannot dismiss it; OK is the only
            // way out.
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only crop results are handled here. On success the cropped image is shown and uploaded; on a
     * crop error the exception text is shown in a long toast; a cancel does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();

                // Shows the local crop output right away, before the upload finishes.
                Picasso.with(getContext())
                        .load(resultUri)
                        .into(converImage);
                uploadAvatar(resultUri);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // getActivityResult parses the crop result from the Intent; on error it carries
                // the exception that is shown in the toast.
                Exception error = result.getError();
                Toast.makeText(getContext(), String.valueOf(error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reopens the gallery only when the first permission in the result was granted; denial does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startGalleryApp();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private String u_profile_pic;

    /**
     * Runs after onCreateView, so the bound views and u_profile_pic are already set. The early
     * return skips setup when the fragment has no view or no activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() == null || getActivity() == null) {
            return;
        }

        // A cropped bitmap from the static field takes priority. Otherwise the saved profile
        // picture URL is loaded, with default_user shown while loading and on failure.
        if (action_crop == true) {
            converImage.setImageBitmap(action_crop_image);
        } else {
            Picasso.with(getContext())
                    .load(u_profile_pic)
                    .placeholder(R.drawable.default_user)
                    .error(R.drawable.default_user)
                    .into(converImage);
        }
        // Focuses the title field first, then attaches the create button's click listener.
        initStreamTitleTextWatcher();
        initOnCreateClickListener();

    }

    private void initStreamTitleTextWatcher() {
        if (getActivity() == null || getView() == null) {
            return;
        }

        titleEditText.requestFocus();
        // Labels the keyboard's action key with the "ok" string and binds it to IME_ACTION_DONE.
        titleEditText.setImeActionLabel(getResources().getString(R.string.ok), EditorInfo.IME_ACTION_DONE);
    }


    /**
     * Starts true and is not changed anywhere in this class, so hideKeyboardIfOpened always issues
     * the hide request.
     */
    private boolean isKeyboardShown = true;

    /**
     * Replaces any click listener on the create button, including the one ButterKnife binds to
     * startLiveEvent, with the handler below.
     */
    private void initOnCreateClickListener() {
        if (createStreamButton == null)
            return;


        // createStream runs before the checks below. An empty title turns the hint red and reopens
        // the keyboard, while a non-empty title also locks the field against edits while the
        // request is in flight.
        createStreamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() == null)
                    return;

                createStream();
                if (titleEditText.getText().toString().equals("")) {
                    titleEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(titleEditText, InputMethodManager.SHOW_IMPLICIT);
                }
                if (!titleEditText.getText().toString().equals("")) {
                    // A failed start request turns the field back on.
                    titleEditText.setFocusable(false);
                    titleEditText.setEnabled(false);
                    titleEditText.clearFocus();

                }
            }
        });
    }

    /**
     * Fire-and-forget request that tells the server the user has gone live; the response code and
     * any failure are only logged.
     */
    private void sendLiveNotification() {
        Log.e(TAG, "sendLiveNotification");
        RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .sendLiveNotification(authorization)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e(TAG, "onResponse: send live notif " + response.code());
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.e(TAG, "onFailure: send live notif ");
                    }
                });
    }

    /**
     * Validates the title and shows the loading view, then starts the broadcast. An empty title
     * sends no request and only turns the hint red.
     */
    private void createStream() {
        if (titleEditText.getText().toString().isEmpty()) {
            titleEditText.setHintTextColor(getResources().getColor(R.color.red));
        } else {
            titleEditText.setHintTextColor(getResources().getColor(R.color.colorWhite));
            progressBar.setVisibility(View.VISIBLE);
            hideKeyboardIfOpened();
            startBroadcast(titleEditText.getText().toString());
        }
    }

    /**
     * Hides the cursor, then asks InputMethodManager to close the keyboard for the title field's
     * window.
     */
    private void hideKeyboardIfOpened() {
        if (titleEditText != null)
            titleEditText.setCursorVisible(false);

        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isKeyboardShown) {
            in.hideSoftInputFromWindow(titleEditText.getWindowToken(), 0);
        }
    }


    /**
     * Number of text changes since the last '#' in the title; 0 means the cursor is not inside a
     * tag.
     */
    int hashTagIsComing = 0;

    /**
     * Builds the tag list from the title, sends the start request, and on success hands the result
     * to the host activity and saves its id and hash.
     */
    public void startBroadcast(final String title) {
        List<String> tagAfter = new ArrayList<>();
        String full_tag_name = titleEditText.getText().toString();


        // \w matches only ASCII letters, digits and underscore here, so a tag ends at the first
        // other character, and a '#' followed directly by non-Latin script yields no tag.
        Pattern MY_PATTERN = Pattern.compile("(#\\w+)");
        Matcher mat = MY_PATTERN.matcher(full_tag_name);
        while (mat.find()) {
            // Drops the '#' and wraps each tag in double quotes. The title "Live #music #fun"
            // becomes the list string ["music", "fun"], which is what the request sends; with no
            // tags it sends [].
            String pureTag = mat.group(1).substring(1);
            String tagName = "\"" + pureTag + "\"";
            tagAfter.add(tagName);

        }
        Log.i("Title", title);
        Log.e("tagAfter", tagAfter.toString());

        prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        String auth_token = prefs.getString("authorization", null);
        // Reads the token from the preferences again here rather than using the authorization
        // field.
        Call<JSONResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).startBroadcast(auth_token, title, tagAfter.toString());
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, retrofit2.Response<JSONResponse> response) {
                // The response can arrive after the fragment is detached; getActivity() is then
                // null and the callback stops before touching views or preferences.
                if (getActivity() == null) return;
                if (response.code() == 200) {
                    // Only the exact message "Broadcast started." counts as success; any other
                    // text is logged and the loading view stays visible.
                    if (response.body().getMessage().equals("Broadcast started.")) {
                        Success success = response.body().getSuccess();
                        success.getUsersId();
                        String broadcasts_hash = success.getBroadcastsHash();
                        // The id goes into a static field and is also saved as a string; the hash
                        // is saved under the key "broadcash_hash". commit() writes both
                        // synchronously before the host activity is told to start.
                        CreateStreamFragment.broadcast_id = success.getIdBroadcasts();
                        prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("broadcash_hash", broadcasts_hash);
                        editor.putString("broadcast_id", String.valueOf(broadcast_id));
                        Log.i("broadcast_id", String.valueOf(broadcast_id));
                        Log.i("broadcast_hash", String.valueOf(broadcasts_hash));
                        editor.commit();
                        titlename = "";

                        // Hides the loading view before handing the Success object to the host
                        // activity, which starts streaming and logs user event 10.
                        progressBar.setVisibility(View.INVISIBLE);

                        ((OpenGlRtspActivity) getActivity()).startBroadcast(success);
                        ((OpenGlRtspActivity) getActivity()).sendUserLog(getContext(), 10, "Start Broadcast");
                        // Sends the live notification only after the host has been told to start.
                        sendLiveNotification();
                        // Publishes the broadcast details in a static field of the host activity.
                        OpenGlRtspActivity.broadcastDetail = success;
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                    // A 401 while starting shows the session-expired alert; other codes fall
                    // through to logging the error body's message.
                    Data.dialogErrorHandler(getActivity(), getActivity().getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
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
                // A network failure clears the loading view and makes the title editable again
                // before showing the no-connection alert.
                if (getActivity() == null) return;
                progressBar.setVisibility(View.INVISIBLE);
                titleEditText.setEnabled(true);
                titleEditText.setFocusableInTouchMode(true);
                Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
            }
        });
    }


    /**
     * Toolbar back clears the shared static tag lists and the stored title, then finishes the host
     * activity.
     */
    @OnClick(R.id.toolbarBackIcon)
    public void onBack(ImageView imageView) {
        CreateStreamFragment.actionAllTagsList.clear();
        CreateStreamFragment.all_tag_name_list.clear();
        titlename = "";
        getActivity().finish();

    }

    /**
     * ButterKnife's click binding for the create button; the first click attaches the real handler
     * through initOnCreateClickListener.
     */
    @OnClick(R.id.create_stream_btn)
    public void startLiveEvent(Button button) {
        initOnCreateClickListener();


    }

    /**
     * Uploads the cropped image as the user's avatar through the profile update endpoint. The
     * other profile fields are sent as empty text parts.
     */
    public void uploadAvatar(Uri uri) {
        // uri.getPath() is turned straight into a File, so this expects a file-scheme Uri such as
        // the crop output.
        File file = new File(uri.getPath()); // initialize file here
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The image is sent as the multipart part "users_avatar", using the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("users_avatar", file.getName(), requestFile);

        Log.i("body", String.valueOf(body));

        // Each text field is an empty "text/plain" body; they are passed in the order name,
        // gender, birthday, country, city, about.
        RequestBody users_name = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody users_birthday = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody users_gender = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody users_country = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody users_city = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody users_about = RequestBody.create(MediaType.parse("text/plain"), "");


        // Reads the auth token from the "User" preferences; a missing token is sent as null.
        prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        String auth_token = prefs.getString("authorization", null);

        retrofit2.Call<JSONResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).uploadAvatarProfile(auth_token, body, users_name, users_gender, users_birthday, users_country, users_city, users_about);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<JSONResponse> call, @NonNull Response<JSONResponse> response) {
                Log.e(TAG, "onResponse: " + String.valueOf(response.body()));
                if (response.code() == 200) {

                    // Success is matched on the exact message "Update profile successfuly"; any
                    // other message is only shown in a toast.
                    if (response.body().getMessage().equals("Update profile successfuly")) {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        String profile_image = response.body().getSuccess().getUsersAvatar();
                        SharedPreferences prefs = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = prefs.edit();
                        // Saves the new avatar URL under "u_profile_pic", the key onCreateView
                        // reads for the cover image; apply() writes it asynchronously.
                        edit.putString("u_profile_pic", profile_image);
                        edit.apply();

                    } else {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    Log.i("Upload pic", "expire");
                    Log.i(TAG, "Token Expire");
                    // A 401 during upload shows the same session-expired alert as the other
                    // requests.
                    Data.dialogErrorHandler(getActivity(), getActivity().getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<JSONResponse> call, @NonNull Throwable t) {
                Log.i("Response", "Fail" + t.getMessage());

                // A network failure shows a no-connection dialog, as a failed broadcast start does;
                // a failed tag request is silently dropped.
                Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
            }
        });


    }

    /**
     * Callback from HashTagHelper when a tag is clicked; it only logs the tag text.
     */
    @Override
    public void onHashTagClicked(final String hashTag) {
        Log.v(TAG, "onHashTagClicked [" + hashTag + "]");
    }

    @Override
    public void onClick(View v) {

    }


}

/*
 * Lets the user edit an existing vlog's description and public/private status, then sends the
 * change to the server. onCreate reads the vlog from intent extras and fills the form. It starts
 * the tag-list fetch and the status check, then wires the listeners. The description field bolds
 * text typed after a '#' and offers tag suggestions through an Autocomplete popup. Save pulls the
 * hashtags out of the description and calls editVlog, whose success dialog closes the activity;
 * the status field is shared by the toggle buttons and that save request.
 */
package com.raltetix.mlive.vlog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditVlogActivity extends AppCompatActivity {
    @BindView(R.id.tvTitleVlogToolbar)
    TextView tvTittleToolbar;
    @BindView(R.id.toolbarBackIcon)
    ImageView btnBackToolbar;

    @BindView(R.id.et_vlog_description)
    EditText etVlogDescription;
    @BindView(R.id.iv_thumbnail)
    ImageView ivThumbnail;
    @BindView(R.id.btn_public)
    Button btnPublic;
    @BindView(R.id.btn_private)
    Button btnPrivate;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.layout_btn_public_private)
    LinearLayout layoutBtnPublicPrivate;

    /**
     * Suggestion popup attached to the description field by setupMentionsAutocomplete.
     */
    private Autocomplete mentionsAutocomplete;
    /**
     * Vlog id from the 'id' extra, 0 when absent; sent unchanged by Save.
     */
    private int id;
    private String thumbnail;
    private String description;
    /**
     * 0 means public and 1 private, as set by setBtnPublic and setBtnPrivate; Save sends this
     * field, not the intent's original value.
     */
    private int status;
    /**
     * Server flag filled by checkStatusVlog that decides whether the public/private button row is
     * shown.
     */
    private boolean statusVlog;
    String TAG = "EditVlogActivity";
    private SharedPreferences prefs;
    private String u_id;
    /**
     * Counts characters typed since the last '#' in the current word; while nonzero, new input is
     * bolded, and a space or a deletion at the end resets it to 0.
     */
    int hashTagIsComing = 0;

    /**
     * Live editable text of the description, refreshed on every change so tagCheck adds its spans
     * to the current text.
     */
    Spannable mspanable;
    /**
     * Set to true once a tag is picked from the suggestion popup.
     */
    public boolean isNewTag = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_vlog);
        ButterKnife.bind(this);

        // Reads the stored u_id from the 'User' preferences; it is null when none was saved.
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        u_id = prefs.getString("u_id", null);

        // The loading animation is loaded into ivLoading once here; editVlog later only toggles
        // its visibility.
        Glide.with(this).load(R.drawable.refresh_jump).into(ivLoading);

        // Without extras the fields keep their defaults: id 0, null thumbnail and description, and
        // status 0, which selects public.
        if (getIntent()!=null && getIntent().getExtras()!=null){
            id = getIntent().getIntExtra("id",0);
            thumbnail = getIntent().getStringExtra("thumbnail");
            description = getIntent().getStringExtra("description");
            status = getIntent().getIntExtra("status",0);
        }

        // Requests up to 1000 tags from page 1 for the suggestions; the call returns at once and
        // the list arrives later.
        getTagData(1,1000);
        setupMentionsAutocomplete();
        tvTittleToolbar.setText("Edit VLOG");
        // The text is set before initEtListener adds the watcher, so the loaded description is not
        // scanned or bolded.
        etVlogDescription.setText(description);
        Glide.with(this).load(thumbnail).into(ivThumbnail);
        // Any status other than 0 shows the private button as chosen.
        if(status == 0){
            setBtnPublic();
        }else{
            setBtnPrivate();
        }
        initBtnListener();
        initEtListener();
        // Runs after the buttons are styled, because its reply may hide the whole public/private
        // row.
        checkStatusVlog();
    }

    /**
     * Applies a bold span from start to end on mspanable, the text captured in the same
     * onTextChanged call; the exclusive flags keep characters later typed at either edge out of
     * the span.
     */
    private void tagCheck(String charAtCursor,int start,int end) {
        mspanable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void initEtListener() {
        etVlogDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Captures the live Editable so tagCheck can add spans to it during this change.
                mspanable = etVlogDescription.getText();

                String charAtCursor = "";

                // Get the inserted char
                try {

                    // Only the first inserted character is checked, so pasting '#tag' in one go
                    // counts as starting with '#'. When text is deleted at the end, start equals
                    // the new length and charAt throws; the catch then treats it as a space, which
                    // ends tag mode.
                    charAtCursor = Character.toString(s.charAt(start)); //inserted char at index start
                    Log.i(getClass().getSimpleName(), "CHARACTER OF NEW WORD: " + charAtCursor);

                } catch (Exception e) {
                    charAtCursor = " ";
                }


                // Example: typing '#' at index 5 with count 1 bolds 5..6 and raises the counter to
                // 1. The block below then bolds the same range again and raises it to 2, and each
                // later typed character is bolded until a space resets the counter.
                if (charAtCursor.equals("#")) {
                    if (s.toString().contains("#")) {

                        // bold the inserted text and start tag mode
                        tagCheck(s.toString().substring(start), start, start + count);

                        hashTagIsComing++;
                    }
                }

                // A space ends the current tag; this check comes before the one below so the space
                // itself is not bolded.
                if (charAtCursor.equals(" ")) {
                    hashTagIsComing = 0;
                }

                // In tag mode, every insertion of count characters at start is bolded.
                if (hashTagIsComing != 0) {


                    tagCheck(s.toString().substring(start), start, start + count);

                    hashTagIsComing++;
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * Sets up '#'-triggered suggestions: CharPolicy marks the text after '#' as the query,
     * HashTagPresenter supplies matching tags, and the callback writes the picked tag back into
     * the field.
     */
    private void setupMentionsAutocomplete( ) {
        //create Background of autocomplete dropdown
        ColorDrawable backgroundDrawable = new ColorDrawable(getResources().
                getColor(R.color.white_semi_transparent));

        CharPolicy tokenizer = new CharPolicy('#');
        SimplePolicy tokenizer2 = new SimplePolicy();
        HashTagPresenter hashTagPresenter = new HashTagPresenter(this);
        AutocompleteCallback autocompleteCallback = new AutocompleteCallback<HashTag>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, HashTag tag) {
                // Finds the current query range; null means no active query, so the click is
                // reported as not handled.
                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;
                int start = range[0];
                int end = range[1];

                String name = tag.getTagsName();

                // Replaces the query range with the tag's name, and the span below bolds exactly
                // the inserted name.
                editable.replace(start, end, name);
                isNewTag = true;

                editable.setSpan(new StyleSpan(Typeface.BOLD), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown) {

            }
        };

        // Builds the popup on the description field from the background, the '#' policy, the
        // presenter and the callback.
        mentionsAutocomplete = Autocomplete.on(etVlogDescription)
                .with(6f)
                .with(backgroundDrawable)
                .with(tokenizer)
                .with(hashTagPresenter)
                .with(autocompleteCallback).build();
    }

    /**
     * Back and Cancel both finish the activity without saving. Public and Private only change the
     * styling and the status field until Save is pressed.
     */
    public void initBtnListener(){
        btnBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBtnPublic();
            }
        });

        btnPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBtnPrivate();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty description sends nothing: focus moves to the field and the keyboard is
                // asked to show.
                if(etVlogDescription.getText() ==  null || etVlogDescription.getText().toString().equals("")){
                    etVlogDescription.requestFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etVlogDescription, InputMethodManager.SHOW_IMPLICIT);
                }else{
                    List<String> hashTags = new ArrayList<String>();
                    String description = etVlogDescription.getText().toString();

                    // Collects each '#' followed by word characters, with the '#' dropped and the
                    // rest quoted. Example: 'Trip #beach and #sun_2!' gives ["beach", "sun_2"],
                    // which List.toString turns into the tags string. No tags gives [], and
                    // duplicates are kept.
                    Pattern MY_PATTERN = Pattern.compile("(#\\w+)");
                    Matcher mat = MY_PATTERN.matcher(description);
                    while (mat.find()) {
                        hashTags.add("\""+mat.group(1).substring(1)+"\"");
                    }
                    Log.i("tags",hashTags.toString());
                    // Sends the status field last set by the toggle buttons.
                    editVlog(id,etVlogDescription.getText().toString(),hashTags.toString(),status);
                }
            }
        });
    }

    /**
     * Styles Public as selected and Private as unselected, then sets status to 0; setBtnPrivate
     * mirrors this with status 1.
     */
    public void setBtnPublic(){
        btnPublic.setBackground(getResources().getDrawable(R.drawable.get_event_button));
        btnPublic.setTextColor(getResources().getColor(R.color.white));

        btnPrivate.setBackground(getResources().getDrawable(R.drawable.btn_white_orange_border));
        btnPrivate.setTextColor(getResources().getColor(R.color.red));
        status = 0;
    }

    public void setBtnPrivate(){
        btnPrivate.setBackground(getResources().getDrawable(R.drawable.get_event_button));
        btnPrivate.setTextColor(getResources().getColor(R.color.white));

        btnPublic.setBackground(getResources().getDrawable(R.drawable.btn_white_orange_border));
        btnPublic.setTextColor(getResources().getColor(R.color.red));
        status = 1;
    }

    /**
     * Shows the loader, then posts the edit with the shared authorization. Every reply path hides
     * the loader again, and only a 200 opens the success dialog; a 401 is only logged here.
     */
    public void editVlog(int id, String description, String tags, Integer status){
        Log.i("id",String.valueOf(id));
        Log.i("desc",description);
        Log.i("tag",tags);
        Log.i("status",String.valueOf(status));
        ivLoading.setVisibility(View.VISIBLE);
        ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JsonObject> call = apiService.editVlog(HomepageActivity.authorization, id, description, tags, status);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == 200){
                    Log.i(TAG, "Success Edit Vlog");
                    ivLoading.setVisibility(View.GONE);
                    if (!isFinishing()) callDialogSucces();
                }else if(response.code() == 401){
                    Log.i(TAG, "Token Expire");
                    ivLoading.setVisibility(View.GONE);
                } else{
                    try {
                        // Replies other than 200 and 401 are read as JSON with a 'message' field;
                        // any read or parse failure falls to the catch and is logged.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response",jObjError.getString("message"));
                        ivLoading.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                        ivLoading.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, t.getMessage());
                Log.i(TAG, "Failure Edit Vlog");
                ivLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks the server whether the public/private choice is offered. With the expected message, a
     * true success shows the button row and false hides it. Other messages are only logged, a 401
     * opens the session-expired dialog, and a network failure leaves the row unchanged.
     */
    public void checkStatusVlog(){

        ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<ModelCheckVlogStatus> call = apiService.checkStatusVlog(HomepageActivity.authorization);
        call.enqueue(new Callback<ModelCheckVlogStatus>() {
            @Override
            public void onResponse(Call<ModelCheckVlogStatus> call, Response<ModelCheckVlogStatus> response) {
                if(response.code() == 200){
                    if (response.body().getMessage().equals("Private Public Status.")){
                        statusVlog = response.body().getSuccess();
                        Log.i("StatusVlog", String.valueOf(statusVlog));

                        if (statusVlog){
                            layoutBtnPublicPrivate.setVisibility(View.VISIBLE);
                        }else {
                            layoutBtnPublicPrivate.setVisibility(View.GONE);
                        }

                    }else{
                        Log.i(TAG, "Uknown Message");
                    }
                }else if(response.code() == 401){
                    Log.i(TAG, "Token Expire");
                    Data.dialogErrorHandler(EditVlogActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else{
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response",jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelCheckVlogStatus> call, Throwable t) {

            }
        });
    }

    /**
     * Shows a centred, full-width, dimmed dialog that back and outside touches cannot dismiss, so
     * OK is the only way out; OK closes both the dialog and the activity. The cancel button is
     * hidden.
     */
    private void callDialogSucces(){
        final Dialog dialog = new Dialog(EditVlogActivity.this);
        dialog.setContentView(R.layout.alert_unblock_dialog);

        TextView textTitle = dialog.findViewById(R.id.txt_title);
        TextView textDesc = dialog.findViewById(R.id.txt_message);
        Button btnSubmit = dialog.findViewById(R.id.btn_positif);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);

        btnSubmit.setText("Ok");
        btnCancel.setVisibility(View.GONE);

        // Both texts pass through Rabbit.zg2uni before they are displayed.
        textTitle.setText(Rabbit.zg2uni("Message"));
        textDesc.setText(Rabbit.zg2uni("Edit vlog success.."));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER;
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(wlmp);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Fetches one page of tags. On a 200 with the message 'Tag list.', each Success entry becomes
     * a HashTag of its id and name, and the whole list is passed to the HashTag list constructor.
     * A 401 opens the session-expired dialog, and network failures are ignored.
     */
    public void getTagData(Integer page, Integer page_size){
        ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONListResponse> call = apiService.getTagData(page,page_size);
        call.enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                if(response.code() == 200){
                    if (response.body().getMessage().equals("Tag list.")){
                        List<Success> tagList = response.body().getSuccess();
                        ArrayList<HashTag> hashTagList  = new ArrayList<>();
                        for (int i=0;i<tagList.size();i++){
                            Success tag = tagList.get(i);
                            hashTagList.add(new HashTag( tag.getIdTags(),tag.getTagsName()));
                        }
                        new HashTag(hashTagList);
                    }else{
                        Log.i(TAG, "Uknown Message");
                    }
                }else if(response.code() == 401){
                    Log.i(TAG, "Token Expire");
                    Data.dialogErrorHandler(EditVlogActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else{
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response",jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {

            }
        });
    }
}

/*
 * Lets the signed-in user view and edit their profile, reading cached values from the "User"
 * SharedPreferences in onCreate and sending the edited values to the server. A tap on the picture
 * opens an oval image cropper, and onActivityResult stores the cropped uri and shows it. A tap on
 * the birthday row opens a DatePickerDialog whose choice comes back through onDateSet and
 * DurationYear into txtDob. The Update button disables all inputs, collects the fields, normalizes
 * the phone number with checkPhoneNumber and calls uploadAvatar, whose success branch writes the
 * server's returned values back into the same preferences. The static callDialogBox shows a
 * connection dialog guarded by a static flag so that only one is open at a time.
 */
package com.raltetix.mlive.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hbb20.CountryCodePicker;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.phone_number_registration.PhoneLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.profile.cropiwa.util.Permissions;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.StringTokenizer;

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
 * The activity is also the date picker's listener, so the date chosen in the dialog opened by
 * getDob arrives in onDateSet on this instance.
 */
@SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
public class EditProfileActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    public static final String TAG = "EditProfileActivity";

    // Every @BindView field is filled by ButterKnife.bind(this) in onCreate and is null before
    // that call, so all view access must come after it.
    @BindView(R.id.txt_biography)
    TextView txt_biography;
    @BindView(R.id.edtBiography)
    EditText edtBiography;
    @BindView(R.id.layout_dob)
    RelativeLayout  dobLayout;

    @BindView(R.id.show_dob)
    TextView show_dob;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.tvPhoneTitle)
    TextView tvPhoneTitle;
    // Declared as a TextView, so the code only uses setText, getText and setEnabled on it.
    @BindView(R.id.edtNickName)
    TextView edtNickName;
    // Country picker whose selected dialing code, with its leading plus, is cached in
    // strCountryCode and used by checkPhoneNumber to build the international number.
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.radio_man)
    RadioButton radio_man;
    @BindView(R.id.radio_woman)
    RadioButton radio_woman;

    @BindView(R.id.txtDob)
    TextView txtDob;
    @BindView(R.id.txt_gender)
    TextView txt_gender;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;

    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;

    @BindView(R.id.firstNameLayout)
    TextInputLayout firstNameLayout;
    @BindView(R.id.lastNameLayout)
    TextInputLayout lastNameLayout;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.profilePhoto)
    ImageView profilePhoto;
    @BindView(R.id.layoutPicture)
    RelativeLayout layoutPicture;
    DatePickerDialog datePickerDialog;
    int counter=0;
    // The "User" preferences file; onCreate reads the cached profile from it, and uploadAvatar's
    // success branch rewrites it.
    SharedPreferences prefs;
    // These u_ fields mirror the "User" preference keys of the same names; onCreate loads them and
    // onUpdateData overwrites several of them just before the upload.
    private String u_id=null;
    private String u_token=null;
    private String u_profile_pic=null;
    private String u_first_name=null;
    private String u_last_name=null;
    private String u_nick_name=null;
    private String u_phone_number=null;
    private String u_gender=null;
    private String u_biography=null;
    // Defaults to the four-letter string "null", not to a null reference; onCreate, getDob and
    // onUpdateData all compare against that string to mean no birthday is set.
    private String u_date_of_brith=null;
    private String u_email=null;
    private boolean image_updated=false;
    // Today's date; the month is stored 1-based, and getDob uses these values when no birthday is
    // stored.
    int current_day;
    int current_month;
    int current_year;
    // Birthday parts with a 1-based month, parsed from the stored date in onCreate and replaced in
    // onDateSet; getDob opens the picker on them when a birthday exists.
    int Day;
    int Month;
    int Year;
    // Stays null until the radio group's listener fires, then holds the lowercase "male" or
    // "female".
    private String gender;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    Calendar calendar;
    private AlertDialog dialog;
    private static final String TAG_CHOOSE_IMAGE_FRAGMENT = "choose_image";
    private static final int REQUEST_CAMERA_PHOTO = 1001;
    // Request code that links requestPermissions in startGalleryApp to onRequestPermissionsResult.
    private static final int REQUEST_STORAGE_PERMISSION = 9;
    // Request code passed to startActivityForResult by startGalleryApp.
    private static final int REQUEST_CHOOSE_PHOTO = 1101;
    // Set in onStart and onStop so that onStop can log how long the screen was visible.
    long startTime;
    long endTime;
    // The selected dialing code with its plus sign, such as "+95"; it is set once in onCreate and
    // again on every country change.
    String strCountryCode;
    // Authorization value read from the "User" preferences and passed as the first argument of
    // uploadAvatarProfile.
    private String authorization;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        // Must run right after setContentView and before any bound view is used, because it fills
        // the @BindView fields from that layout.
        ButterKnife.bind(this);

        // All inputs start enabled; onUpdateData disables them while a request is running, and
        // an invalid phone number or a failed upload turns them back on.
        btnUpdate.setEnabled(true);
        layoutPicture.setEnabled(true);
        edtFirstName.setEnabled(true);
        edtLastName.setEnabled(true);
        edtLastName.setEnabled(true);
        edtNickName.setEnabled(true);
        edtPhone.setEnabled(true);
        radio_man.setEnabled(true);
        radio_woman.setEnabled(true);
        dobLayout.setEnabled(true);
        edtBiography.setEnabled(true);
        toolbarNextIcon.setVisibility(View.GONE);

        // Caches the initial selection so that checkPhoneNumber has a code even if the user never
        // changes the country.
        strCountryCode = ccp.getSelectedCountryCodeWithPlus();

        // Only a change to invalid produces feedback here, an alert dialog; a change to valid
        // shows nothing.
        ccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                String phoneNumber = edtPhone.getText().toString();
                if (!isValidNumber) {
                    Data.dialogAlert(EditProfileActivity.this,"Alert!", "Number is not valid!");
                }
            }

        });
        // Keeps strCountryCode in step with the picker so that the next checkPhoneNumber call uses
        // the new code.
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                strCountryCode = ccp.getSelectedCountryCodeWithPlus();
            }
        });

        // When the saved language is "Myanmar", LanUtility applies its font to these views; for
        // any other value the default font stays.
        String lan = new SharePreferenceUtil(this.getApplicationContext()).getLanguageSet();
        LanUtility mLan=new LanUtility();
        if(lan.equalsIgnoreCase("Myanmar")){
            mLan.applyFont(toolbarMiddleText,this);
            mLan.applyFont(phoneLayout,this);
            mLan.applyFont(txt_gender,this);
            mLan.applyFont(show_dob,this);
            mLan.applyFont(txt_biography,this);
        }

        // Both branches set the same labels, hints and button text, one from the _un string
        // resources and one from the plain ones, so a new label has to be added to both branches.
        if (MDetect.INSTANCE.isUnicode()) {
            Log.w("font", "unicode");
            toolbarMiddleText.setText(this.getResources().getString(R.string.profile_un));
            firstNameLayout.setHint(this.getResources().getString(R.string.firstName_un));
            lastNameLayout.setHint(this.getResources().getString(R.string.lastName_un));
            tvPhoneTitle.setHint(this.getResources().getString(R.string.phone_un));
            txt_gender.setText(this.getResources().getString(R.string.gender_un));
            radio_man.setText(this.getResources().getString(R.string.male_un));
            radio_woman.setText(this.getResources().getString(R.string.women_un));
            show_dob.setText(this.getResources().getString(R.string.dob_un));
            txt_biography.setText(this.getResources().getString(R.string.biography_un));
            btnUpdate.setText(this.getResources().getString(R.string.update_un));
        } else {
            Log.w("font", "zawgyi");
            toolbarMiddleText.setText(R.string.profile);
            firstNameLayout.setHint(this.getResources().getString(R.string.firstName));
            lastNameLayout.setHint(this.getResources().getString(R.string.lastName));
            tvPhoneTitle.setHint(this.getResources().getString(R.string.phone));
            txt_gender.setText(R.string.gender);
            radio_man.setText(R.string.male);
            radio_woman.setText(R.string.women);
            show_dob.setText(R.string.dob);
            txt_biography.setText(R.string.biography);
            btnUpdate.setText(R.string.update);
        }
        // Missing keys fall back to null, except the biography, which falls back to "", and the
        // birthday, which falls back to the "null" marker string.
        try {
            prefs = getSharedPreferences("User", MODE_PRIVATE);
            u_id = prefs.getString("u_id", null);
            Log.d(TAG, "id: " + u_id);
            u_token = prefs.getString("u_token", null);
            Log.d(TAG, "Token present: " + (u_token != null));
            u_profile_pic = prefs.getString("u_profile_pic", null);
            Log.d(TAG, "Profile Pic: " + u_profile_pic);
            u_first_name = prefs.getString("u_first_name", null);
            Log.d(TAG, "First Name: " + u_first_name);
            u_last_name = prefs.getString("u_last_name", null);
            Log.d(TAG, "Last Name: " + u_last_name);
            u_nick_name = prefs.getString("u_nick_name", null);
            Log.d(TAG, "Nick Name: " + u_nick_name);
            u_phone_number = prefs.getString("u_phone_number", null);
            Log.d(TAG, "Phone Number: " + u_phone_number);
            u_gender = prefs.getString("u_gender", null);
            Log.d(TAG, "Gender: " + u_gender);
            u_biography=prefs.getString("u_biography","");
            u_date_of_brith=prefs.getString("u_date_of_brith","null");
            Log.d(TAG, "Date of Birthday: " + u_date_of_brith);
            u_email = prefs.getString("u_email", null);
            Log.d(TAG, "Email: " + u_email);
            authorization=prefs.getString("authorization",null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // default_user is shown while the image loads and also when loading fails.
        Glide.with(this)
                .load(u_profile_pic)
                .asBitmap()
                .placeholder(R.drawable.default_user)
                .error(R.drawable.default_user)
                .into(profilePhoto);

        edtFirstName.setText(u_first_name);
        edtLastName.setText(u_last_name);
        edtNickName.setText(u_nick_name);
        edtPhone.setText(u_phone_number);
        edtBiography.setText(u_biography);

        // Only a stored number can select the picker's country; without one the picker keeps its
        // own default.
        if(u_phone_number!=null){
           setCountryCode(u_phone_number);
        }

        // The "null" marker shows as a single space, so the row looks empty instead of showing the
        // marker.
        if (u_date_of_brith.equals("null")) {
            txtDob.setText(" ");
        } else {
            txtDob.setText(u_date_of_brith);
        }
        // A missing stored gender is treated as empty, because its upper-case form is logged and
        // compared.
        if (u_gender == null) {
            u_gender = "";
        }
        Log.i("KELAMIN",u_gender);
        Log.i("KELAMIN UP",u_gender.toUpperCase());
        // The upper-case value is compared with "MALE" and with a second fixed string; either
        // match checks the man button, and every other value checks the woman button.
        if (u_gender.toUpperCase().equals("MALE")||u_gender.toUpperCase().equals("\u1000\u103a\u102c\u1038")) {

            // This check happens before the radio group listener is attached below, so it does not
            // set the gender field.
            radio_man.setChecked(true);
        } else {
            radio_woman.setChecked(true);
        }
        // Calendar.MONTH is zero-based, so 1 is added; for example, March gives 2 and is stored as
        // 3.
        calendar = Calendar.getInstance();
        current_year = calendar.get(Calendar.YEAR);
        current_month = calendar.get(Calendar.MONTH)+1;
        current_day = calendar.get(Calendar.DAY_OF_MONTH);

        Log.d(TAG, "current day "+ current_day + "/" + current_month + "/" + current_year);
        Log.d(TAG, "date of birth: " + u_date_of_brith);

        // Stored birthday is in "year-month-day" form
        try {
            // For example, "1990-5-21" gives Year 1990, Month 5 and Day 21; for the "null" marker,
            // parseInt throws, the catch only prints the trace, and the fields stay 0, which
            // getDob never uses in that case.
            StringTokenizer st =
                    new StringTokenizer(u_date_of_brith, "-");
            Year = Integer.parseInt(st.nextToken());
            Log.d(TAG, "day :" + Day);
            Month = Integer.parseInt(st.nextToken());
            Log.d(TAG, "month : " + Month);
            Day = Integer.parseInt(st.nextToken());
            Log.d(TAG, "year : " + Year);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fires only when the user changes the selection, so gender stays null if the preselected
        // button is kept, and onUpdateData then falls back to its default.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio_man.isChecked()) {
                    gender = "male";
                } else {
                    gender = "female";
                }
            }
        });

        // Only logs focus changes; it does not validate or change the number.
        edtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.isFocused()) {
                    Log.e(TAG, "onFocusChange: not focused");
                    String phoneNumber = edtPhone.getText().toString();
                    return;
                } else {
                    Log.e(TAG, "onFocusChange: focused");
                }
            }
        });
    }

    // Null or empty text is rejected first; otherwise the whole string must match Android's
    // Patterns.PHONE.
    private static boolean isValidPhoneNumber(String phoneNumber)
    {
        if (TextUtils.isEmpty(phoneNumber)) return false;
        else if (Patterns.PHONE.matcher(phoneNumber).matches()) {
            return true;
        } else {
            return false;
        }
    }

    // Lets the picker detect the dialing code after the plus, so "+959..." selects country code
    // 95.
    private void setCountryCode(String phoneNumber){
        if( (phoneNumber.length() > 0) && phoneNumber.startsWith("+") ){
            ccp.setFullNumber(phoneNumber);
        }
    }

    // Rewrites the typed number into international form using strCountryCode, storing the result
    // in u_phone_number; invalid input only shows an error dialog and leaves u_phone_number
    // unchanged.
    private void checkPhoneNumber() {
        String phoneNumber = edtPhone.getText().toString();
        // Stays empty for empty input, so none of the prefix branches below can match it.
        String first_character="";
        if(!phoneNumber.equals("")){
            first_character = phoneNumber.substring(0, 1);
        }

        if (isValidPhoneNumber(phoneNumber)) {
            // With strCountryCode "+95", "+959123" already carries the code and is kept as it is.
            if (phoneNumber.startsWith(strCountryCode)) {
                u_phone_number =  phoneNumber;
            }
            else if(first_character.equals("0")){
                // A leading trunk zero is dropped: "09123" becomes "+95" + "9123" = "+959123".
                String substring = phoneNumber.substring(1, phoneNumber.length());
                Log.i("phoneNumber substring",substring);
                u_phone_number =  strCountryCode + substring;
            }
            else if(first_character.equals("+")){
                // A different plus prefix has its first three characters replaced: "+66812"
                // becomes "+95" + "812".
                String substring = phoneNumber.substring(3, phoneNumber.length());
                Log.i("phoneNumber substring",substring);
                u_phone_number = strCountryCode + substring;
            }
            else {
                // Bare digits get the code added in front: "9123" becomes "+959123".
                u_phone_number = strCountryCode + phoneNumber;
            }
        }else{
            Data.dialogErrorHandlerWithoutAction(EditProfileActivity.this,"Error","Your number is not valid. \nPlease try again!");
        }
    }

    private void enableInputs() {
        btnUpdate.setEnabled(true);
        layoutPicture.setEnabled(true);
        edtFirstName.setEnabled(true);
        edtLastName.setEnabled(true);
        edtNickName.setEnabled(true);
        edtPhone.setEnabled(true);
        radio_man.setEnabled(true);
        radio_woman.setEnabled(true);
        dobLayout.setEnabled(true);
        edtBiography.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    // Hides the keyboard, then starts the cropper with an oval shape and a 4:4 (square) ratio; its
    // result comes back to onActivityResult under the cropper's request code.
    @OnClick(R.id.layoutPicture)
    public void onCameraLayout(RelativeLayout v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (EditProfileActivity.this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(EditProfileActivity.this.getCurrentFocus().getWindowToken(), 0);
        }

        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropShape(CropImageView.CropShape.OVAL)
                .setAspectRatio(4,4)
                .start(this);
    }

    // Starts HomepageActivity explicitly with this user's id as "own_id", finishes this screen,
    // and sets the slide transition for that switch.
    @OnClick(R.id.toolbarBackIcon)
    public void onBack(ImageView v) {
        Intent i = new Intent(this,HomepageActivity.class);
        i.putExtra("own_id",u_id);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    // Compresses the bitmap to JPEG at quality 100 and Base64-encodes the bytes with the DEFAULT
    // flag, which wraps the output in lines.
    private String encodeImage(Bitmap bm)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String encImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encImage;
    }

    @OnClick(R.id.btnUpdate)
    public void onUpdateData(Button v) {
        hideKeyboard();
        // Every input is disabled so that the form cannot be edited or sent again while the
        // request is running.
        btnUpdate.setEnabled(false);
        layoutPicture.setEnabled(false);
        edtFirstName.setEnabled(false);
        edtLastName.setEnabled(false);
        edtLastName.setEnabled(false);
        edtNickName.setEnabled(false);
        edtPhone.setEnabled(false);
        radio_man.setEnabled(false);
        radio_woman.setEnabled(false);
        dobLayout.setEnabled(false);
        edtBiography.setEnabled(false);

        if(image_updated){
            BitmapDrawable drawable=(BitmapDrawable) profilePhoto.getDrawable();

            String smallencode=encodeImage(drawable.getBitmap());
            Log.v(TAG,"smallencode:"+smallencode);

            SharedPreferences prefs2=getSharedPreferences("User",MODE_PRIVATE);
            String bigimage=prefs2.getString("bigimage",null);
            Log.v(TAG,"bigString:"+bigimage);
        }
        u_first_name=edtFirstName.getText().toString();
        u_last_name=edtLastName.getText().toString();
        u_nick_name=edtNickName.getText().toString();
        // Must run after the fields are read and before uploadAvatar, because it sets the
        // u_phone_number that is sent.
        checkPhoneNumber();
        if (!isValidPhoneNumber(edtPhone.getText().toString())) {
            enableInputs();
            return;
        }

        // The listener's lowercase value is used when present; otherwise the checked button
        // decides, with "MALE" for the man button.
        if (gender != null) {
            u_gender = gender;
        } else {
            u_gender = radio_woman.isChecked() ? "female" : "MALE";
        }

        Log.i("Gender",u_gender);

        u_date_of_brith = txtDob.getText().toString();

        // The literal "DOB" or a blank is turned into the "null" marker; any other text is sent
        // as it is.
        if (u_date_of_brith.equals("DOB") || u_date_of_brith.trim().isEmpty()) {
            u_date_of_brith = "null";
        } else {
            u_date_of_brith = txtDob.getText().toString();
        }
        // A local variable that shadows the field, so the u_biography field keeps the value loaded
        // in onCreate.
        String u_biography = edtBiography.getText().toString();
        // The network check only controls the log line; uploadAvatar is called either way, and a
        // missing connection shows up in its onFailure.
        if(Data.isNetworkAvailabe(this)){

            Log.e(TAG, "onUpdateData: "+uri );
        }
        // uri is null unless a crop succeeded, in which case no picture part is sent; gender is
        // reduced to "1" for any case of "MALE" and to "2" for anything else.
        uploadAvatar(uri,u_first_name,u_last_name,u_phone_number,u_gender.toUpperCase().equals("MALE")?"1":"2",u_date_of_brith,u_biography);
    }

    @OnClick(R.id.layout_dob)
    public void getDob(RelativeLayout v) {
        int day;
        int month;
        int year;
        // With no stored birthday the picker opens on today; otherwise it opens on the parsed or
        // last chosen Day, Month and Year.
        if (u_date_of_brith.equals("null")) {
            day = current_day;
            month = current_month;
            year = current_year;
            Log.d(TAG, "birth date: "+u_date_of_brith);
            Log.d(TAG, "bdate: " + day + "/" + month + "/" + year);
        } else {
            day = Day;
            month = Month;
            year = Year;
            Log.d(TAG, "bdate: " + day + "/" + month + "/" + year);
        }
        // The picker's months are zero-based, so a stored 1990-5-21 opens the picker at (1990, 4,
        // 21).
        month = month - 1;

        datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);
        datePickerDialog.setThemeDark(false);
        datePickerDialog.showYearPickerFirst(false);
        datePickerDialog.setAccentColor(Color.parseColor("#ff1a00"));
        datePickerDialog.setTitle("");

        // The OK and Cancel labels are set on the dialog after it has been shown.
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
        datePickerDialog.setOkText("OK");
        datePickerDialog.setCancelText("Cancel");

    }

    // Adds 1 back to the zero-based month and builds the date without zero padding, so (2000, 0,
    // 5) becomes "2000-1-5", the same year-month-day form that onCreate parses.
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int dayOfMonth) {
        month = month + 1;
        String date = year + "-" + month + "-" + dayOfMonth;
        Day = dayOfMonth;
        Month = month;
        Year = year;

        DurationYear(year, date);
    }

    // The age is only the difference between the two years, ignoring month and day; it must be
    // more than 10, so in 2024 a year of 2013 is accepted and 2014 (age 10) clears the field and
    // shows an error dialog.
    private void DurationYear(int year, String date) {
        int crrentyear = Calendar.getInstance().get(Calendar.YEAR);
        int age = crrentyear - year;
        Log.d(TAG, "AGE: " + age);

        if (age > 10) {
            Log.d(TAG, "DATE : " + date);

            txtDob.setText(date);
            Log.d(TAG, "success age");


        } else {
            txtDob.setText("");
            Data.dialogErrorHandler(EditProfileActivity.this,getResources().getString(R.string.alert),getString(R.string.error_date));

            Log.d(TAG, "please put again.");

        }
    }

    // super.onBackPressed already finishes this activity; HomepageActivity is then started with
    // "own_id", as in onBack.
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this,HomepageActivity.class);
        i.putExtra("own_id",u_id);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // Hides the keyboard using the window token of the given view, so the caller must pass a view
    // that is attached to a window.
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    // The visible time is logged in whole seconds through integer division, so 4500 ms is logged
    // as 4.
    @Override
    protected void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        Log.e(TAG, "DURATION : " + String.valueOf((endTime - startTime) / 1000));

        SharedPreferences prefs = getSharedPreferences("User", MODE_PRIVATE);
        String u_id = prefs.getString("u_id", null);
        String u_token = prefs.getString("u_token", null);
    }



    // Sends a duration and message with the stored authorization; a 200 with the exact expected
    // message logs the message, a 401 sends the user to PhoneLoginActivity and closes this screen,
    // and other codes log the "message" field of the JSON error body.
    public void sendUserLog(int durtion, final String message) {
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        String Authrization = prefs.getString("authorization", null);
        ServiceApi api = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

        Call<JSONResponse> userCall = api.sendUserLog(Authrization, durtion, message);
        userCall.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG, message);
                    } else {
                        Log.i(TAG, "uknown message upload taks");
                    }
                } else if (response.code() == 401) {
                    Intent intent = new Intent(EditProfileActivity.this, PhoneLoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    try {

                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            // Network failures are ignored without feedback.
            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
            }
        });

    }
    // The try block catches the exception thrown when no view has focus, because getCurrentFocus
    // then returns null.
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(EditProfileActivity.this.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Opens a chooser for openable images when write storage permission is held; otherwise it
    // requests the permission, and onRequestPermissionsResult calls this method again once it is
    // granted.
    private void startGalleryApp() {
        if (Permissions.isGranted(EditProfileActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.title_choose_image)), REQUEST_CHOOSE_PHOTO);
        } else {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    // Set only by a successful crop in onActivityResult and read by onUpdateData; it stays null
    // until then.
    Uri uri;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // 203 is the request code used by the image cropper
        if (requestCode == 203) {

            // The cropper's result holds either the uri of the cropped file or an error; a cancel
            // matches neither branch below, so uri keeps its previous value.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                uri = result.getUri();
                Log.i("ImageCroped",String.valueOf(uri));
                Log.i("file",String.valueOf(new File(uri.getPath())));
                // The cropped file is shown at once, but it is only uploaded when Update is
                // pressed.
                Picasso.with(this).load(result.getUri()).into(profilePhoto);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Only one permission is requested, so only the first grant result is checked; on a
            // denial nothing happens.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startGalleryApp();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    // Builds a multipart request: an optional "users_avatar" file part made from the uri's path
    // and six text/plain parts, sent through uploadAvatarProfile with the stored authorization.
    public void uploadAvatar(Uri uri, String first_name, String last_name, String phone, String gender, String birthday, String biography) {


        MultipartBody.Part avatarFile = null;
        if (uri != null) {
            File file = new File(uri.getPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            avatarFile = MultipartBody.Part.createFormData("users_avatar", file.getName(), requestFile);
            Log.i("body",String.valueOf(avatarFile));
        }
        RequestBody mFirstName = RequestBody.create(MediaType.parse("text/plain"), first_name);
        RequestBody mLastName = RequestBody.create(MediaType.parse("text/plain"), last_name);
        RequestBody mPhone = RequestBody.create(MediaType.parse("text/plain"), phone);
        RequestBody mGender = RequestBody.create(MediaType.parse("text/plain"), gender);
        RequestBody mBirthday = RequestBody.create(MediaType.parse("text/plain"), birthday);
        RequestBody mBiography=RequestBody.create(MediaType.parse("text/plain"),biography);

        ServiceApi apiNew = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> fbLoginCall = apiNew.uploadAvatarProfile(authorization, avatarFile, mFirstName, mLastName, mPhone, mGender, mBirthday,mBiography);


        fbLoginCall.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "onResponse: edit profile "+response.code() );
                // Only a 200 with exactly "Update profile successfully" updates the cache; the
                // server's returned values, not the local ones, are stored, and gendersId 1 is
                // saved as "MALE" and any other id as "FEMALE".
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Update profile successfully")) {
                        Success json = response.body().getSuccess();
                        SharedPreferences.Editor editor = getSharedPreferences("User",MODE_PRIVATE).edit();
                        editor.putString("u_profile_pic",json.getUsersAvatar());
                        editor.putString("u_first_name",json.getUsersFirstName());
                        editor.putString("u_last_name",json.getUsersLastName());
                        editor.putString("u_phone_number",json.getUsersPhone());
                        editor.putString("u_gender",json.getGendersId()==1?"MALE":"FEMALE");
                        editor.putString("u_date_of_brith",json.getUsersBirthday());
                        editor.putString("u_biography",json.getUsersBio());
                        // commit writes the preferences synchronously, so the new values are on
                        // disk before the success dialog can send the user to HomepageActivity.
                        editor.commit();
                        Log.e(TAG, "onResponse: edit profile success");

                        dialogAlert(EditProfileActivity.this,getResources().getString(R.string.alert),"Your Profile has been updated successfully.",false);

                    }
                } else if (response.code() == 401) {

                    // On 401 a session-expired dialog is shown.
                    Data.dialogErrorHandler(EditProfileActivity.this,getResources().getString(R.string.alert),getResources().getString(R.string.sessionExp));

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                        // The server's error message is shown with isError true, so the dialog
                        // stays on this screen, and the inputs are turned back on for another try.
                        dialogAlert(EditProfileActivity.this,getResources().getString(R.string.alert),jObjError.getString("message"),true);

                        btnUpdate.setEnabled(true);
                        layoutPicture.setEnabled(true);
                        edtFirstName.setEnabled(true);
                        edtLastName.setEnabled(true);
                        edtLastName.setEnabled(true);
                        edtNickName.setEnabled(true);
                        edtPhone.setEnabled(true);
                        radio_man.setEnabled(true);
                        radio_woman.setEnabled(true);
                        dobLayout.setEnabled(true);
                        edtBiography.setEnabled(true);
                    } catch (Exception e) {
                        enableInputs();
                        dialogAlert(EditProfileActivity.this,getResources().getString(R.string.alert),getString(R.string.error_msg),true);
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Log.i("Response", "Fail");
                // Any transport failure is reported as no internet connection, and the inputs are
                // turned back on for another try.
                enableInputs();
                Data.dialogErrorHandler(EditProfileActivity.this,getResources().getString(R.string.alert),getResources().getString(R.string.no_internet_connection));

            }
        });
    }

    // Shows the custom alert layout with title and message passed through Rabbit.zg2uni; the
    // button always dismisses it, and when isError is false it also goes back to HomepageActivity
    // with "own_id" and finishes this screen.
    public void dialogAlert(final Activity mContext, String title, String message,boolean isError){
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.alert_dialog);
        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txt_message = (TextView) dialog.findViewById(R.id.txt_message);
        Button positif=(Button)dialog.findViewById(R.id.btn_positif);

        title = Rabbit.zg2uni (title);
        message= Rabbit.zg2uni(message);

        txt_title.setText(title);
        txt_message.setText(message);

        positif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if(!isError){
                    Intent i = new Intent(EditProfileActivity.this,HomepageActivity.class);
                    i.putExtra("own_id",u_id);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        });
        // A transparent background, centered full-width window; assigning flags replaces every
        // window flag with FLAG_DIM_BEHIND alone.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(wlp);

        dialog.show();
    }
    // Static, so the single connection dialog and its guard flag are shared by all instances of
    // this activity.
    private static Dialog noConDialog;
    public static boolean isDialogShowed=false;

    // Returns at once while a dialog is showing; the flag is reset both on dismiss and by the
    // button, so the next call can show a new one.
    public static void callDialogBox(String message, Context context){
        if(isDialogShowed){return;}
        isDialogShowed=true;
        noConDialog=new Dialog(context);
        noConDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isDialogShowed=false;
                if (noConDialog == dialog) {
                    noConDialog = null;
                }
            }
        });
        noConDialog.setContentView(R.layout.bad_connection_dialog);
        TextView txt_title = (TextView) noConDialog.findViewById(R.id.txt_title);
        TextView txt_message = (TextView) noConDialog.findViewById(R.id.txt_message);
        Button negative=(Button)noConDialog.findViewById(R.id.btn_negative);
        Button positif=(Button)noConDialog.findViewById(R.id.btn_positif);

        String lan=new SharePreferenceUtil(context).getLanguageSet();
        new LanUtility();

        // A message that matches, ignoring case, the no_internet_connection or error_msg text is
        // replaced with the resource for the current branch; any other message is shown as it is.
        if (MDetect.INSTANCE.isUnicode()) {
            txt_title.setText(R.string.alert_un);
            if(message.equalsIgnoreCase(context.getResources().getString(R.string.no_internet_connection)))
                txt_message.setText(R.string.no_internet_connection_un);
            else if(message.equalsIgnoreCase(context.getResources().getString(R.string.error_msg)))
                txt_message.setText(R.string.error_msg_un);
            else
            txt_message.setText(message);
            positif.setText(R.string.invitation_ok_un);
        } else {
            txt_title.setText(R.string.alert);
            if(message.equalsIgnoreCase(context.getResources().getString(R.string.no_internet_connection)))
                txt_message.setText(R.string.no_internet_connection);
            else if(message.equalsIgnoreCase(context.getResources().getString(R.string.error_msg)))
                txt_message.setText(R.string.error_msg);
            else
                txt_message.setText(message);
            positif.setText(R.string.invitation_ok);
        }

        // The negative button is made INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        negative.setVisibility(View.INVISIBLE);positif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDialogShowed=false;
                noConDialog.dismiss();
            }
        });
        noConDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = noConDialog.getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Clears the dim flag with a bit mask and leaves the other window flags as they are.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        noConDialog.show();
    }
}

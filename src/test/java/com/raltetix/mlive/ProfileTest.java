/*
 * Robolectric tests that drive the profile screens through AppHost taps and typing, then check
 * both the widgets on screen and the user record held by host.backend. Most tests start from
 * profile(), which signs a new user in, launches the app, opens the profile tab and dismisses a
 * dialog, leaving host and me set for the helpers below. Tests that must seed backend data before
 * launch do those steps by hand. stored() is read again after each action, so assertions see the
 * record as the backend holds it at that moment rather than a copy taken earlier.
 */
package com.raltetix.mlive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My profile, editing it, linking accounts, settings, feedback, activity log. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set anew by each test, through profile() or by hand; stored() and checked() read it, so it
     * must be set before they are called.
     */
    private AppHost host;
    /**
     * The record signedIn returned; only its id and token are read later, while current field
     * values come from stored().
     */
    private JsonObject me;

    /** Signs in, opens the profile tab and dismisses the Play services dialog this host gives. */
    private AppHost profile(String phone) throws Exception {
        host = new AppHost();
        me = host.signedIn(phone);
        host.launch();
        // The session is saved before launch so the app opens signed in, and the dialog is
        // dismissed before returning so callers can tap profile views straight away.
        return host.tap("layout_profil").tap("android:button1");
    }

    private JsonObject stored() {
        // Fetched by id on every call, so each assertion sees the backend's current record,
        // including edits the app has just sent.
        return host.backend.findUser("id_users", me.get("id_users").getAsString());
    }

    private boolean checked(String id) {
        // The view must be a CompoundButton such as a switch; any other view type makes the cast
        // throw ClassCastException.
        return ((CompoundButton) host.view(id)).isChecked();
    }

    @Test
    public void profileTabShowsMeAndOpensEachEntry() throws Exception {
        profile("+95920001");
        assertEquals("Test User", host.text("tvUserName"));
        assertEquals("0", host.text("txtCoin"));
        assertEquals("0", host.text("follower_count"));
        assertTrue(host.view("btn_link_to_facebook").isShown());
        // Pairs of the view id to tap and the screen name it must open.
        String[][] entries = {{"layoutCoin", "NewNutsActivity"}, {"layoutSetting", "SettingActivity"},
                {"layoutReferFriend", "ReferFriendActivity"}, {"layoutFeedback", "FeedbackActivity"}, {"imgButtonEditProfile", "EditProfileActivity"}};
        for (String[] entry : entries) {
            host.tap(entry[0]);
            assertEquals(entry[1], host.screen());
            // Finishing returns to the profile tab, and settle lets that return complete before
            // the next tap. A dialog shown again on return is dismissed so it cannot cover the
            // next entry.
            host.current().finish();
            host.settle();
            if (host.dialog() != null) host.tap("android:button1");
        }
    }

    @Test
    public void editProfileSendsFormAndAvatar() throws Exception {
        profile("+95920002");
        host.tap("imgButtonEditProfile");
        // The form starts with the phone number saved at sign-in.
        assertEquals("+95920002", host.text("edtPhone"));
        host.type("edtFirstName", "Mya").type("edtLastName", "Win").type("edtPhone", "0977777").type("edtBiography", "Hello");
        host.tap("radio_woman").tap("layoutPicture");
        WalletHost.pickImage(host, "stubs/server/files/avatar.png");
        host.tap("btnUpdate");
        assertEquals("Your Profile has been updated successfully.", host.text("txt_message"));
        host.tap("btn_positif");
        if (host.dialog() != null) host.tap("android:button1");
        assertEquals("Mya Win", host.text("tvUserName"));
        // The typed 0977777 is stored as +95977777: the leading 0 gives way to the +95 prefix.
        assertEquals("+95977777", stored().get("users_phone").getAsString());
        assertEquals("Hello", stored().get("users_bio").getAsString());
        assertEquals("Female", stored().getAsJsonObject("genders").get("genders_name").getAsString());
        String avatar = stored().get("users_avatar").getAsString();
        // The uploaded bytes are looked up in backend.files under the last path segment of the
        // stored avatar address. For example, an address ending in /abc.png is looked up as
        // abc.png, and those bytes must equal the picked file.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/avatar.png")), host.backend.files.get(avatar.substring(avatar.lastIndexOf('/') + 1)));
        // The app also keeps the same avatar address in the User preferences under u_profile_pic.
        assertEquals(avatar, host.app.getSharedPreferences("User", Context.MODE_PRIVATE).getString("u_profile_pic", null));
    }

    @Test
    public void editProfileKeepsUntouchedGenderAndBirthday() throws Exception {
        host = new AppHost();
        me = host.signedIn("+95920011");
        // Gives the user the gender catalogue entry with id 2 before launch, so the form opens
        // with a gender already set. Update is then tapped without touching gender or birthday.
        stored().add("genders", host.backend.catalogue("genders", "id_genders", "2"));
        host.launch();
        host.tap("layout_profil").tap("android:button1").tap("imgButtonEditProfile").tap("btnUpdate");
        assertEquals("Your Profile has been updated successfully.", host.text("txt_message"));
        assertEquals("Female", stored().getAsJsonObject("genders").get("genders_name").getAsString());
        // An untouched birthday ends up stored as the text null rather than as a date.
        assertEquals("null", stored().get("users_birthday").getAsString());
    }

    @Test
    public void profileFormRefusesTakenPhoneAndYoungBirthday() throws Exception {
        profile("+95920003");
        // Another account now owns +95977778, the number that the later typed 0977778 maps to.
        host.post("api/v2/user/login/registerguest", "users_phone=%2B95977778&users_password=secret1&users_first_name=Other&users_last_name=User");
        host.tap("imgButtonEditProfile");
        host.tap("layout_dob");
        DatePickerDialog picker = (DatePickerDialog) host.current().getFragmentManager().findFragmentByTag("DatePickerDialog");
        // Picks a date five years before the current year, in month 0, which must be refused with
        // a message dialog.
        picker.onDayOfMonthSelected(Calendar.getInstance().get(Calendar.YEAR) - 5, 0, 5);
        host.tap("mdtp_ok");
        assertEquals("Please enter a valid date of birth.", host.text("android:message"));
        host.tap("android:button1").tap("layout_dob");
        // Looked up again after the second tap on layout_dob, so the date goes to the picker now
        // on screen.
        picker = (DatePickerDialog) host.current().getFragmentManager().findFragmentByTag("DatePickerDialog");
        // The month passed here is zero-based: month 4 shows as 5, giving 1990-5-21 on screen.
        picker.onDayOfMonthSelected(1990, 4, 21);
        host.tap("mdtp_ok");
        assertEquals("1990-5-21", host.text("txtDob"));
        host.type("edtPhone", "0977778").tap("btnUpdate");
        assertEquals("The users phone has already been taken.", host.text("txt_message"));
        host.tap("btn_positif");
        // After the refusal the form stays open, Update can be pressed again, and the stored phone
        // keeps its old value.
        assertEquals("EditProfileActivity", host.screen());
        assertTrue(host.view("btnUpdate").isEnabled());
        assertEquals("+95920003", stored().get("users_phone").getAsString());
    }

    @Test
    public void facebookAccountIsLinkedToMine() throws Exception {
        profile("+95920008");
        AccessToken.setCurrentAccessToken(null); // a fresh install holds no Facebook session (the SDK keeps it in a static)
        host.tap("btn_link_to_facebook");
        // Completes the Facebook sign-in with id 555, the name Mya Win and that email, which leads
        // to the merge prompt.
        AccountHost.facebookSignsIn(host, "555", "Mya", "Win", "mya@example.com");
        assertEquals("Are you sure want to merge this account to facebook ?", host.text("txt_message"));
        host.tap("btn_positif");
        assertEquals("Merge account success !", host.text("txt_message"));
        host.tap("btn_positif");
        assertEquals("mya@example.com", host.text("tv_connected_facebook"));
        assertEquals("555", stored().get("users_facebook_id").getAsString());
        // Linking the same Facebook id again through the API with my token is refused with code
        // 400.
        JsonObject again = WalletHost.post(me.get("users_token").getAsString(), "api/v2/user/connectingaccount",
                "users_email=mya%40example.com&users_provider=facebook&users_provider_id=555");
        assertEquals(400, again.get("code").getAsInt());
    }

    @Test
    public void facebookEmailOfAnotherUserIsNamedBeforeMerge() throws Exception {
        profile("+95920009");
        // Registers another user with the email that the Facebook account will bring.
        host.post("api/v2/user/login/registerguest", "users_phone=%2B95920010&users_password=secret1&users_email=aye%40example.com");
        AccessToken.setCurrentAccessToken(null); // a fresh install holds no Facebook session (the SDK keeps it in a static)
        host.tap("btn_link_to_facebook");
        AccountHost.facebookSignsIn(host, "556", "Aye", "Aye", "aye@example.com");
        // The message must name the other account; only its ending, via facebook, is checked.
        assertTrue(host.text("txt_message").endsWith(" via facebook"));
    }

    @Test
    public void liveNotificationSwitchIsSavedForMe() throws Exception {
        profile("+95920004");
        host.tap("layoutSetting");
        assertTrue(checked("live_switch"));
        // Tapping the switch writes 0 to the stored setting at once, before the screen is left.
        host.tap("live_switch");
        assertEquals(0, stored().get("firebase_notifications_live").getAsInt());
        host.back();
        if (host.dialog() != null) host.tap("android:button1");
        // Reopening settings must read the saved value back, so the switch now shows unchecked.
        host.tap("layoutSetting");
        assertFalse(checked("live_switch"));
    }

    @Test
    public void englishIsSavedAndAppliedToPages() throws Exception {
        profile("+95920005");
        host.tap("layoutSetting").tap("radio_eng");
        assertEquals("English", host.app.getSharedPreferences("LANGUAGE_SETTING", Context.MODE_PRIVATE).getString("language_set", null));
        // Choosing English both stores the choice and switches the app's resource locale to en.
        assertEquals("en", host.app.getResources().getConfiguration().locale.getLanguage());
        host.back();
        if (host.dialog() != null) host.tap("android:button1");
        host.tap("layoutFeedback");
        // The feedback page address carries the language code and then my id. Here the code is en,
        // against mm in feedbackOpensFormForMe, where no language was chosen.
        assertEquals("https://api.example/feedback/en/" + me.get("id_users").getAsString(),
                shadowOf((WebView) host.view("feedback_webview")).getLastLoadedUrl());
    }

    @Test
    public void languageSwitchAsksThenApplies() throws Exception {
        profile("+95920008");
        host.tap("layoutSetting").tap("language_switch");
        // Confirming the prompt leaves the app on HomepageActivity with the en locale applied.
        host.tap("btn_ok");
        assertEquals("en", host.app.getResources().getConfiguration().locale.getLanguage());
        assertEquals("HomepageActivity", host.screen());
    }

    @Test
    public void ownVlogsStayAfterAnotherScreen() throws Exception {
        host = new AppHost();
        me = host.signedIn("+95920009");
        // The clip is uploaded before launch, so my profile lists it when first shown.
        VlogTest.upload(host, me.get("users_token").getAsString(), "My clip");
        host.launch().tap("layout_profil").tap("android:button1");
        host.tap("layoutReferFriend");
        // Finishing the refer-a-friend screen returns to the profile. The list must still hold the
        // one clip, neither emptied nor doubled.
        host.current().finish();
        host.settle();
        assertEquals(1, ((RecyclerView) host.view("recycler_view_vloglist")).getAdapter().getItemCount());
    }

    @Test
    public void feedbackOpensFormForMe() throws Exception {
        profile("+95920006");
        host.tap("layoutFeedback");
        assertEquals("Feedback", host.text("toolbarMiddleText"));
        assertEquals("https://api.example/feedback/mm/" + me.get("id_users").getAsString(),
                shadowOf((WebView) host.view("feedback_webview")).getLastLoadedUrl());
    }

    @Test
    public void activityIsLoggedForTheUser() throws Exception {
        host = new AppHost();
        me = host.signedIn("+95920007");
        // Opens the top rank list from the explore tab, which must add an activity log entry.
        host.launch().tap("layout_explore").tap("toprank_more");
        // Only the newest entry is read, so entries logged earlier in the run do not affect the
        // check.
        JsonObject log = host.backend.activities.get(host.backend.activities.size() - 1);
        assertEquals(me.get("id_users").getAsInt(), log.get("users_id").getAsInt());
        assertEquals("3", log.get("activities_id").getAsString());
        assertEquals("TopRank Activity", log.get("log_activities_parameter").getAsString());
    }
}

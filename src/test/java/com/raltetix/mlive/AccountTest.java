package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign up, log in (phone, Facebook), password change, e-mail, tutorial, logout, policy pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Each test is a fresh install: no Facebook session is left from an earlier test (the SDK keeps it statically). */
    @Before
    public void freshInstall() {
        // The token is cleared only when the SDK reports itself initialized, so a run where the
        // SDK has not started yet skips the call.
        if (FacebookSdk.isInitialized()) AccessToken.setCurrentAccessToken(null);
    }

    /** The login chooser, past the Play services notice. */
    private static AppHost chooser(AppHost host) {
        host.launch();
        // When a dialog shows on first launch, its positive button dismisses it; when none shows,
        // the chooser is already on top.
        if (host.dialog() != null) host.tap("android:button1");
        return host;
    }

    /** Phone sign-up up to the number screen's answer. */
    private static AppHost enterNumber(AppHost host, String number) {
        // The agreement's positive button must be tapped before the number screen appears; the
        // caller then gets the host showing the app's answer to the number, either the next screen
        // or an error dialog.
        chooser(host).tap("btn_phone").tap("btn_signup").tap("login_agree_positive");
        return host.type("editText_carrierNumber", number).tap("btn_next");
    }

    private static SharedPreferences user(AppHost host) {
        // The login state these tests check lives in this file, e.g. "authorization" holding
        // "Bearer " plus the backend's users_token.
        return host.app.getSharedPreferences("User", Context.MODE_PRIVATE);
    }

    private static JsonObject register(AppHost host, String phone, String device) throws Exception {
        // The plus of an international number is sent as %2B because a raw + in a form body
        // decodes as a space, so "+95911111111" goes out as "%2B95911111111".
        return host.post("api/v2/user/login/registerguest", "users_phone=" + phone.replace("+", "%2B")
                + "&users_password=secret1&users_first_name=Bo&users_last_name=Aung&users_last_device=" + device).getAsJsonObject("success");
    }

    private static String message(AppHost host) {
        // AppHost looks in the top dialog before the screen, so this reads the message of the
        // alert that is showing.
        return host.text("android:message");
    }

    @Test
    public void signUpWithPhoneNumber() throws Exception {
        // Worked case: the local "0912345678" must come back as "+95912345678", with the leading 0
        // dropped and +95 put in front.
        AppHost host = enterNumber(new AppHost(), "0912345678");
        assertEquals("+95912345678", host.text("tv_phone_number"));
        AccountHost.smsArrives(host).tap("btn_next");
        assertEquals("RegistrationGuestActivity", host.screen());
        host.type("et_email", "ann@example.com").type("et_f_name", "Ann").type("et_l_name", "Lee")
                .type("et_password", "secret12").tap("female").tap("btn_signup");
        assertEquals("TutorialActivity", host.screen());
        JsonObject made = host.backend.findUser("users_phone", "+95912345678");
        assertEquals("Female", made.getAsJsonObject("genders").get("genders_name").getAsString());
        // This is the device id AppHost sets on the shadow TelephonyManager, so the app must send
        // the phone's id as users_last_device.
        assertEquals("356938035643809", made.get("users_last_device").getAsString());
        assertEquals("Bearer " + made.get("users_token").getAsString(), user(host).getString("authorization", null));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        // The number has no leading 0 here; a one-digit code is typed instead, and the app must
        // refuse it and stay on the code screen.
        AppHost host = enterNumber(new AppHost(), "912345678");
        host.type("et_code", "1").tap("btn_next");
        assertEquals("The code is not valid. \nPlease try again!", message(host));
        assertEquals("InputCodeActivity", host.screen());
    }

    @Test
    public void takenNumberOrDeviceIsRefused() throws Exception {
        AppHost host = new AppHost();
        // The number is taken by a user on another device, so only the phone rule can refuse it.
        register(host, "+95911111111", "another");
        enterNumber(host, "911111111");
        assertEquals("Phone number already used. \nPlease use another phone number to register another account.", message(host));
        // A fresh number registered with this phone's device id: entering yet another number
        // (933333333) now trips the device rule instead.
        register(host, "+95922222222", "356938035643809");
        host.back().type("editText_carrierNumber", "933333333").tap("btn_next");
        assertEquals("This device have already registered an account.\nPlease use another device to register another account.", message(host));
        assertEquals("OTPActivity", host.screen());
    }

    @Test
    public void registrationFormChecksFieldsInOrder() throws Exception {
        AppHost host = AccountHost.smsArrives(enterNumber(new AppHost(), "944444444")).tap("btn_next");
        // Rows are field id, text, expected message, and they are cumulative: earlier fields keep
        // their text, so each tap moves the check one field on. The rows' order must match the
        // form's order of checks.
        String[][] steps = {{"et_email", "", "Email address can't be empty"}, {"et_email", "ann", "Email address is invalid"},
                {"et_email", "ann@example.com", "First name can't be empty"}, {"et_f_name", "Ann", "Last name can't be empty"},
                {"et_l_name", "Lee", "Password can't be empty"}};
        for (String[] step : steps) {
            host.type(step[0], step[1]).tap("btn_signup");
            assertEquals(step[2], message(host));
            // Dismisses the error dialog so the next row types into the form.
            host.back();
        }
        // No row completes the form, so no user with this number may exist.
        assertNull(host.backend.findUser("users_phone", "+95944444444"));
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        AppHost host = new AppHost();
        register(host, "+95955555555", "x");
        chooser(host).tap("btn_phone").tap("btn_login");
        // A dialog may cover the login form; back dismisses it only when one shows.
        if (host.dialog() != null) host.back();
        host.type("et_phone_number", "+95955555555").type("et_password", "wrong").tap("btn_login");
        // A wrong password is reported with this number message.
        assertEquals("Your number is not valid. \nPlease try again!", message(host));
        host.back().type("et_password", "secret1").tap("btn_login");
        assertEquals("HomepageActivity", host.screen());
        String token = host.backend.findUser("users_phone", "+95955555555").get("users_token").getAsString();
        assertEquals("Bearer " + token, user(host).getString("authorization", null));
    }

    @Test
    public void forgottenPasswordIsChanged() throws Exception {
        AppHost host = new AppHost();
        register(host, "+95966666666", "x");
        chooser(host).tap("btn_phone").tap("btn_login");
        if (host.dialog() != null) host.back();
        host.tap("tvForgotPassword").type("et_phone_number", "+95966666666").type("et_password", "newpass1")
                .type("et_confirm_password", "newpass2").tap("btn_submit");
        // The mismatch is tried first; nothing may change until both fields agree.
        assertEquals("The password confirmation does not match.", message(host));
        host.back().type("et_confirm_password", "newpass1").tap("btn_submit");
        assertEquals("Password successfully changed.", message(host));
        // The two backs close the success dialog and then the reset screen. Reaching home with
        // "newpass1" proves the backend stored the new password.
        host.back().back().type("et_phone_number", "+95966666666").type("et_password", "newpass1").tap("btn_login");
        assertEquals("HomepageActivity", host.screen());
    }

    @Test
    public void logInWithFacebook() throws Exception {
        AppHost host = chooser(new AppHost()).tap("btn_fb").tap("login_agree_positive");
        AccountHost.facebookSignsIn(host, "10001", "Bo", "Aung", "bo@example.com");
        assertEquals("TutorialActivity", host.screen());
        // Social users are found by users_provider_id, since they have no phone.
        JsonObject made = host.backend.findUser("users_provider_id", "10001");
        assertEquals("facebook", made.get("users_provider").getAsString());
        // The Facebook e-mail is also kept locally under u_email.
        assertEquals("bo@example.com", user(host).getString("u_email", null));
        assertEquals("Bearer " + made.get("users_token").getAsString(), user(host).getString("authorization", null));
    }

    @Test
    public void socialLoginWithoutEmailAsksForOne() throws Exception {
        AppHost host = chooser(new AppHost()).tap("btn_fb").tap("login_agree_positive");
        AccountHost.facebookSignsIn(host, "10002", "Cho", "Win", null);
        assertEquals("EmailActivity", host.screen());
        host.type("edtEmail", "cho@").tap("btn_continue");
        // "cho@" fails the form's check, so no account may be created yet.
        assertEquals("Invalid Email", host.text("textinput_error"));
        assertNull(host.backend.findUser("users_provider_id", "10002"));
        host.type("edtEmail", "cho@example.com").tap("btn_continue");
        assertEquals("HomepageActivity", host.screen());
        assertEquals("cho@example.com", host.backend.findUser("users_provider_id", "10002").get("users_email").getAsString());
    }

    @Test
    public void tutorialSlidesLeadHome() throws Exception {
        AppHost host = chooser(new AppHost()).tap("btn_fb").tap("login_agree_positive");
        AccountHost.facebookSignsIn(host, "10003", "Dee", "Naw", "dee@example.com");
        // Four taps in all: after two the label still reads NEXT, the third turns it into "Get
        // Started", and the fourth goes home.
        host.tap("btn_start").tap("btn_start");
        assertEquals("NEXT", host.text("btn_start"));
        host.tap("btn_start");
        assertEquals("Get Started", host.text("btn_start"));
        host.tap("btn_start");
        assertEquals("HomepageActivity", host.screen());
    }

    @Test
    public void logOutEndsSession() throws Exception {
        AppHost host = new AppHost();
        // signedIn writes the session into preferences, so the launch opens already signed in.
        String token = host.signedIn("+95977777777").get("users_token").getAsString();
        host.launch();
        if (host.dialog() != null) host.back();
        host.tap("layout_profil");
        if (host.dialog() != null) host.back();
        host.tap("layoutSetting").tap("logout_btn").tap("btn_positif");
        assertEquals("SelectLoginActivity", host.screen());
        assertNull(user(host).getString("authorization", null));
        HttpURLConnection profile = (HttpURLConnection) new URL(host.backend.base + "api/v2/user/profile").openConnection();
        profile.setRequestProperty("Authorization", "Bearer " + token);
        // A raw request with the old token must now get 401, so logging out has to revoke the
        // token on the backend, not only clear it locally.
        assertEquals(401, profile.getResponseCode());
    }

    @Test
    public void policyPagesOpen() throws Exception {
        AppHost host = new AppHost();
        host.signedIn("+95988888888");
        host.launch();
        if (host.dialog() != null) host.back();
        host.tap("layout_profil");
        if (host.dialog() != null) host.back();
        host.tap("layoutSetting").tap("layout_terms");
        assertEquals("TermsOfUseActivity", host.screen());
        host.tap("toolbarBackIcon").tap("layout_privacy");
        assertEquals("PrivacyActivity", host.screen());
        host.tap("toolbarBackIcon").tap("layout_about");
        // signedIn saved language "my", and the web pages are expected to load their /mm/ path.
        assertEquals("https://webapp.example/about/mm/", shadowOf((WebView) host.view("wvAboutUs")).getLastLoadedUrl());
        host.tap("toolbarBackIcon").tap("layout_faq");
        assertEquals("https://webapp.example/faq/mm/", shadowOf((WebView) host.view("wvFAQ")).getLastLoadedUrl());
    }
}

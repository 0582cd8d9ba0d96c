/*
 * Robolectric tests that sign a user in through AppHost, drive the app's screens by view id, and
 * check what the screens show and what the server stored. Each test starts a fresh AppHost and
 * signed-in user in the fields host and me, which the helpers read, so home or the same setup
 * written inline must run before any helper. Server state is set or checked directly with
 * WalletHost.post, using the user's token, and with host.backend.findUser. Each test signs in with
 * its own phone number.
 */
package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Nuts balance, recharge, redeem, event package, daily bonus, referral. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Replaced at the start of each test; the tap, text, view and page helpers all go through it.
     */
    private AppHost host;
    /**
     * The signed-in user's JSON as returned by signedIn; tests read id_users, users_token and
     * users_referral_code from it.
     */
    private JsonObject me;

    /**
     * Signs the user in before launch, so the app starts with that session already stored.
     */
    private AppHost home(String phone) throws Exception {
        host = new AppHost();
        me = host.signedIn(phone);
        return host.launch();
    }

    private String token(JsonObject user) {
        return user.get("users_token").getAsString();
    }

    /** Opens a tab of the home screen; the profile beside it asks for Play services, which this host lacks. */
    private void tab(String tab) {
        host.tap(tab).tap("android:button1");
    }

    /**
     * Returns the URL last loaded into the named WebView, read through Robolectric's shadow, so
     * nothing is fetched or rendered.
     */
    private String page(String webView) {
        return shadowOf((WebView) host.view(webView)).getLastLoadedUrl();
    }

    @Test
    public void nutsOverviewShowsBalanceFromProfile() throws Exception {
        home("+95910001");
        // The first daily bonus is claimed on the server before the tab opens, so the 5 nuts shown
        // must come from what the app loads, not from the bonus screen.
        WalletHost.post(token(me), "api/v2/bonus/dailybonus/update", "id_bonuses=1");
        tab("layout_nuts");
        assertEquals("5", host.text("tvNutsCount"));
        // The balance is also kept in the User preferences under u_coin_count.
        assertEquals("5", host.app.getSharedPreferences("User", Context.MODE_PRIVATE).getString("u_coin_count", null));
    }

    @Test
    public void rechargeOpensPaymentPageForUser() throws Exception {
        home("+95910002");
        tab("layout_nuts");
        host.tap("lnContainerRecharge");
        assertEquals("NewNutsActivity", host.screen());
        assertEquals("Recharge", host.text("toolbarMiddleText"));
        // The URL ends with the user's id_users, so a page opened for another account fails here.
        assertEquals("http://shop.example/recharge/mm/" + me.get("id_users").getAsString(), page("webView"));
    }

    @Test
    public void redeemOpensPaymentPageForUser() throws Exception {
        home("+95910003");
        tab("layout_nuts");
        host.tap("lnContainerRedeem");
        assertEquals("NewIncomeActivity", host.screen());
        assertEquals("http://shop.example/redeem/mm/" + me.get("id_users").getAsString(), page("webView"));
    }

    @Test
    public void eventPackageOpensShopPageForUser() throws Exception {
        host = new AppHost();
        me = host.signedIn("+95910004");
        LiveRoom room = new LiveRoom(host, "+95910010", "Evening");
        // The room hosted by +95910010 exists before launch and is then entered from the launched
        // app.
        host.launch();
        room.enter(host).tap("gift_box");
        VlogTest.pick(host, "gift_name", "Lantern");
        ((Spinner) host.view("gift_count_spinner")).setSelection(2); // 3, over the gift's limit of 2
        // Asking for more than the gift's limit leads, after the en_button tap, to the package
        // shop page.
        host.tap("btn_send").tap("en_button");
        assertEquals("BuyPackageActivity", host.screen());
        assertEquals("Event Promotion", host.text("toolbarMiddleText"));
        assertEquals("http://shop.example/package_content/mm/" + me.get("id_users").getAsString(), page("buy_package_webview"));
    }

    @Test
    public void dailyBonusClaimedOnceRaisesNuts() throws Exception {
        home("+95910005");
        host.tap("fabBonus");
        assertEquals("Today", host.text("txtName"));
        assertEquals("5", host.text("txtNuts"));
        // Taps the first item, the Today entry worth 5 nuts, to claim it.
        host.tap("container", 0);
        assertEquals("Daily bonus successfully claimed.", ShadowToast.getTextOfLatestToast());
        host.tap("android:button1");
        tab("layout_nuts");
        assertEquals("5", host.text("tvNutsCount"));
        host.tap("fabBonus");
        // Once claimed, the first entry is labelled Day 1 and shown as checked.
        assertEquals("Day 1", host.text("txtName"));
        assertTrue(host.view("frame_checked").isShown());
    }

    @Test
    public void dailyBonusRules() throws Exception {
        host = new AppHost();
        me = host.signedIn("+95910006");
        // Claims must start at bonus 1: bonus 2 first is refused with 400, bonus 1 then succeeds,
        // and a second claim the same day is refused with a message, leaving 5 coins.
        assertEquals(400, WalletHost.post(token(me), "api/v2/bonus/dailybonus/update", "id_bonuses=2").get("code").getAsInt());
        assertEquals(200, WalletHost.post(token(me), "api/v2/bonus/dailybonus/update", "id_bonuses=1").get("code").getAsInt());
        JsonObject again = WalletHost.post(token(me), "api/v2/bonus/dailybonus/update", "id_bonuses=2");
        assertEquals("Daily bonus already claimed today.", again.get("message").getAsString());
        assertEquals(5, host.backend.findUser("id_users", me.get("id_users").getAsString()).get("users_coin").getAsInt());
    }

    @Test
    public void referralCodeOfFriendAddsBonusOnce() throws Exception {
        host = new AppHost();
        JsonObject friend = host.post("api/v2/user/login/registerguest",
                "users_phone=%2B95910008&users_password=secret1&users_first_name=Friend&users_last_name=One").getAsJsonObject("success");
        me = host.signedIn("+95910007");
        host.launch();
        tab("layout_profil");
        host.tap("layoutReferFriend");
        assertEquals(me.get("users_referral_code").getAsString(), host.text("txt_my_id"));
        // The friend's code is typed in lower case, so it must match regardless of case.
        host.type("edt_refer", friend.get("users_referral_code").getAsString().toLowerCase()).tap("btn_add_refer");
        assertEquals("Refer ID added successfully.", host.text("txt_message"));
        host.tap("btn_positif");
        assertEquals("HomepageActivity", host.screen());
        // Both the friend and the new user end with 100 coins.
        assertEquals(100, host.backend.findUser("id_users", friend.get("id_users").getAsString()).get("users_coin").getAsInt());
        assertEquals(100, host.backend.findUser("id_users", me.get("id_users").getAsString()).get("users_coin").getAsInt());
        host.tap("layoutReferFriend");
        assertTrue(host.view("after_refer_layout").isShown());
        JsonObject again = WalletHost.post(token(me), "api/v2/bonus/referral", "users_referral_code=" + friend.get("users_referral_code").getAsString());
        // A second referral by the same user is refused with 400.
        assertEquals(400, again.get("code").getAsInt());
    }

    @Test
    public void ownOrUnknownReferralCodeShowsAppMessage() throws Exception {
        home("+95910009");
        tab("layout_profil");
        host.tap("layoutReferFriend");
        host.type("edt_refer", me.get("users_referral_code").getAsString()).tap("btn_add_refer");
        assertEquals("You cannot use your own Refer ID.", host.text("txt_error_msg"));
        host.type("edt_refer", "REF99").tap("btn_add_refer");
        assertEquals("This Refer ID is not valid.", host.text("txt_error_msg"));
        // Both rejected codes leave status_referral true on the server.
        assertTrue(host.backend.findUser("id_users", me.get("id_users").getAsString()).get("status_referral").getAsBoolean());
    }
}

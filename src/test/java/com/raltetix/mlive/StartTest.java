/*
 * Launch tests that set up AppHost state before launch and check which screen the app settles on.
 * A user with no session lands on SelectLoginActivity, and a saved session reaches
 * HomepageActivity and stores server settings. A changed version code or a missing network keeps
 * the app on SplashActivity with a dialog.
 */
package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch and the version gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void newUserReachesLoginChooser() throws Exception {
        AppHost host = new AppHost().launch();
        assertEquals("SelectLoginActivity", host.screen());
    }

    @Test
    public void savedSessionReachesHomeWithActiveServer() throws Exception {
        AppHost host = new AppHost();
        host.signedIn("+95911111");
        host.launch();
        assertEquals("HomepageActivity", host.screen());
        // After launch the preferences hold the server host and the key id supplied by the
        // backend.
        assertEquals("127.0.0.1", host.app.getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE).getString("WOWZA_HOST", null));
        assertEquals("REF1", host.app.getSharedPreferences("User", Context.MODE_PRIVATE).getString("u_key_id", null));
    }

    @Test
    public void otherServerVersionBlocksAtSplash() throws Exception {
        AppHost host = new AppHost();
        // Changes the first seeded app version to code 44 before launch.
        host.backend.seed.getAsJsonArray("app_versions").get(0).getAsJsonObject().addProperty("app_versions_code", 44);
        host.launch();
        assertEquals("SplashActivity", host.screen());
        assertNotNull(host.dialog());
    }

    @Test
    public void noNetworkShowsDialog() throws Exception {
        AppHost host = new AppHost();
        host.signedIn("+95922222");
        // Clears the active network before launch, so the splash screen shows a dialog instead of
        // moving on.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.launch();
        assertEquals("SplashActivity", host.screen());
        assertNotNull(host.dialog());
    }
}

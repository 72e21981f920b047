/*
 * Runs Func's public calls under Robolectric against a freshly built MainActivity, checking
 * sign-in retries, debug ids, ad display, network checks, the relaunch dialog and saved settings.
 * Each test starts with the ad fields cleared, and reset restores the ids and properties tests
 * overwrite. SDK answers are posted to the main looper, so tests idle it before checking.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FuncTest {

    /**
     * Captured when the test object is built, before a test changes them, so reset can put them
     * back by index.
     */
    private final String[] ids = {Func.appid, Func.bannerAdsId, Func.videoAdsId, Func.chapingAdsId};
    private MainActivity activity;

    @Before
    public void start() {
        // Cleared so an ad left by an earlier test cannot satisfy the loaded checks.
        BannerFunc.mBannerAd = null;
        ChapingFunc.mChapingAd = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void reset() {
        System.clearProperty("mi.login.codes");
        System.clearProperty("mi.uid");
        Func.isDebug = false;
        Func.appid = ids[0];
        Func.bannerAdsId = ids[1];
        Func.videoAdsId = ids[2];
        Func.chapingAdsId = ids[3];
    }

    /**
     * Queues sign-in answers as a comma list, e.g. "-102,-12,0" gives two failing codes then
     * success. The account must still be empty right after Func.initAd, because sign-in only
     * answers once the looper idles, which also runs the retries.
     */
    private String initAd(String loginCodes) {
        System.setProperty("mi.login.codes", loginCodes);
        System.setProperty("mi.uid", "10086");
        String result = Func.initAd();
        assertEquals("", Func.getAccount());
        shadowOf(getMainLooper()).idle();
        return result;
    }

    private void assertRelaunched() {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startRegistersActivityAndBannerContainer() {
        assertSame(activity, JSBridge.mMainActivity);
        assertSame(activity.getWindow().getDecorView(), Func.mBannerContainer.getRootView());
    }

    @Test
    public void initAdGivesGuestProfileThenRetriesLoginUntilSignedIn() {
        // Both failing codes are used up before 0 signs in, so the account becomes the uid the
        // helper set.
        assertEquals("micro", initAd("-102,-12,0"));
        assertEquals("游客", Func.getNickname());
        assertEquals("login/head.jpg", Func.getAvatar());
        assertEquals("xm", Func.getSubType());
        assertEquals("10086", Func.getAccount());
    }

    @Test
    public void loginEndsWithoutRetryOnMinus18006() {
        // The call ends on -18006, so the queued 0 is never reached and the account stays empty.
        initAd("-18006,0");
        assertEquals("", Func.getAccount());
    }

    @Test
    public void initAdWithIsDebugSwapsTheIds() {
        Func.isDebug = true;
        Func.initAd();
        assertEquals("YOUR_DEBUG_MI_APP_ID YOUR_DEBUG_BANNER_AD_ID YOUR_DEBUG_VIDEO_AD_ID YOUR_DEBUG_INTERSTITIAL_AD_ID",
                String.join(" ", Func.appid, Func.bannerAdsId, Func.videoAdsId, Func.chapingAdsId));
    }

    @Test
    public void preloadedAdsShowAndHide() {
        // Code 0 signs in at once, and the helper's idle also runs the posted ad loads, so the
        // shows below can find their ads loaded.
        initAd("0");
        Func.showBanner();
        assertEquals(1, Func.mBannerContainer.getChildCount());
        Func.hideBanner();
        assertEquals(View.GONE, Func.mBannerContainer.getVisibility());

        Func.showChaping();
        var chaping = ShadowDialog.getLatestDialog();
        assertTrue(chaping.isShowing());
        Func.hideChaping();
        assertFalse(chaping.isShowing());

        Func.showVideo();
        assertNotSame(chaping, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedMediationInitPreloadsNoAd() {
        // An empty app id makes the mediation init report failure, so neither show may add a view
        // or open a dialog.
        Func.appid = "";
        initAd("0");
        Func.showBanner();
        Func.showChaping();
        assertEquals(0, Func.mBannerContainer.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void isNetworkConnectedNeedsActivityAndActiveNetwork() {
        assertTrue(Func.isNetworkConnected());
        // Clearing the active network must give false, and so must a null activity.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Func.isNetworkConnected());
        JSBridge.mMainActivity = null;
        assertFalse(Func.isNetworkConnected());
    }

    @Test
    public void wrongNetworkDialogOnlyRelaunches() {
        Func.wrongNetwork();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertRelaunched();
    }

    @Test
    public void restartStartsMainActivity() {
        Func.restart();
        assertRelaunched();
    }

    @Test
    public void settingNotesComeBack() {
        // Saves two keys under one note name, then expects each back and null for a key never
        // saved.
        Func.saveSettingNote("prefs", Map.of("level", "3", "sound", "off"));
        assertEquals("3", Func.getSettingNote("prefs", "level"));
        assertEquals("off", Func.getSettingNote("prefs", "sound"));
        assertNull(Func.getSettingNote("prefs", "never"));
    }
}

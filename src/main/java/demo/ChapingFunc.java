/*
 * Manages one interstitial ad held in a static field: initAd creates and loads it for
 * JSBridge.mMainActivity, show presents it without a container once it is loaded, and hide
 * destroys it.
 */
package demo;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAd;

public class ChapingFunc {

    public static String TAG = "ChapingFunc";

    public static MMAd mChapingAd;

    public static void initAd()
    {
        mChapingAd = new MMAd(JSBridge.mMainActivity, Func.chapingAdsId);
        mChapingAd.load();
    }

    public static void show()
    {
        if (mChapingAd == null || !mChapingAd.isLoaded()) {
            Log.d(TAG, "interstitial not loaded");
            return;
        }
        mChapingAd.show(null);
    }

    public static void hide()
    {
        if (mChapingAd != null) {
            mChapingAd.destroy();
        }
    }
}

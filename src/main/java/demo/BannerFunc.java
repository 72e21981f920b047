/*
 * Keeps one banner ad in a static field and shows it inside Func.mBannerContainer; initAd needs
 * JSBridge.mMainActivity set first, and show does nothing until the ad reports it is loaded.
 */
package demo;

import android.util.Log;
import android.view.View;

import com.xiaomi.ad.mediation.MMAd;

public class BannerFunc {

    public static String TAG = "BannerFunc";

    public static MMAd mBannerAd;

    public static void initAd()
    {
        mBannerAd = new MMAd(JSBridge.mMainActivity, Func.bannerAdsId);
        mBannerAd.load();
    }

    public static void show()
    {
        if (mBannerAd == null || !mBannerAd.isLoaded()) {
            Log.d(TAG, "banner not loaded");
            return;
        }
        // Emptied first so a repeated show does not leave the earlier banner in the container.
        Func.mBannerContainer.removeAllViews();
        mBannerAd.show(Func.mBannerContainer);
        Func.mBannerContainer.setVisibility(View.VISIBLE);
    }

    public static void hide()
    {
        Func.mBannerContainer.setVisibility(View.GONE);
    }
}

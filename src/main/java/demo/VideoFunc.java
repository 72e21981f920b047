/*
 * Keeps one video ad in a static field; initAd loads it for JSBridge.mMainActivity, and show
 * presents it with no container, or only logs while it is not loaded.
 */
package demo;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAd;

public class VideoFunc {

    public static String TAG = "VideoFunc";

    public static MMAd mVideoAd;

    public static void initAd()
    {
        mVideoAd = new MMAd(JSBridge.mMainActivity, Func.videoAdsId);
        mVideoAd.load();
    }

    public static void show()
    {
        if (mVideoAd == null || !mVideoAd.isLoaded()) {
            Log.d(TAG, "video not loaded");
            return;
        }
        mVideoAd.show(null);
    }
}

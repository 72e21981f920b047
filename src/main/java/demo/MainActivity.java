/*
 * On create, publishes itself through JSBridge and adds a full-width, content-high FrameLayout at
 * the window's bottom as Func.mBannerContainer, both of which the ad classes need before initAd.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        Func.mBannerContainer = new FrameLayout(this);
        addContentView(Func.mBannerContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}

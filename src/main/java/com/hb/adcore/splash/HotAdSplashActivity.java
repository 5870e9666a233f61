package com.hb.adcore.splash;

import android.view.KeyEvent;
import android.view.View;

import com.hb.adcore.AdCore;
import com.hb.adcore.ad.ADCommonManager;
import com.hb.adcore.ad.admanager.SplashCallback;
import com.hb.adcore.statusbar.StatusBarUtil;
import com.hb.common.base.BaseSplashActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows a splash ad in the configured splash view and finishes when the ad fails, closes, or the
 * screen is paused. Unlike the cold-start splash, it launches nothing afterwards. The progress
 * animation starts before the ad load and is torn down in onDestroy.
 */
public class HotAdSplashActivity extends BaseSplashActivity {
    private SplashAdView splashAdView;

    @Override
    public View getView() {
        if (AdCore.getInstance().getAdCoreConfig()!=null) {
            splashAdView = AdCore.getInstance().getAdCoreConfig().splashAdView;
            if (splashAdView != null) {
                return splashAdView.createContentView(this);
            }
        }
        return null;
    }

    /**
     * Nothing is prepared here; all work starts in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setDarkMode(getWindow());
        // Records a page start with Umeng analytics under this activity's name.
        MobclickAgent.onPageStart("HotAdSplashActivity");
        // Without the app's splash view there is nothing to show: back to the screen underneath.
        if (splashAdView == null) {
            finish();
            return;
        }
        splashAdView.startProgressAnimation(this);
        loadSplash();
    }

    private void loadSplash() {
        if (splashAdView != null) {
            // Failure and close both end the screen; the other callbacks need no action.
            ADCommonManager.getInstance().oneKeyLoadSplash(this, splashAdView.findSplashContainer(), new SplashCallback() {
                @Override
                public void adLoadedFail() {
                    finish();
                }

                @Override
                public void adClose() {
                    finish();
                }

                @Override
                public void adLoaded() {

                }

                @Override
                public void adShow() {

                }

                @Override
                public void adClick() {

                }
            });
        }
    }
    @Override
    public void onPause() {
        // Any pause, such as the user switching away, ends this splash, so it is never resumed
        // partway through an ad.
        super.onPause();
        finish();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashAdView != null) {
            splashAdView.cancelProgressAnimation();
            splashAdView.removeAllViewsInContainer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed, so only the ad callbacks or a pause close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

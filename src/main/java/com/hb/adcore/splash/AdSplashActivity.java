/*
 * Runs the cold-start splash. It records the device's public IP, then uses the stored
 * "platformaudit" value to choose between a splash ad and the policy-agreement route before the
 * subclass's launchMain(). With no network it offers a retry dialog; if the value is not stored
 * yet, it polls for up to five seconds. Every route to the main screen checks and sets enterMain
 * first, so a second route arriving later does nothing. Subclasses supply their own data, views,
 * policy dialog and main-screen launch.
 */
package com.hb.adcore.splash;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hb.adcore.AdCore;
import com.hb.adcore.R;
import com.hb.adcore.ad.ADCommonManager;
import com.hb.adcore.ad.AdManager;
import com.hb.adcore.ad.admanager.SplashCallback;
import com.hb.adcore.manager.SdkInitComManager;
import com.hb.adcore.statusbar.StatusBarUtil;
import com.hb.adcore.utils.AdCoreLogUtil;
import com.hb.adcore.utils.AdCoreMmkvUtil;
import com.hb.adcore.utils.DialogUtils;
import com.hb.adcore.utils.NetWorkUtils;
import com.hb.adcore.utils.SansHandlerUtil;
import com.hb.adcore.utils.deviceinfo.RealIPDetector;
import com.hb.common.base.BaseSplashActivity;

public abstract class AdSplashActivity extends BaseSplashActivity {
    /**
     * Set by whichever path first launches the main screen; later ad callbacks or delayed
     * runnables see it and skip a second launchMain().
     */
    private boolean enterMain = false;
    /**
     * Raised just before waitTimer is cancelled, so a tick that was already queued cannot run
     * doNext a second time.
     */
    private boolean enterNext = false;//平台信息返回后不再重复处理
    /**
     * Assigned only in getView; loadSplash and startLoading do nothing while it is null.
     */
    private SplashAdView splashAdView;
    private Dialog mNetDialog;
    /**
     * Kept so onDestroy can cancel the poll; otherwise onFinish would still call doNext after the
     * activity is gone.
     */
    private CountDownTimer waitTimer;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user from leaving before the splash has decided where
        // to go.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View getView() {
        // If either the AdCore config or its splashAdView is missing, this returns null and
        // splashAdView stays null for the rest of the screen.
        if (AdCore.getInstance().getAdCoreConfig()!=null) {
            splashAdView = AdCore.getInstance().getAdCoreConfig().splashAdView;
            if (splashAdView != null) {
                return splashAdView.createContentView(this);
            }
        }
        return null;
    }

    public abstract void initDataApp();
    public abstract void initViewApp();
    public abstract void showPolicyDialog(PolicyDialogCallBack callBack);
    public abstract void launchMain();
    @Override
    public void initData() {
        // IP detection starts before the subclass's own data setup; its result arrives later
        // through the callback.
        detectRealIP();
        initDataApp();
    }

    /**
     * 获取真实ip
     */
    private void detectRealIP() {
        RealIPDetector.getInstance().init(this);
        RealIPDetector.getInstance().getRealIP(new RealIPDetector.RealIPCallback() {
            @Override
            public void onResult(String ip) {
                // Null results are dropped. The first IP fills "wip_one"; a later result, once
                // wip_one is filled, goes to "wip_two"; after both are set, further results are
                // ignored. Launch one stores A in wip_one, launch two stores B in wip_two, launch
                // three stores nothing.
                if (ip != null) {
                    if (TextUtils.isEmpty(AdCoreMmkvUtil.getString("wip_one", ""))) {
                        AdCoreLogUtil.e("vvvvvv", "RealIPDetectorUtil------------->" + ip);
                        AdCoreMmkvUtil.setString("wip_one", ip);
                    } else if (TextUtils.isEmpty(AdCoreMmkvUtil.getString("wip_two", ""))) {
                        AdCoreLogUtil.e("vvvvvv", "RealIPDetectorUtil------------->" + ip);
                        AdCoreMmkvUtil.setString("wip_two", ip);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtil.setDarkMode(getWindow());
        if (NetWorkUtils.isNetConnected(this)) {

            // -1 is the default and means the platform value has not been written yet.
            int platformaudit = AdCoreMmkvUtil.getInt("platformaudit", -1);
            if (platformaudit == -1) {
                //平台信息未返回
                startWaitLoading();
            } else {
                //平台信息已返回
                doNext(platformaudit);
            }
        } else {
            // The no-network dialog is posted 1000 ms later instead of being shown at once.
            SansHandlerUtil.runInMainTheard(new Runnable() {
                @Override
                public void run() {
                    showNetDialog();
                }
            }, 1000);
        }
        // Runs whichever branch was taken above, including while the poll is waiting or before the
        // dialog appears.
        initViewApp();
    }

    /**
     * 根据平台信息进行下一步
     */
    private void doNext(int platformaudit) {
        // Value 1 is the ad route; any other value, including the 0 passed on timeout, takes the
        // agreement route.
        if (platformaudit == 1) {
            loadSplash();
            startLoading();
        } else {
            // Once the user has agreed, later launches skip the dialog and open the main screen
            // after 2000 ms of progress display.
            if (AdCoreMmkvUtil.getBoolean("agreementagreed", false)) {
                startLoading();
                // 延迟跳转
                SansHandlerUtil.runInMainTheard(new Runnable() {
                    @Override
                    public void run() {
                        if (!enterMain) {
                            enterMain = true;
                            launchMain();
                            finish();
                        }
                    }
                }, 2000);
            } else {
                showPolicyDialog(new PolicyDialogCallBack() {
                    @Override
                    public void onAgree() {
                        // The flag is saved before SDK init, so a restart after this point does
                        // not ask again.
                        AdCoreMmkvUtil.setBoolean("agreementagreed", true);
                        SdkInitComManager.init();
                        startLoading();
                        // 延迟跳转
                        SansHandlerUtil.runInMainTheard(new Runnable() {
                            @Override
                            public void run() {
                                if (!enterMain) {
                                    enterMain = true;
                                    launchMain();
                                    finish();
                                }
                            }
                        }, 2000);
                    }

                    @Override
                    public void onCancel() {
                        // Declining closes the splash without launching the main screen.
                        finish();
                    }
                });
            }
        }
    }

    private void loadSplash() {
        if (splashAdView != null) {
            // Both failure and close of the splash ad lead to the main screen; the loaded, shown
            // and clicked callbacks need no action here.
            ADCommonManager.getInstance().oneKeyLoadSplash(this, splashAdView.findSplashContainer(), new SplashCallback() {
                @Override
                public void adLoadedFail() {
                    if (!enterMain) {
                        enterMain = true;
                        launchMain();
                        finish();
                    }
                }

                @Override
                public void adClose() {
                    if (!enterMain) {
                        enterMain = true;
                        launchMain();
                        finish();
                    }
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
            //加载激励视频（提前）
            ADCommonManager.getInstance().oneKeyLoadReward(this, true);
            //加载原生广告（提前）
            ADCommonManager.getInstance().oneKeyLoadNative(this, null);
        }
    }

    /**
     * 显示没网弹窗
     */
    private void showNetDialog() {
        // Avoids stacking a second dialog over one that is already showing.
        if (mNetDialog != null && mNetDialog.isShowing()) {
            return;
        }

        mNetDialog = DialogUtils.createDialog(this, R.layout.dialog_tip_common, 0.9f, 0, Gravity.CENTER);
        mNetDialog.setCanceledOnTouchOutside(false);
        TextView tvCancel = mNetDialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = mNetDialog.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mNetDialog.dismiss();
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mNetDialog.dismiss();
                // Connectivity is checked again at click time; if still offline, a fresh dialog is
                // shown again.
                if (NetWorkUtils.isNetConnected(AdSplashActivity.this)) {
                    //初始化一次sdk
                    AdCore.getInstance().init(AdCore.getInstance().getAdCoreApplication(), AdCore.getInstance().getAdCoreConfig());
                    // After AdCore is re-initialised, this waits 500 ms and then repeats the same
                    // platformaudit branching as initView.
                    SansHandlerUtil.runInMainTheard(new Runnable() {
                        @Override
                        public void run() {
                            int platformaudit = AdCoreMmkvUtil.getInt("platformaudit", -1);
                            if (platformaudit == -1) {
                                //平台信息未返回
                                startWaitLoading();
                            } else {
                                //平台信息已返回
                                doNext(platformaudit);
                            }
                        }
                    }, 500);
                } else {
                    showNetDialog();
                }
            }
        });
    }

    /**
     * 等待平台信息接口有返回（超时处理）
     */
    private void startWaitLoading() {
        // Polls every 100 ms for up to 5000 ms, which is about 50 checks.
        waitTimer = new CountDownTimer(5 * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                runOnUiThread(() -> {
                    int platformaudit = AdCoreMmkvUtil.getInt("platformaudit", -1);
                    if (platformaudit != -1 && !enterNext) {
                        //平台信息接口有返回
                        //广告模式下需等待广告初始化完成
                        if (platformaudit == 1) {
                            // On the ad route the poll keeps waiting until AdManager reports
                            // sStart. If that never happens within 5 s, onFinish calls doNext(0)
                            // and the agreement route is taken instead.
                            if (AdManager.getInstance().sStart) {
                                enterNext = true;
                                waitTimer.cancel();
                                doNext(platformaudit);
                            }
                        } else {
                            enterNext = true;
                            waitTimer.cancel();
                            doNext(platformaudit);
                        }
                    }
                });
            }

            // Reached only when no tick cancelled the timer, because cancel() stops onFinish from
            // being called.
            @Override
            public void onFinish() {
                //等待平台信息接口超时
                doNext(0);
            }
        }.start();
    }

    /**
     * Starts the splash view's progress animation; does nothing without a splash view.
     */
    private void startLoading() {
        if (splashAdView != null) {
            splashAdView.startProgressAnimation(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the animation and clears the ad container. It dismisses the dialog so its window
        // is not leaked and stops the timer so no doNext follows destruction.
        if (splashAdView != null) {
            splashAdView.cancelProgressAnimation();
            splashAdView.removeAllViewsInContainer();
        }
        if (mNetDialog != null) {
            mNetDialog.dismiss();
        }
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
    }
}

package com.hb.adcore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.BdShellActivity;
import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.byazt.dvq.TTTransparentActivity;
import com.byazt.ni.BaseThemeActivity;
import com.byazt.ou.ApiDownloadHandleNotificationActivity;
import com.bytedance.android.openliveplugin.stub.activity.DouyinAuthorizeActivityLiveProcessProxy;
import com.bytedance.android.openliveplugin.stub.activity.DouyinAuthorizeActivityProxy;
import com.bytedance.pangle.activity.GenerateProxyActivity;
import com.hb.adcore.ad.ADCommonManager;
import com.hb.adcore.ad.AdManager;
import com.hb.adcore.ad.admanager.InterstitialCallback;
import com.hb.adcore.ad.admanager.NativeListCallback;
import com.hb.adcore.ad.admanager.RewardCallback;
import com.hb.adcore.ad.call.InsertPolicyCallback;
import com.hb.adcore.ad.call.RewardAdCallback;
import com.hb.adcore.config.AdConfig;
import com.hb.adcore.manager.AppConfigCallback;
import com.hb.adcore.manager.SdkInitComManager;
import com.hb.adcore.manager.UserManager;
import com.hb.adcore.splash.AdSplashActivity;
import com.hb.adcore.splash.HotAdSplashActivity;
import com.hb.adcore.splash.PolicyDialogCallBack;
import com.hb.adcore.utils.AdCoreLogUtil;
import com.hb.adcore.utils.AdCoreMmkvUtil;
import com.hb.adcore.utils.SansHandlerUtil;
import com.kwad.sdk.api.core.fragment.KsFragmentActivity;
import com.kwad.sdk.api.proxy.BaseProxyActivity;
import com.qq.e.ads.ADActivity;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity;
import com.ss.android.socialbase.appdownloader.view.DownloadHandleNotificationActivity;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

import java.util.Random;
import java.util.Vector;

public class AdCore {

    /**
     * 全局配置信息
     */
    private AdConfig mAdConfig;

    /**
     * 全局上下文
     */
    private Context mContext;

    /**
     * 全局Application
     */
    private Application mApplication;


    private int activityCount = 0;

    private Vector<Activity> vectorAdActivity = new Vector<>();

    private void initAppConfig(Context context, AdConfig config) {
        if (config == null || config.appInfoProvider == null || config.adInfoProvider == null) {
            return;
        }

        int mPlatformaudit = AdCoreMmkvUtil.getInt("platformaudit", 0);
        if (mPlatformaudit == 1) {
            AdManager.getInstance().init(context);
            UserManager.getInstance().getNewAppConfig(context, null);
            SdkInitComManager.init();

        } else {
            UserManager.getInstance().getNewAppConfig(context, new AppConfigCallback() {

                @Override
                public void onSuccess(int platformaudit) {
                    if (platformaudit == 1) {
                        AdManager.getInstance().init(context);
                        SdkInitComManager.init();
                    } else {
                        boolean mPolicy = AdCoreMmkvUtil.getBoolean("agreementagreed", false);
                        if (mPolicy == true) {
                            SdkInitComManager.init();
                        }
                    }
                }
            });
        }
    }

    /**
     * 风控处理，关闭所有广告Activity
     */
    public void finishAllAdActivityRisk() {
        int mRiskState = AdCoreMmkvUtil.getInt("riskstate", 0);
        if (mRiskState == -3) {
            Random random = new Random();
            int randomvalue = random.nextInt(2) + 1;
            SansHandlerUtil.runInMainTheard(new Runnable() {
                @Override
                public void run() {
                    for (int index = vectorAdActivity.size() - 1; index >= 0; index--) {
                        Activity activity = vectorAdActivity.get(index);
                        vectorAdActivity.remove(activity);
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            continue;
                        }
                        activity.finish();
                    }
                }
            }, randomvalue * 1500);
        }
    }

    private AdCore() {
    }

    private void agreePolicy(Activity context, InsertPolicyCallback insertPolicyCallback) {
        boolean mPolicy = AdCoreMmkvUtil.getBoolean("agreementagreed", false);
        if (mPolicy == false) {
            insertPolicyCallback.showPolicy(new PolicyDialogCallBack() {
                @Override
                public void onAgree() {
                    AdCoreMmkvUtil.setBoolean("agreementagreed", true);
                    ADCommonManager.getInstance().oneKeyLoadInterstitial(context);
                    insertPolicyCallback.onAgree();
                }

                @Override
                public void onCancel() {
                    ADCommonManager.getInstance().oneKeyLoadInterstitial(context);
                }
            });
            UserManager.getInstance().sendNewInfo(AdCore.getInstance().getAdCoreContext(), true);
        } else {
            insertPolicyCallback.onAgree();
        }
    }

    private volatile static AdCore instance;

    public static AdCore getInstance() {
        if (instance == null) {
            synchronized (AdCore.class) {
                if (instance == null) {
                    instance = new AdCore();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化
     *
     * @param app      Application
     * @param adConfig 广告配置
     */
    public void init(Application app, AdConfig adConfig) {
        if (app == null || adConfig == null) {
            return;
        }

        // Called again by the splash's retry button: the callbacks are registered once per app.
        boolean registered = mApplication == app;
        mApplication = app;
        mContext = app.getApplicationContext();
        mAdConfig = adConfig;

        initAppConfig(app.getApplicationContext(), mAdConfig);

        if (!registered) {
            registerActivityLifecycle(app);
        }
    }

    /**
     * 插屏广告
     *
     * @param context 上下文
     */
    public void insertLoad(Activity context) {
        insertLoad(context, null);
    }

    /**
     * 加载激励广告后处理隐私协议
     *
     * @param activity              上下文
     * @param insertPolicyCallback 隐私协议回调
     */
    public void insertPolicyLoad(Activity activity, InsertPolicyCallback insertPolicyCallback) {
        ADCommonManager.getInstance().oneKeyLoadReward(activity, new RewardCallback() {

            @Override
            public void adShow() {
                finishAllAdActivityRisk();
                SansHandlerUtil.runInMainTheard(new Runnable() {
                    @Override
                    public void run() {
                        agreePolicy(activity, insertPolicyCallback);
                    }
                }, 1500L);
            }

            @Override
            public void adReward() {

            }

            @Override
            public void adLoaded() {

            }

            @Override
            public void adLoadedFail() {
                agreePolicy(activity, insertPolicyCallback);
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adClick() {

            }

        });
        UserManager.getInstance().sendNewInfo(AdCore.getInstance().getAdCoreContext(), true);
    }

    /**
     * 原生广告
     *
     * @param activity      上下文
     * @param layout        广告显示容器
     */
    public void nativeLoad(Activity activity, FrameLayout layout) {
        ADCommonManager.getInstance().oneKeyLoadNative(activity, 1, layout, null);
    }

    /**
     * 插屏广告
     *
     * @param context               上下文
     * @param callback              插屏回调
     */
    public void insertLoad(Activity context, InterstitialCallback callback) {
        ADCommonManager.getInstance().oneKeyLoadInterstitial(context, callback);
    }

    /**
     * 原生列表广告
     *
     * @param activity     上下文
     * @param mNativePos   广告参数
     * @param nativeCallback 原生广告回调
     */
    public void nativeLoad(Activity activity, int mNativePos, NativeListCallback nativeCallback) {
        ADCommonManager.getInstance().oneKeyLoadNative(activity, mNativePos, null, nativeCallback);
    }

    private boolean isAdActivity(Activity activity) {
        if (activity instanceof AppActivity) {
            return true;
        } else if (activity instanceof WebViewActivity) {
            return true;
        } else if (activity instanceof MobRewardVideoActivity) {
            return true;
        } else if (activity instanceof BdShellActivity) {
            return true;
        } else if (activity instanceof ADActivity) {
            return true;
        } else if (activity instanceof BaseProxyActivity) {
            return true;
        } else if (activity instanceof KsFragmentActivity) {
            return true;
        } else if (activity instanceof AppPrivacyPolicyActivity) {
            return true;
        } else if (activity instanceof AppDetailInfoActivity) {
            return true;
        } else if (activity instanceof TTDelegateActivity) {
            return true;
        } else if (activity instanceof DownloadHandleNotificationActivity) {
            return true;
        } else if (activity instanceof DownloadTaskDeleteActivity) {
            return true;
        } else if (activity instanceof JumpUnknownSourceActivity) {
            return true;
        } else if (activity instanceof BaseThemeActivity) {
            return true;
        } else if (activity instanceof GenerateProxyActivity) {
            return true;
        } else if (activity instanceof ApiDownloadHandleNotificationActivity) {
            return true;
        } else if (activity instanceof DouyinAuthorizeActivityProxy) {
            return true;
        } else if (activity instanceof DouyinAuthorizeActivityLiveProcessProxy) {
            return true;
        } else if (activity instanceof TTTransparentActivity) {
            return true;
        }
        return false;
    }

    private void registerActivityLifecycle(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                AdCoreLogUtil.e("vvvvvv", "onActivityStarted--------->" + activityCount);
                if (activityCount == 0 && activity != null && !(activity instanceof AdSplashActivity)) {
                    int mPlatformaudit = AdCoreMmkvUtil.getInt("platformaudit", 0);
                    int mRiskState = AdCoreMmkvUtil.getInt("riskstate", 0);
                    if (mPlatformaudit == 1 && mRiskState <= 0) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //startactivity
                                Intent intent = new Intent();
                                intent.setClass(AdCore.getInstance().getAdCoreContext(), HotAdSplashActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AdCore.getInstance().getAdCoreContext().startActivity(intent);
                            }
                        }, 100);
                    }

                    AdCoreLogUtil.e("vvvvvv", "进入前台--------->03");
                }

                activityCount++;
                if (isAdActivity(activity) && !vectorAdActivity.contains(activity)) {
                    vectorAdActivity.add(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                AdCoreLogUtil.e("vvvvvv", "onActivityStopped--------->" + activityCount);
                activityCount--;
                if (activityCount == 0) {
                    AdCoreLogUtil.e("vvvvvv", "进入后台--------->");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (isAdActivity(activity)) {
                    vectorAdActivity.remove(activity);
                }
            }
        });
    }


    /**
     * 获取全局配置信息
     */
    public AdConfig getAdCoreConfig() {
        return mAdConfig;
    }

    /**
     * 获取全局上下文
     */
    public Context getAdCoreContext() {
        return mContext;
    }

    /**
     * 获取全局Application
     */
    public Application getAdCoreApplication() {
        return mApplication;
    }

    /**
     * 反馈信息
     */
    public void feedBack(Context context, String feedBack, String title) {
        UserManager.getInstance().feedBack(context, feedBack, title);
    }

    /**
     * 激励
     *
     * @param activity 上下文
     */
    public void oneKeyLoadReward(Activity activity) {
        rewardLoad(activity, null);

    }

    /**
     * 激励
     *
     * @param activity 上下文
     */
    public void rewardLoad(Activity activity, RewardAdCallback rewardAdCallback) {
        ADCommonManager.getInstance().oneKeyLoadReward(activity, new RewardCallback() {

            @Override
            public void adClick() {
            }

            @Override
            public void adClose() {
                if (rewardAdCallback != null) {
                    rewardAdCallback.onClose();
                }
            }

            @Override
            public void adLoaded() {
            }

            @Override
            public void adLoadedFail() {
                if (rewardAdCallback != null) {
                    rewardAdCallback.onClose();
                }
            }

            @Override
            public void adReward() {
                if (rewardAdCallback != null) {
                    rewardAdCallback.onReward();
                }
            }

            @Override
            public void adShow() {
            }
        });
    }

    public String getOaid() {
        return AdCoreMmkvUtil.getString("user_oaid", "");
    }
}

/*
 * Starts the SDK chain once per process. It stores the first start time, obtains the OAID if none
 * is cached, then runs initSDK for UserManager, SdkUMManager and SansManager in that order. The
 * OAID callbacks and a 5-second fallback can all reach initSDK. The isSDKInit flag makes only the
 * first of them do the work. isGetOaid is shared between the callbacks and the fallback, so the
 * fallback only fires when no answer has arrived.
 */
package com.hb.adcore.manager;

import android.text.TextUtils;

import com.hb.adcore.AdCore;
import com.hb.adcore.utils.AdCoreLogUtil;
import com.hb.adcore.utils.AdCoreMmkvUtil;
import com.hb.adcore.utils.SansHandlerUtil;

public class SdkInitComManager {

    public static boolean isSDKInit = false;
    private static boolean isGetOaid = false;

    public static void init() {
        AdCoreLogUtil.e("UserManager", "SdkOAIDHelper-------------->");
        // Written only while the stored value is 0, so it keeps the very first start; LogManager
        // uses it to hold back ad uploads for 5.5 s.
        if (AdCoreMmkvUtil.getLong("app_start_time", 0L) == 0) {
            AdCoreMmkvUtil.setLong("app_start_time", System.currentTimeMillis());
        }
        // An OAID that is already stored skips the lookup and initializes at once.
        if (TextUtils.isEmpty(AdCoreMmkvUtil.getString("user_oaid", null))) {
            new SdkOAIDHelper(AdCore.getInstance().getAdCoreContext(), new SdkOAIDHelper.OAIDCallback() {
                @Override
                public void onSuccess(String oaid, String aaid, String vaid) {
                    isGetOaid = true;
                    // Failed or invalid IDs are not stored, so the lookup runs again on the next
                    // start.
                    if (isValidId(oaid)) {
                        AdCoreLogUtil.e("UserManager", "oaid-------------->" + oaid);
                        AdCoreMmkvUtil.setString("user_oaid", oaid);
                        AdCoreMmkvUtil.setString("user_aaid", aaid);
                        AdCoreMmkvUtil.setString("user_vaid", vaid);
                    }
                    initSDK();
                }

                @Override
                public void onFailure() {
                    AdCoreLogUtil.e("UserManager", "oaid-onFailure------------->");
                    isGetOaid = true;
                    initSDK();
                }
            });

            // Fallback: if neither OAID callback has run within 5000 ms, initialization goes ahead
            // on the main thread without an OAID.
            SansHandlerUtil.runInMainTheard(new Runnable() {
                @Override
                public void run() {
                    if (!isGetOaid) {
                        initSDK();
                    }
                }
            }, 5000);

        } else {
            initSDK();
        }
    }


    private static void initSDK() {
        if (!isSDKInit) {
            // Set before the three init calls, so a second call from another path returns at once.
            isSDKInit = true;

            UserManager.getInstance().init(AdCore.getInstance().getAdCoreContext());
            SdkUMManager.init(AdCore.getInstance().getAdCoreContext());
            SansManager.init(AdCore.getInstance().getAdCoreContext());
        }
    }

    /**
     * Returns false only when the ID is made of '-' and '0' characters, e.g. "0000-0000" becomes
     * "" and then false; a null or empty ID returns true.
     */
    private static boolean isValidId(String id) {
        if (!TextUtils.isEmpty(id)) {
            try {
                String strID = id.replaceAll("-", "").replaceAll("0", "");

                if (TextUtils.isEmpty(strID)) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else {
            return true;
        }
    }
}

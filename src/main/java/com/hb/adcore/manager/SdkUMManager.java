/*
 * Sets up the Umeng SDK with logging off by calling preInit and then init, both with
 * appInfoProvider's umengKey and mc. init also passes the phone device type and a null last
 * argument.
 */
package com.hb.adcore.manager;

import android.content.Context;

import com.hb.adcore.AdCore;
import com.umeng.commonsdk.UMConfigure;

public class SdkUMManager {

    public static void init(Context context) {
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(context,
                AdCore.getInstance().getAdCoreConfig().appInfoProvider.umengKey,
                AdCore.getInstance().getAdCoreConfig().appInfoProvider.mc);
        UMConfigure.init(context, AdCore.getInstance().getAdCoreConfig().appInfoProvider.umengKey,
                AdCore.getInstance().getAdCoreConfig().appInfoProvider.mc, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

}

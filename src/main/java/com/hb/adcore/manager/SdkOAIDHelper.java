/*
 * Wraps MdidSdkHelper to fetch device IDs. The constructor stores the callback and at once calls
 * InitSdk with this object as listener. OnSupport turns a null supplier into onFailure and
 * otherwise passes OAID, AAID and VAID to onSuccess. For four listed return codes, getDeviceIds
 * calls OnSupport with null itself, giving onFailure. Other codes wait for the SDK to call back.
 * Any exception from InitSdk becomes one of those four codes, so a throwing init still reports
 * failure.
 */
package com.hb.adcore.manager;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class SdkOAIDHelper implements IIdentifierListener {

    private OAIDCallback mCallback;

    public SdkOAIDHelper(Context context,OAIDCallback adCoreCallback) {
        mCallback=adCoreCallback;
        getDeviceIds(context);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idsupplier) {
        if (idsupplier == null) {
            if (mCallback != null) {
                mCallback.onFailure();
            }
            return;
        }
        if (mCallback != null) {
            mCallback.onSuccess(idsupplier.getOAID(), idsupplier.getAAID(), idsupplier.getVAID());
        }
    }

    public void getDeviceIds(Context context) {
        switch (CallFromReflect(context)) {
            case 1008611:
            case 1008615:
            case 1008612:
            case 1008613:
                OnSupport(false, null);
                break;
        }
    }

    private int CallFromReflect(Context context) {
        try {
            return MdidSdkHelper.InitSdk(context, true, this);
        } catch (Exception e) {
            return 1008613;
        }
    }

    public interface OAIDCallback {
        void onSuccess(String oaid, String aaid, String vaid);

        void onFailure();
    }
}

/*
 * Stand-in for the MIIT mdid (MSA OAID) SDK, which the registry does not serve: called members
 * only. The ids come from the phone maker's MSA service, which this machine lacks, so InitSdk
 * answers as the SDK does on a device without it.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** The SDK's code for "device not supported": the listener is not called. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}

package com.hb.android.filemanager.helper;

import androidx.annotation.RestrictTo;

/**
 * Storage volume names
 */
public final class StorageVolumeNames {
    public static final StorageVolumeNames INSTANCE = new StorageVolumeNames();
    public static final String VOLUME_PRIMARY = "primary";
    public static final String VOLUME_DATA = "data";
    public static final String VOLUME_SDCARD = "sdcard";

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final String VOLUME_HOME = "home";
}

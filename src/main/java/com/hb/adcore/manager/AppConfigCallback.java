package com.hb.adcore.manager;

/**
 * Receives the platformaudit value of a fetched app config.
 */
public interface AppConfigCallback {

    /**
     * platformaudit is 0 when the server returned no config body.
     */
    void onSuccess(int platformaudit);
}

package com.hb.adcore.utils;

/**
 * App log events: as = app start, pr = battery level at start.
 */
public enum AppLogType {
    as,
    pr;

    /**
     * The constant's own name, "as" or "pr", is the event name.
     */
    public String getEventName() {
        return name();
    }
}

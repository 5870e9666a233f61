/*
 * Serializable set of five public int settings with no initializer, so each is 0 until assigned;
 * toString prints all five in braces.
 */
package com.hb.adcore.bean;

import java.io.Serializable;

public class AppConfigBean implements Serializable {

    public int platformAudit;

    public int redPacket;

    public int doubleSplash;

    public int doubleInsertRatio;

    public int insertCloseRatio;


    @Override
    public String toString() {
        return "{" + "platformAudit=" + platformAudit +
                ",redPacket=" + redPacket +
                ",doubleSplash=" + doubleSplash +
                ",doubleInsertRatio=" + doubleInsertRatio +
                ",insertCloseRatio=" + insertCloseRatio + "}";
    }
}

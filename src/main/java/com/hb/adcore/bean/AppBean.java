/*
 * Serializable record of one installed app's details: package and display name, data and source
 * directories, first-install and last-update times, uid, flags, appHid, appRun, vc, vn and a sign
 * array. Every field is public and also has a plain getter and setter that reads or assigns it
 * with no checks or copying. Callers can therefore use either style. Both touch the same field.
 */
package com.hb.adcore.bean;

import java.io.Serializable;

public class AppBean implements Serializable {

    public String appPackage;
    public String appName;
    public String dataDir;
    public String sourceDir;
    public String appHid;
    public long firstInstallTime;
    public long lastUpdateTime;
    public int uid;
    public int flags;
    public int vc;
    public String vn;
    /**
     * The array is kept by reference: setSign stores the caller's array and getSign returns it, so
     * changes made through either side show up in the bean.
     */
    public String[] sign;

    public String getVn() {
        return vn;
    }

    public void setVn(String vn) {
        this.vn = vn;

    }

    public String getSourceDir() {
        return sourceDir;
    }

    public void setSourceDir(String sourceDir) {

        this.sourceDir = sourceDir;
    }

    public int getVc() {
        return vc;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public void setSign(String[] sign) {
        this.sign = sign;
    }

    public String[] getSign() {
        return sign;
    }


    /**
     * Declared among the methods, but it behaves like the other fields: it is public, defaults to
     * 0 and is serialized with them.
     */
    public int appRun;


    public void setAppRun(int appRun) {
        this.appRun = appRun;
    }

    public int getAppRun() {
        return appRun;
    }


    public String getAppHid() {
        return appHid;
    }

    public void setAppHid(String appHid) {
        this.appHid = appHid;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String toString() {
        // Prints only appName and appPackage, so two beans that differ in other fields can print
        // the same; null fields print as "null".
        return "{" + "appName='" + appName + "'" + ",appPackage=" + appPackage + "}";
    }
}

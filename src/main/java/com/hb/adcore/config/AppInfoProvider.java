package com.hb.adcore.config;

/**
 * 用法  App里面 new 一个AppInfoProvider 赋值到 AdCoreConfig 的appInfoProvider
 */
public class AppInfoProvider {
    /**
     * Set by the host app; LogManager reads these fields on every upload.
     */
    public String packageName;
    public String appVersionName;

    public boolean debug;

    //以下App唯一标识不可随意赋值。都是和服务器对应的
    public String appName;
    public String pc;
    public String mc;
    public String appChannel;
    public String umengKey;
}

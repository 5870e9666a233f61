/*
 * Maps fixed directory names, plus one app package name, to Chinese display labels kept in a
 * process-wide mutable map. Callers read labels through getDisplayName and can add or replace
 * entries at runtime with putDirName, so later lookups see those changes.
 */
package com.hb.android.filemanager.helper

object DirectoryNameMap {
    const val WEIXIN_DIR_NAME = "WeiXin"
    const val DOWNLOAD_DIR_NAME = "Download"
    const val PICTURES_DIR_NAME = "Pictures"
    const val MUSIC_DIR_NAME = "Music"
    const val MOVIES_DIR_NAME = "Movies"
    const val DOCUMENTS_DIR_NAME = "Documents"
    const val DCIM_DIR_NAME = "DCIM"
    const val BACKUPS_DIR_NAME = "backups"
    const val NETEASE_DIR_NAME = "netease"
    const val TENCENT_DIR_NAME = "Tencent"
    const val BAIDU_DIR_NAME = "baidu"
    const val LOG_DIR_NAME = "log"
    const val RECORD_DIR_NAME = "Record"
    const val DIYIDAN_DIR_NAME = "Diyidan"
    const val QQBROWSER_DIR_NAME = "QQBrowser"

    const val NETEASE_MUSIC_PACKAGE = "com.netease.cloudmusic"
    const val BAIDU_NETDISK_DIR_NAME = "BaiduNetdisk"

    /**
     * Keys match exactly and case-sensitively, so "download" misses the "Download" entry; the
     * package-name key sits in the same map as the directory keys.
     */
    private val dirNameMap = mutableMapOf(
        WEIXIN_DIR_NAME to "微信",
        DOWNLOAD_DIR_NAME to "下载",
        PICTURES_DIR_NAME to "图片",
        MUSIC_DIR_NAME to "音乐",
        MOVIES_DIR_NAME to "电影",
        DOCUMENTS_DIR_NAME to "文档",
        DCIM_DIR_NAME to "相册",
        BACKUPS_DIR_NAME to "备份",
        NETEASE_DIR_NAME to "网易",
        TENCENT_DIR_NAME to "腾讯",
        BAIDU_DIR_NAME to "百度",
        LOG_DIR_NAME to "日志",
        RECORD_DIR_NAME to "录音",
        DIYIDAN_DIR_NAME to "第一弹",
        QQBROWSER_DIR_NAME to "QQ浏览器",

        NETEASE_MUSIC_PACKAGE to "网易云音乐",
        BAIDU_NETDISK_DIR_NAME to "百度网盘",
    )

    fun putDirName(dirName: String, mappedName: String) {
        dirNameMap[dirName] = mappedName
    }

    /**
     * Unknown names give an empty string rather than null; putDirName overwrites any existing
     * label for the same key.
     */
    fun getDisplayName(dirName: String): String {
        return dirNameMap.getOrDefault(dirName, "")
    }
}

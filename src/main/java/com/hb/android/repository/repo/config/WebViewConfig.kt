package com.hb.android.repository.repo.config

import useragent.UserAgentProvider

/**
 * webView 配置
 */
data class WebViewConfig(
    /**
     * 深色模式
     */
    var darkMode: Int = 0,
    /**
     * 阅读模式 true 开启 false 关闭
     */
    var readerMode: Boolean = false,
    /**
     * 网页字体大小
     */
    var fontSize: Int = 100,
    /**
     * 网页UA
     */
    var userAgent: String = UserAgentProvider.defaultUserAgent(),
    /**
     * 网页广告过滤
     */
    var enableAdBlock: Boolean = true,
    /**
     * 允许网页脚本
     */
    var enableJavascript: Boolean = true,
    /**
     * 网页背景
     */
    var backgroundColor: String = "",
    /**
     * 网页文字颜色
     */
    var textColor: String = "",
    /**
     * 网页文字加粗
     */
    var bold: Boolean = false,
    /**
     * 网页双击缩放
     */
    var enableZoom: Boolean = true,
    /**
     * 图片模式
     */
    var imageMode: Int = 0,
    /**
     * 允许 Cookie
     */
    var enableCookie: Boolean = true,
    /**
     * 记录历史
     */
    var enableHistory: Boolean = true,
    /**
     * 阻止唤醒
     */
    var blockIntent: Boolean = false,
)

package com.hb.adcore.utils.deviceinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 设备真实 IP 获取（WebView 方式）
 * 通过隐藏 WebView 执行 WebRTC STUN 请求获取真实 IP
 */
public class RealIPDetector {

    // 回调接口
    public interface RealIPCallback {
        void onResult(String ip);
    }

    private static boolean inited = false;
    private static RealIPDetector instance;

    private WebView webView = null;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RealIPDetector() {
    }

    // 缓存
    private String cachedIP = null;
    private long cacheTime = 0;

    private IPInterface ipInterface = new IPInterface();

    public static synchronized RealIPDetector getInstance() {
        if (instance == null) instance = new RealIPDetector();
        return instance;
    }


    /**
     * 获取真实 IP（主线程回调 + 缓存 10 秒）
     *
     * @param callback 回调
     */
    public void getRealIP(boolean refresh, RealIPCallback callback) {
        if (!inited) {
            callback.onResult(null);
            return;
        }
        // 缓存有效
        if (!refresh && cachedIP != null && System.currentTimeMillis() - cacheTime < 10000) {
            callback.onResult(cachedIP);
            return;
        }

        // 异步获取
        executor.execute(() -> {
            // An earlier request keeps getting results: its callback is called first.
            RealIPCallback earlier = ipInterface.callback;
            ipInterface.setCallback((ip) -> {
                if (earlier != null) {
                    earlier.onResult(ip);
                }
                cachedIP = ip;
                cacheTime = System.currentTimeMillis();
                callback.onResult(ip);
            });

            try {
                if (webView != null) {
                    mainHandler.post(() -> webView.evaluateJavascript("if (pc) { pc.createOffer().then(o=>pc.setLocalDescription(o)); }", null));
                }
            } catch (Exception ignored) {
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public synchronized void init(Context context) {
        if (inited) return;
        inited = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    WebView wv = new WebView(context.getApplicationContext());
                    wv.setVisibility(View.GONE);
                    WebSettings settings = wv.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setMediaPlaybackRequiresUserGesture(false);
                    // 禁用缓存
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

                    wv.addJavascriptInterface(ipInterface, "AndroidIP");
                    String html = "<html><head><script>\n" +
                            "const servers = {iceServers:[\n" +
                            "    {urls:\"stun:stun.l.google.com:19302\"},\n" +
                            "    {urls:\"stun:stun1.l.google.com:19302\"},\n" +
                            "    {urls:\"stun:stun.ekiga.net:3478\"},\n" +
                            "    {urls:\"stun:stun.ideasip.com:3478\"},\n" +
                            "    {urls:\"stun:stun.voipbuster.com:3478\"}\n" +
                            "]};\n" +
                            "let pc = new RTCPeerConnection(servers);\n" +
                            "pc.createDataChannel(\"realip\");\n" +
                            "pc.onicecandidate = e => {\n" +
                            "    if (!e.candidate) return;\n" +
                            "    let cand = e.candidate.candidate;\n" +
                            "    let parts = cand.split(' ');\n" +
                            "    let ip = parts[4];\n" +
                            "    if (ip && ip.includes('.')) {\n" +
                            "        window.AndroidIP.got(ip);\n" +
                            "    }\n" +
                            "};\n" +
                            "pc.createOffer().then(o => pc.setLocalDescription(o));\n" +
                            "</script></head><body></body></html>";
                    wv.loadDataWithBaseURL("https://fake.domain", html, "text/html", "UTF-8", null);
                    webView = wv;
                } catch (Exception e) {
                    Log.e("RealIP", "WebView init failed", e);
                }
            }
        });
    }

    public void getRealIP(RealIPCallback callback) {
        getRealIP(false, callback);
    }

    // WebView IP 输出接口
    @Keep
    public class IPInterface {
        private RealIPCallback callback = null;

        private IPInterface() {
        }

        @JavascriptInterface
        public void got(String ip) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(ip);
                    }
                }
            });
        }

        public void setCallback(RealIPCallback callback) {
            this.callback = callback;
        }
    }
}

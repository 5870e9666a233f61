/*
 * Stand-in for the Pangle/CSJ ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk), which
 * the registry does not serve: called members only; loads deliver a plain placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Loads answer on the main thread with placeholder ads: a labelled view with a close button. */
class PlaceholderAdNative implements TTAdNative {
    /** A splash closes by itself after this countdown, as the SDK's skip countdown does. */
    static final long SPLASH_COUNTDOWN_MS = 3000;
    static final int CLOSE_TYPE_SKIP = 1;
    static final int CLOSE_TYPE_COUNTDOWN = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    private static MediationBaseManager mediation(AdSlot slot) {
        return new MediationBaseManager(new MediationAdEcpmInfo("pangle", slot.getCodeId(), "0",
                UUID.randomUUID().toString(), ""));
    }

    /** The placeholder content: a label that reports clicks and a close button. */
    static FrameLayout placeholder(Context context, String label, View.OnClickListener onClick,
                                   String closeText, View.OnClickListener onClose) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.LTGRAY);
        TextView text = new TextView(context);
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(onClick);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText(closeText);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(onClose);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        // Loads here never fail and use no network: each one posts the ad and its callbacks to the
        // main thread, whereas the SDK downloads the ad and can report an error through the
        // listener.
        FullScreenAd ad = new FullScreenAd(mediation(slot));
        handler.post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        RewardAd ad = new RewardAd(mediation(slot), slot.rewardAmount, slot.rewardName);
        handler.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(new NativeAd(context, mediation(slot), slot.expressWidth, slot.expressHeight));
        }
        handler.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        // The timeout is ignored here and the splash always arrives on the next main-loop turn; in
        // the SDK, a load that runs past the timeout is reported as a failure.
        SplashAd ad = new SplashAd(mediation(slot));
        handler.post(() -> {
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    /** Shows a full-screen placeholder over the activity; close ends the "video". */
    private abstract static class FullScreen {
        final MediationBaseManager manager;

        FullScreen(MediationBaseManager manager) {
            this.manager = manager;
        }

        void show(Activity activity, String label) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.setContentView(placeholder(activity, label, v -> onClick(), "关闭", v -> {
                dialog.dismiss();
                onClose();
            }));
            dialog.show();
            manager.markShown();
            onShow();
        }

        abstract void onShow();

        abstract void onClick();

        abstract void onClose();

        public MediationBaseManager getMediationManager() {
            return manager;
        }
    }

    private static class FullScreenAd extends FullScreen implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        FullScreenAd(MediationBaseManager manager) {
            super(manager);
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            show(activity, "广告");
        }

        @Override
        void onShow() {
            if (listener != null) listener.onAdShow();
        }

        @Override
        void onClick() {
            if (listener != null) listener.onAdVideoBarClick();
        }

        @Override
        void onClose() {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        }
    }

    private static class RewardAd extends FullScreen implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;
        private final int amount;
        private final String name;

        RewardAd(MediationBaseManager manager, int amount, String name) {
            super(manager);
            this.amount = amount;
            this.name = name;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            show(activity, "激励广告");
        }

        @Override
        void onShow() {
            if (listener != null) listener.onAdShow();
        }

        @Override
        void onClick() {
            if (listener != null) listener.onAdVideoBarClick();
        }

        /** Watching to the end earns the reward named in the slot. */
        @Override
        void onClose() {
            // Closing at any moment reports a finished video and a granted reward here, whereas
            // the SDK plays an actual video before these callbacks.
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(true, amount, name, 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onAdClose();
            }
        }
    }

    private static class NativeAd implements TTNativeExpressAd {
        private final Context context;
        private final MediationBaseManager manager;
        private final float width;
        private final float height;
        private ExpressAdInteractionListener listener;
        private TTAdDislike.DislikeInteractionCallback dislike;
        private View view;

        NativeAd(Context context, MediationBaseManager manager, float width, float height) {
            this.context = context;
            this.manager = manager;
            this.width = width;
            this.height = height;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            this.dislike = callback;
        }

        @Override
        public void render() {
            View adView = getExpressAdView();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onRenderSuccess(adView, width, height);
            });
        }

        /** The impression is reported once, when the view is first attached to a window. */
        @Override
        public View getExpressAdView() {
            if (view == null) {
                View adView = placeholder(context, "广告", v -> {
                    if (listener != null) listener.onAdClicked(v, 0);
                }, "×", v -> {
                    if (dislike != null) {
                        dislike.onShow();
                        dislike.onSelected(0, "不感兴趣", false);
                    }
                });
                adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        manager.markShown();
                        if (listener != null) listener.onAdShow(v, 0);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                view = adView;
            }
            return view;
        }

        @Override
        public void destroy() {
            manager.destroy();
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return manager;
        }
    }

    private static class SplashAd implements CSJSplashAd {
        private final MediationBaseManager manager;
        private SplashAdListener listener;
        private boolean closed;

        SplashAd(MediationBaseManager manager) {
            this.manager = manager;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void showSplashView(ViewGroup container) {
            View view = placeholder(container.getContext(), "开屏广告", v -> {
                if (listener != null) listener.onSplashAdClick(this);
            }, "跳过", v -> close(CLOSE_TYPE_SKIP));
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            manager.markShown();
            if (listener != null) listener.onSplashAdShow(this);
            new Handler(Looper.getMainLooper()).postDelayed(() -> close(CLOSE_TYPE_COUNTDOWN), SPLASH_COUNTDOWN_MS);
        }

        private void close(int type) {
            if (closed) return;
            closed = true;
            if (listener != null) listener.onSplashAdClose(this, type);
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return manager;
        }
    }
}

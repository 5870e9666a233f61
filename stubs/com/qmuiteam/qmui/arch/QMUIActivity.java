/*
 * Stand-in for QMUIActivity of com.qmuiteam:arch, which the registry doesn't serve: an
 * AppCompatActivity that holds a QMUISkinManager and registers itself with it while started.
 */
package com.qmuiteam.qmui.arch;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIActivity extends AppCompatActivity {
    private QMUISkinManager mSkinManager;

    public void setSkinManager(@Nullable QMUISkinManager skinManager) {
        if (mSkinManager != null) {
            mSkinManager.unRegister(this);
        }
        mSkinManager = skinManager;
        if (skinManager != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            skinManager.register(this);
        }
    }

    public QMUISkinManager getSkinManager() {
        return mSkinManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mSkinManager != null) {
            mSkinManager.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSkinManager != null) {
            mSkinManager.unRegister(this);
        }
    }
}

package com.hb.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the splash screens: the content view comes from getView(), then initData() and
 * initView() run in that order.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    public abstract View getView();

    public abstract void initData();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getView() may return null. Then no content view is set, and initView() must not rely on
        // one.
        View view = getView();
        if (view != null) {
            setContentView(view);
        }
        // initData() runs before initView(), so views can use what it loaded.
        initData();
        initView();
    }
}

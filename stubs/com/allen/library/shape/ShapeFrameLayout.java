// Stand-in for com.allen.library.shape.ShapeFrameLayout (allen's SuperTextView shape views, not
// served by the registry): a FrameLayout; its shape comes from the layout's android:background.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShapeFrameLayout extends FrameLayout {
    public ShapeFrameLayout(Context context) {
        super(context);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

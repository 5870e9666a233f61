// Stand-in for com.allen.library.shape.ShapeTextView (allen's SuperTextView shape views, not
// served by the registry): a TextView; its shape comes from the layout's android:background.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

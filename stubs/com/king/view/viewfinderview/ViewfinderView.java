// Stand-in for com.king.view.viewfinderview.ViewfinderView (zxing-lite's viewfinderview, not
// served by the registry): a plain View.
package com.king.view.viewfinderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

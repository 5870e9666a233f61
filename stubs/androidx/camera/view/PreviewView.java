// Stand-in for CameraX's androidx.camera.view.PreviewView (camera-view below 1.5.3 isn't served,
// and 1.5.3+ needs androidx.core 1.7+): a plain FrameLayout, as there is no camera here.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

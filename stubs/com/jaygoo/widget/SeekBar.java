// Stand-in for Jay-Goo's RangeSeekBar thumb (com.jaygoo.widget, not served by the registry): the
// thumb's value and drawable.
package com.jaygoo.widget;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public class SeekBar {
    private final RangeSeekBar owner;
    float progress;
    Drawable thumbDrawable;

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    public float getProgress() {
        return progress;
    }

    public void setThumbDrawableId(int thumbDrawableId) {
        thumbDrawable = ContextCompat.getDrawable(owner.getContext(), thumbDrawableId);
        owner.invalidate();
    }
}

package com.dalvebex.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Bottom bar icon. Its tint (app:tint, a colour state list) follows the selected state that the
 * menu item passes down to it, so the highlighted entry is drawn in the selected colour.
 */
public class TintableImageView extends AppCompatImageView {

    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

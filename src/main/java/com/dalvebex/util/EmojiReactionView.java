package com.dalvebex.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for a reaction emoji in the player.
 */
public class EmojiReactionView extends AppCompatImageView {

    public EmojiReactionView(Context context) {
        super(context);
    }

    public EmojiReactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

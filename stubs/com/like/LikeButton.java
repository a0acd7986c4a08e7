/* Replacement for the LikeButton library, which no registry here serves: just what the app calls. */
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A word on a coloured block: grey when not liked, red when liked. A tap toggles the state, tells
 * the OnLikeListener, then the OnAnimationEndListener; setLiked changes the state alone.
 */
public class LikeButton extends TextView {
    private static final int COLOR_LIKED = Color.rgb(0xD3, 0x2F, 0x2F);
    private static final int COLOR_UNLIKED = Color.rgb(0x42, 0x42, 0x42);
    private boolean liked;
    private OnLikeListener onLikeListener;
    private OnAnimationEndListener onAnimationEndListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setTextColor(Color.WHITE);
        setLiked(false);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setBackgroundColor(liked ? COLOR_LIKED : COLOR_UNLIKED);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener;
    }

    @Override
    public boolean performClick() {
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
        // Runs right after the like listener on every tap; in the LikeButton library this listener
        // is told when the like animation ends.
        if (onAnimationEndListener != null) {
            onAnimationEndListener.onAnimationEnd(this);
        }
        return super.performClick();
    }
}

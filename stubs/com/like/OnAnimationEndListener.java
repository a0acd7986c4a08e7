/* Replacement for the LikeButton library, which no registry here serves: just what the app calls. */
package com.like;

public interface OnAnimationEndListener {
    void onAnimationEnd(LikeButton likeButton);
}

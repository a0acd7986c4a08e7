/* Replacement for the LikeButton library, which no registry here serves: just what the app calls. */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}

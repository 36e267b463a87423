/*
 * Carries one boxed like flag, which, unlike a primitive, can also be null.
 */
package com.rensavik.android.models.net;

public class ActivityReaction {

    final Boolean like;

    public ActivityReaction(Boolean like) {
        this.like = like;
    }
}

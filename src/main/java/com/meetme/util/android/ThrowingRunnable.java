/*
 * Runnable whose run allocates a Rect and then always throws a NullPointerException.
 */
package com.meetme.util.android;

import android.graphics.Rect;

class ThrowingRunnable implements Runnable {
    @Override
    public final void run() {
        final Rect hitRect = new Rect();
        throw null;
    }
}

/*
 * Extends TransitionDrawable and also serves as a Handler callback, so a Handler can drive it with
 * messages whose codes are 1 and 2.
 */
package com.meetme.broadcast.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Message;

public class RepeatTransitionDrawable extends TransitionDrawable implements Handler.Callback {
    public RepeatTransitionDrawable(final Drawable[] array) {
        super(array);
    }

    @Override
    public final boolean handleMessage(final Message message) {
        // Any message code other than 1 or 2 leaves this false, which tells the Handler the
        // message was not consumed here.
        boolean b = false;
        if (message.what == 1) {
            throw null;
        }
        if (message.what == 2) {
            throw null;
        }


        return b;
    }

    @Override
    public final void reverseTransition(final int n) {
        // The base cross-fade is reversed before this override does anything further.
        super.reverseTransition(n);
        throw null;
    }

    @Override
    public final void startTransition(final int n) {
        // The base transition starts first, so the superclass timing applies.
        super.startTransition(n);
        throw null;
    }
}

/*
 * A TransitionDrawable built from the given layer array that also acts as a Handler.Callback;
 * handleMessage claims message codes 1 and 2 and returns false for any other code, which leaves
 * those messages to the Handler's own handling.
 */
package io.wondrous.sns.ui.drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Message;

public class RepeatTransitionDrawable extends TransitionDrawable implements Handler.Callback {

    public RepeatTransitionDrawable(Drawable[] layers) {
        super(layers);
    }

    @Override
    public final void reverseTransition(int duration) {
        super.reverseTransition(duration);
        throw null;
    }

    @Override
    public final void startTransition(int durationMillis) {
        super.startTransition(durationMillis);
        throw null;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            throw null;
        } else if (msg.what == 2) {
            throw null;
        }
        return false;
    }
}

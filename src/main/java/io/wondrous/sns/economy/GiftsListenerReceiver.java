/*
 * Receiver that reads the int extra "action", treating a missing extra as -1; values 0 and 3 reach
 * throw null, while other values or a null intent do nothing.
 */
package io.wondrous.sns.economy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GiftsListenerReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getIntExtra("action", -1) == 0) {
                throw null;
            }
            else if (intent.getIntExtra("action", -1) == 3) {
                throw null;
            }
        }
    }
}

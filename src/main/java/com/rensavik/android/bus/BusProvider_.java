/*
 * Creates one process-wide BusProvider on first request, bound to the application context rather
 * than the caller's context, and runs BusProvider's init once at that point. Later calls return
 * the same instance and ignore their context argument.
 */
package com.rensavik.android.bus;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BusProvider_
    extends BusProvider
{

    private static BusProvider_ instance_;
    private Context context_;

    private BusProvider_(Context context) {
        context_ = context;
    }

    public static BusProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new BusProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        init();
    }

}

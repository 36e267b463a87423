/*
 * Provides one process-wide SavedSearchesKernel, created on the first request and wired with the
 * shared REST client, event bus and application context before afterInject runs; later calls
 * return the same object.
 */
package com.rensavik.android.kernels;

import android.content.Context;

import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.net.HornetRESTClient_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SavedSearchesKernel_
    extends SavedSearchesKernel
{

    private static SavedSearchesKernel_ instance_;
    private Context context_;

    private SavedSearchesKernel_(Context context) {
        context_ = context;
    }

    public static SavedSearchesKernel_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is cleared while the instance is built and restored
            // afterwards, so construction is not reported to whatever notifier is active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SavedSearchesKernel_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        client = HornetRESTClient_.getInstance_(context_);
        bus = BusProvider_.getInstance_(context_);
        context = context_;
        afterInject();
    }

}

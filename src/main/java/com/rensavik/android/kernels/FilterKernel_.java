/*
 * Lazily builds one FilterKernel shared across the process, using the application context. It
 * fills the REST client, event bus and context fields from their own singleton accessors. Unlike
 * the chat kernel, it runs no afterInject hook.
 */
package com.rensavik.android.kernels;

import android.content.Context;

import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.net.HornetRESTClient_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilterKernel_
        extends FilterKernel {

    private static FilterKernel_ instance_;

    private Context context_;

    private FilterKernel_(Context context) {
        context_ = context;
    }

    public static FilterKernel_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is set to null during construction and put back afterwards, so init_
            // runs outside any notifier the caller had active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new FilterKernel_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        client = HornetRESTClient_.getInstance_(context_);
        bus = BusProvider_.getInstance_(context_);
        context = context_;
    }

}

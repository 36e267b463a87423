/*
 * Supplies one shared SessionKernel, built on the first call with the application context, REST
 * client and event bus; unlike the saved-searches kernel, its setup ends without an afterInject
 * call.
 */
package com.rensavik.android.kernels;

import android.content.Context;

import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.net.HornetRESTClient_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SessionKernel_
    extends SessionKernel
{

    private static SessionKernel_ instance_;
    private Context context_;

    private SessionKernel_(Context context) {
        context_ = context;
    }

    public static SessionKernel_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Only the application context is kept, so the long-lived singleton holds no reference
            // to the caller's own context.
            instance_ = new SessionKernel_(context.getApplicationContext());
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

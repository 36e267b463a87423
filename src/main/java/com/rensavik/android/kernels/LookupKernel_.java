/*
 * Keeps a single LookupKernel per process, created on the first request with the application
 * context. Initialization gives it a fresh Prefs_ wrapper plus the shared REST client and event
 * bus.
 */
package com.rensavik.android.kernels;

import android.content.Context;

import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.net.HornetRESTClient_;
import com.rensavik.android.utils.Prefs_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookupKernel_
        extends LookupKernel {

    private static LookupKernel_ instance_;

    private Context context_;

    private LookupKernel_(Context context) {
        context_ = context;
    }

    public static LookupKernel_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context outlives any activity, so the cached instance does not keep
            // a caller's activity alive.
            instance_ = new LookupKernel_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Prefs_ is constructed here rather than taken from a shared accessor, so each new kernel
        // instance gets its own wrapper.
        prefs = new Prefs_(context_);
        client = HornetRESTClient_.getInstance_(context_);
        bus = BusProvider_.getInstance_(context_);
        context = context_;
    }

}

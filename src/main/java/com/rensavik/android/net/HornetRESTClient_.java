/*
 * Lazily built singleton subclass of HornetRESTClient that supplies its dependencies. The first
 * call creates it from the application context and fills the inherited fields with preferences,
 * the kernels, analytics and the bus, then runs onAfterInjectFinished. Later calls return that
 * same instance and ignore the context argument.
 */
package com.rensavik.android.net;

import android.content.Context;

import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.kernels.ChatKernel_;
import com.rensavik.android.kernels.FilterKernel_;
import com.rensavik.android.kernels.LookupKernel_;
import com.rensavik.android.kernels.SessionKernel_;
import com.rensavik.android.utils.AnalyticsManager_;
import com.rensavik.android.utils.Prefs_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HornetRESTClient_ extends HornetRESTClient {
    private Context context_;

    private HornetRESTClient_(Context context) {
        context_ = context;
    }

    private static HornetRESTClient_ instance_;

    public static HornetRESTClient_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null while the client is built, then
            // restored, so the surrounding notifier state is left as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Holding the application context rather than the caller's keeps a short-lived
            // Activity from being retained by the singleton.
            instance_ = new HornetRESTClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        prefs = new Prefs_(context_);
        analyticsManager = AnalyticsManager_.getInstance_(context_);
        filterKernel = FilterKernel_.getInstance_(context_);
        lookupKernel = LookupKernel_.getInstance_(context_);
        chatKernel = ChatKernel_.getInstance_(context_);
        sessionKernel = SessionKernel_.getInstance_(context_);
        bus = BusProvider_.getInstance_(context_);
        context = context_;
        // Runs last so the hook sees every field already assigned.
        onAfterInjectFinished();
    }
}

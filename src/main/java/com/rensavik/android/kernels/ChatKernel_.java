/*
 * Supplies one ChatKernel for the whole process, built lazily on the application context. It fills
 * the REST client, event bus, analytics manager and context fields from their own singleton
 * accessors, then runs the parent's afterInject hook. getLastBadge is re-exposed with Otto's
 * @Produce, so the bus can hand the current badge event to new subscribers.
 */
package com.rensavik.android.kernels;

import android.content.Context;

import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.bus.events.UpdateBadgeEvent;
import com.rensavik.android.net.HornetRESTClient_;
import com.rensavik.android.utils.AnalyticsManager_;
import com.squareup.otto.Produce;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatKernel_
        extends ChatKernel {

    private static ChatKernel_ instance_;

    private Context context_;

    private ChatKernel_(Context context) {
        context_ = context;
    }

    public static ChatKernel_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the instance is built and restored
            // afterwards, so injection does not register with a notifier the caller had active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeping the application context means the long-lived singleton never holds on to an
            // activity passed in by a caller.
            instance_ = new ChatKernel_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        client = HornetRESTClient_.getInstance_(context_);
        bus = BusProvider_.getInstance_(context_);
        manager = AnalyticsManager_.getInstance_(context_);
        context = context_;
        // afterInject runs only after all four fields are assigned, so it can rely on them.
        afterInject();
    }

    @Produce
    @Override
    public UpdateBadgeEvent getLastBadge() {
        UpdateBadgeEvent result;
        result = super.getLastBadge();
        return result;
    }

}

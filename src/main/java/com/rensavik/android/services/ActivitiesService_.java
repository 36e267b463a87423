/*
 * Holds one process-wide ActivitiesService_ built from the application context. The first
 * getInstance_ call creates it, assigns its REST client and then calls afterInject. Later calls
 * return that same instance and ignore their context argument.
 */
package com.rensavik.android.services;

import android.content.Context;

import com.rensavik.android.net.HornetRESTClient_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivitiesService_
    extends ActivitiesService
{

    private static ActivitiesService_ instance_;
    private Context context_;

    private ActivitiesService_(Context context) {
        context_ = context;
    }

    public static ActivitiesService_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is detached while the instance is built and put
            // back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ActivitiesService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        client = HornetRESTClient_.getInstance_(context_);
        afterInject();
    }

}

/*
 * Keeps one AnalyticsManager_ built on the application context; getInstance_ creates it on the
 * first call and returns that same instance on every later call.
 */
package com.rensavik.android.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalyticsManager_
    extends AnalyticsManager
{

    private static AnalyticsManager_ instance_;
    private Context context_;

    private AnalyticsManager_(Context context) {
        context_ = context;
    }

    public static AnalyticsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is set to null while init_ runs and the caller's
            // notifier is put back afterwards, so init_ runs with no notifier set.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AnalyticsManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}

/*
 * Click listener for an activity's call-to-action that sends the delegate the activity's action, a
 * CTA click kind built from its activity type, and the activity itself.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter.RouterUrlClickKind
import com.rensavik.android.models.net.response.Activities

class CtaClickListener(
    private val adapter: ActivityCommentsAdapter,
    private val activity: Activities.Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The delegate is held weakly, so the tap is dropped once the reference has been cleared.
        adapter.singleActivityDelegateWeakReference.get()?.onRouterUrlClick(activity.action, RouterUrlClickKind.CTA(activity.activityType), activity)
    }
}

/*
 * Reports every banner ad event from the Mintegral SDK by logging it at error level under the
 * given tag. When an activity was supplied, it also shows the event as a long toast. No callback
 * keeps state or changes the ad's behaviour, so the listener only makes events visible.
 */
package com.rensavik.android.features.mintegral

import android.app.Activity
import android.util.Log

import com.rensavik.commons.extensions.toastLong

import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBridgeIds

class MintegralBannerListener(private val tag: String, private val activity: Activity?): BannerAdListener {
    override fun closeFullScreen(ids: MBridgeIds) {
        activity?.toastLong("closeFullScreen")
        Log.e(tag, "closeFullScreen")
    }

    override fun onClick(ids: MBridgeIds) {
        activity?.toastLong("onAdClick")
        Log.e(tag, "onAdClick")
    }

    override fun onCloseBanner(ids: MBridgeIds) {
        activity?.toastLong("onCloseBanner")
        Log.e(tag, "onCloseBanner")
    }

    override fun onLeaveApp(ids: MBridgeIds) {
        activity?.toastLong("leave app")
        Log.e(tag, "leave app")
    }

    /**
     * The SDK's failure message is appended directly to the text, so it appears in both the toast
     * and the log.
     */
    override fun onLoadFailed(ids: MBridgeIds, msg: String) {
        activity?.toastLong("on load failed" + msg)
        Log.e(tag, "on load failed" + msg)
    }

    override fun onLoadSuccessed(ids: MBridgeIds) {
        activity?.toastLong("on load successd")
        Log.e(tag, "on load successed")
    }

    override fun onLogImpression(ids: MBridgeIds) {
        activity?.toastLong("onLogImpression")
        Log.e(tag, "onLogImpression")
    }

    override fun showFullScreen(ids: MBridgeIds) {
        activity?.toastLong("showFullScreen")
        Log.e(tag, "showFullScreen")
    }

}

/*
 * Sends app analytics to two backends: search, purchase and custom events go to Answers, while
 * completed purchases with a referrer and ad clicks go to FirebaseAnalytics as Bundles. Custom
 * events are built from alternating key/value strings by toHashMap and passed to logCustomEvent.
 * The Firebase instance is shared state set only by initAnalytics, so that call must come before
 * any purchase or ad click reaches Firebase.
 */
package com.rensavik.android.analytics

import android.app.Application
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavik.android.commons.firebase.Answers
import com.rensavik.android.models.net.conversation.Message

import java.math.BigDecimal
import java.util.Currency
import java.util.HashMap

@Deprecated("Use Analytics", ReplaceWith("Analytics", "com.rensavik.android.analytics.Analytics"))
object AnalyticsManager {
    private const val PRODUCT_ID = "productId"
    private const val MESSAGE_SENT = "Message sent"
    const val PURCHASE_COMPLETED = "Premium_purchaseCompleted"
    private const val PROFILE_WALKTHROUGH = "Profile walkthrough"
    private const val FEEDBACK_DIALOG = "Feedback dialog"
    const val CHAT_USER_OPENED = "Chat user"
    private const val AD_UNITID = "unitId"
    private const val AD_HOUSE = "house"
    private const val TAP_RESTRICTED_GRID = "Grid: Tap restricted grid member"
    private const val AD_CLICKED = "Ad_clicked"
    private const val HTTP_CODE = "HTTP Code"

    private const val SCREEN = "screen"
    private const val TYPE = "type"
    private const val SUCCESS = "success"
    private const val PAGE = "page"
    private const val FINISHED = "finished"

    /**
     * Stays null until initAnalytics runs; purchase and adClicked dereference it with !!, so
     * calling them first throws NullPointerException.
     */
    private var firebaseLogger: FirebaseAnalytics? = null

    fun initAnalytics(context: Application) {
        firebaseLogger = FirebaseAnalytics.getInstance(context)
    }

    fun search(query: String) {
        Answers.logSearch(query)
    }

    fun purchase(productId: String, price: BigDecimal?, currency: Currency?, name: String, type: String, success: Boolean, referrer: Referrer?) {
        // Answers receives every purchase attempt, failed or not, while Firebase only gets
        // successful ones that carry a referrer.
        Answers.logPurchase(productId, name, type, price, currency, success)

        if(success) {
            if(referrer != null) {
                val purchaseCompletedBundle = buildPurchaseBundle(referrer)
                purchaseCompletedBundle.putString(PRODUCT_ID, productId)
                firebaseLogger!!.logEvent(PURCHASE_COMPLETED, purchaseCompletedBundle)
            } else {
                // A successful purchase without a referrer is never sent to Firebase; only this
                // warning marks it.
                Log.w("HornetApp", "Unknown premium referrer")
            }
        }
    }

    fun messageSent(message: Message<*>?, success: Boolean) {
        // A null message logs nothing; inside run, type is read from the message itself.
        message?.run {
            val data = toHashMap(TYPE, type,
                    SUCCESS, success.toString())

            logCustomEvent(MESSAGE_SENT, data)
        }
    }

    fun profileWalkthroughClosed(finished: Boolean, page: Int) {
        val data = toHashMap(FINISHED, finished.toString(),
                PAGE, page.toString())

        logCustomEvent(PROFILE_WALKTHROUGH, data)
    }

    fun rateDialogShown(type: String) {
        val data = toHashMap(TYPE, type)
        logCustomEvent(FEEDBACK_DIALOG, data)
    }

    fun chatUserOpened() {
        logCustomEvent(CHAT_USER_OPENED, null)
    }

    /**
     * The id becomes the event name directly, with no parameters.
     */
    fun logEventWithId(id: String) {
        logCustomEvent(id, null)
    }

    fun tapRestrictedGrid(screen: String) {
        val data = toHashMap(SCREEN, screen)
        logCustomEvent(TAP_RESTRICTED_GRID, data)
    }

    /**
     * For Java callers this generates an extra overload without isHouseAd, which defaults to
     * false.
     */
    @JvmOverloads
    fun adClicked(placementId: String, isHouseAd: Boolean = false) {
        val adsClickedBundle = Bundle(2)
        adsClickedBundle.putString(AD_UNITID, placementId)
        adsClickedBundle.putBoolean(AD_HOUSE, isHouseAd)
        firebaseLogger!!.logEvent(AD_CLICKED, adsClickedBundle)
    }

    const val TAP_UNKNOWN_FEED = "Activities_tapUnknownFromFeed"

    /**
     * Capacity 3 covers paywall plus the two ad keys; these literals equal the AD_UNITID and
     * AD_HOUSE keys that adClicked uses.
     */
    private fun buildPurchaseBundle(referrer: Referrer) = Bundle(3).apply {
        putString("paywall", referrer.referrer)

        // Any Referrer other than AdReferrer, ScreenReferrer included, gets only the paywall
        // entry.
        if(referrer is ScreenReferrer) {
            // Nothing left to do
        } else if(referrer is AdReferrer) {
            with(referrer) {
                putString("unitId", adUnit)
                putBoolean("house", isHouseAd)
            }
        }
    }

    private fun logCustomEvent(eventName: String?, data: Map<String, String>?) {
        Answers.logCustom(eventName, data)
    }

    @Deprecated("Stop using this, there are better ways to build parameter bundles")
    private fun toHashMap(vararg items: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        var i = 0
        while (i < items.size) {
            map[items[i]] = items[i + 1]
            i += 2
        }
        return map

    }

    private const val TAP_LIKE_FEED = "Activities_tapOnLike"

    const val RECENT_PHOTO_SHOW = "Recent photo show"

    const val RECENT_PHOTO_SENT = "Recent photo sent"
}

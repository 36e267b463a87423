/*
 * Shows and removes CCPA consent messages inside the hosting activity's content view. Each public
 * call builds a fresh consent library instance from SourcePointHelper's builder, registers
 * callbacks and starts it. The UI callbacks attach the library's WebView to the content view when
 * its UI is ready and detach it when it finishes. Consent results and errors are only logged, and
 * no instance is kept between calls.
 */
package com.rensavik.android.features.gdpr_consent

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import com.sourcepoint.ccpa_cmplibrary.CCPAConsentLib
import com.sourcepoint.ccpa_cmplibrary.UserConsent

/** Presents and manages ccpa consent dialogs */
class CCPAConsentHelper(private val activity: Activity) {

    companion object {
        private val TAG: String = "MainActivity"
    }

    /**
     * Looked up once in the constructor; both the add and the remove paths use this container.
     */
    private val main: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)

    private fun showMessageWebView(wv: WebView) {
        // A fresh params object is assigned first so the WebView has layout params to change
        // before it is attached; both sizes are then widened to fill the content view.
        wv.layoutParams = ViewGroup.LayoutParams(0, 0)
        wv.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        wv.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        wv.bringToFront()
        wv.requestLayout()
        main.addView(wv)
    }

    private fun removeWebView(wv: WebView) {
        // Skips views that are not attached anywhere; the check accepts any parent, not
        // specifically the content view.
        if (wv.parent != null) {
            main.removeView(wv)
        }
    }

    private fun buildCCPAConsentLib(): CCPAConsentLib {
        return SourcePointHelper.buildCCPA(activity)
                .setOnConsentUIReady { consentLib ->
                    showMessageWebView(consentLib.webView)
                    Log.i(TAG, "onConsentUIReady")
                }
                .setOnConsentUIFinished { consentLib ->
                    removeWebView(consentLib.webView)
                    Log.i(TAG, "onConsentUIFinished")
                }
                .setOnConsentReady { consentLib ->
                    Log.i(TAG, "onConsentReady")
                    val consent = consentLib.userConsent
                    Log.i(TAG, consent.consentString)
                    // rejectedNone and rejectedAll each get one summary line; any other status
                    // logs every rejected vendor id and category id one by one.
                    when {
                        consent.status == UserConsent.ConsentStatus.rejectedNone ->
                            Log.i(TAG, "There are no rejected vendors/purposes.")
                        consent.status == UserConsent.ConsentStatus.rejectedAll ->
                            Log.i(TAG, "All vendors/purposes were rejected.")
                        else -> {
                            consent.rejectedVendors.forEach { vendorId ->
                                Log.i(TAG, "The vendor $vendorId was rejected.")
                            }
                            consent.rejectedCategories.forEach { catId ->
                                Log.i(TAG, "The category $catId was rejected.")
                            }
                        }
                    }
                }
                .setOnError { consentLib ->
                    Log.e(TAG, "Something went wrong: ", consentLib.error)
                }
                .build()
    }

    /**
     * Builds a new library instance on every call and calls showPm on it; the UI callbacks above
     * attach and remove its WebView.
     */
    fun show() {
        buildCCPAConsentLib().showPm()
    }

    /**
     * Builds another new instance and calls run on it, so each resume works with a separate
     * library instance and its own callbacks.
     */
    fun onResume() {
        buildCCPAConsentLib().run()
    }

}

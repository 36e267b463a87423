/*
 * Declares the steps of a face-map and ID-scan verification: preload and the license and key
 * setters for setup, launchLivenessVerification to start, then callbacks for results, errors and
 * teardown.
 */
package com.selvetor.verification.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import com.selvetor.verification.model.VerificationFlowType
import io.wondrous.sns.verification.VerificationManager

interface VerificationNavigator {
    fun preload(activity: Activity)
    fun setLicenseText(value: String?)
    fun setLicenseKey(value: String?)
    fun setFaceMapEncryptionKey(value: String?)
    fun launchLivenessVerification(
        activity: Activity,
        sessionToken: String,
        verificationFlow: VerificationFlowType?,
        callingFragment: Fragment?
    )
    /**
     * Returns a Boolean to the caller, but VerificationNavigatorImpl throws VerificationException
     * from this and from onIdScanResult instead of returning.
     */
    fun onFaceMapResult(resultToken: String, cancelledOrTimedOut: Boolean): Boolean
    fun onFaceMapError(error: Throwable)
    fun onIdScanResult(result: String): Boolean
    fun onDestroy()
    fun setFaceMapListener(listener: VerificationManager?)

}

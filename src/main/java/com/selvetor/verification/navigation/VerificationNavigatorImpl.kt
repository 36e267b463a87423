package com.selvetor.verification.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import com.selvetor.verification.exception.VerificationException
import com.selvetor.verification.model.VerificationFlowType
import io.wondrous.sns.verification.VerificationManager

/**
 * The navigator without a face-scan SDK: launching and the result calls throw
 * VerificationException with Reason.OTHER. There is nothing to preload or to tell about errors,
 * the license and key setters do nothing, and the listener is kept until onDestroy.
 */
class VerificationNavigatorImpl : VerificationNavigator {

    companion object {
    }

    private var faceMapListener: VerificationManager? = null

    override fun preload(activity: Activity) {
        // No face-scan SDK to warm up.
    }

    override fun setLicenseText(value: String?) {
    }

    override fun setLicenseKey(value: String?) {
    }

    override fun setFaceMapEncryptionKey(value: String?) {
    }

    override fun launchLivenessVerification(
        activity: Activity,
        sessionToken: String,
        verificationFlow: VerificationFlowType?,
        callingFragment: Fragment?
    ) {
        throwException()
    }

    override fun onFaceMapResult(resultToken: String, cancelledOrTimedOut: Boolean): Boolean {
        throwException()
    }

    override fun onFaceMapError(error: Throwable) {
        // No face-scan screen to close; VerificationManager shows the error itself.
    }

    override fun onIdScanResult(result: String): Boolean {
        throwException()
    }

    override fun onDestroy() {
        faceMapListener = null
    }

    /**
     * Returning Nothing lets the Boolean-returning overrides use this call as their whole body
     * without a return value.
     */
    private fun throwException(): Nothing {
        throw VerificationException(VerificationException.Reason.OTHER)
    }
    override fun setFaceMapListener(listener: VerificationManager?) {
        faceMapListener = listener
    }
}

package com.selvetor.verification.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import com.selvetor.verification.exception.VerificationException
import com.selvetor.verification.model.VerificationFlowType
import io.wondrous.sns.verification.VerificationManager

/**
 * Every navigation and lifecycle call here throws VerificationException with Reason.OTHER. The
 * license, key and listener setters do nothing.
 */
class VerificationNavigatorImpl : VerificationNavigator {

    companion object {
    }

    override fun preload(activity: Activity) {
        throwException()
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
        throwException()
    }

    override fun onIdScanResult(result: String): Boolean {
        throwException()
    }

    override fun onDestroy() {
        throwException()
    }

    /**
     * Returning Nothing lets the Boolean-returning overrides use this call as their whole body
     * without a return value.
     */
    private fun throwException(): Nothing {
        throw VerificationException(VerificationException.Reason.OTHER)
    }
    override fun setFaceMapListener(listener: VerificationManager?) {

    }
}

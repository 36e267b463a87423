/*
 * Routes verification screens to one of two navigators by the shouldUseAlternate flag in the
 * verification config, falling back to the default navigator when the config fails to load. Only
 * preload and launchLivenessVerification read the config; setup, result and teardown calls go
 * straight to the default delegate. The config stream is cached, so its source is subscribed once
 * and later calls replay the result.
 */
package com.selvetor.verification.configurable

import android.annotation.SuppressLint
import android.app.Activity

import androidx.fragment.app.Fragment

import com.selvetor.verification.model.VerificationFlowType
import com.selvetor.verification.navigation.VerificationNavigator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.verification.VerificationManager

class ConfigurableVerificationNavigator(
    private val defaultDelegate: VerificationNavigator,
    private val alternateDelegate: VerificationNavigator,
    configRepo: ConfigRepository
) : VerificationNavigator {

    // cache() the underlying observable so it doesn't re-execute a new instance for each subscription.
    private val config = configRepo.getVerificationConfig()
        .cache()

    /**
     * Config is loaded on the io scheduler and the chosen delegate preloads on the main thread;
     * the returned subscription is discarded, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    override fun preload(activity: Activity) {
        config.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            if (it.shouldUseAlternate) {
                alternateDelegate.preload(activity)
            } else {
                defaultDelegate.preload(activity)
            }
        }, { defaultDelegate.preload(activity) })
    }

    @SuppressLint("CheckResult")
    override fun launchLivenessVerification(
        activity: Activity,
        sessionToken: String,
        type: VerificationFlowType?,
        fragment: Fragment?,
    ) {
        // Unlike preload, no subscribeOn is applied, so if the cache has not been subscribed yet,
        // the config source is subscribed on the caller's thread; the launch itself still runs on
        // the main thread.
        config.observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.shouldUseAlternate) {
                alternateDelegate.launchLivenessVerification(activity, sessionToken, type, fragment)
            } else {
                defaultDelegate.launchLivenessVerification(activity, sessionToken, type, fragment)
            }
        }, { defaultDelegate.launchLivenessVerification(activity, sessionToken, type, fragment) })
    }

    /**
     * Teardown, the key, text and listener setters, and the result callbacks reach only the
     * default delegate, even when the alternate one did the launch.
     */
    override fun onDestroy() {
        defaultDelegate.onDestroy()
    }

    override fun setLicenseKey(licenseKey: String?) {
        defaultDelegate.setLicenseKey(licenseKey)
    }

    override fun setFaceMapEncryptionKey(faceMapKey: String?) {
        defaultDelegate.setFaceMapEncryptionKey(faceMapKey)
    }

    override fun setLicenseText(licenseText: String?) {
        defaultDelegate.setLicenseText(licenseText)
    }

    override fun setFaceMapListener(faceMapListener: VerificationManager?) {
        defaultDelegate.setFaceMapListener(faceMapListener)
    }

    override fun onFaceMapResult(faceMapToken: String, shouldReportResult: Boolean) =
        defaultDelegate.onFaceMapResult(faceMapToken, shouldReportResult)

    override fun onIdScanResult(idScanToken: String) = defaultDelegate.onIdScanResult(idScanToken)

    override fun onFaceMapError(error: Throwable) = defaultDelegate.onFaceMapError(error)
}

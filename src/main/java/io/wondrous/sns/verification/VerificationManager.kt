/*
 * Drives a verification flow for a host fragment. init binds navigator callbacks and view-model
 * LiveData observers to the fragment's lifecycle. startVerificationFlow opens the terms screen,
 * and launchLivenessVerification fetches a session token and passes it to the navigator. Scan
 * results come back through the observers and are forwarded to the navigator, and a validated
 * session token ends in the listener's onSuccessfulVerification. Errors are either retried or
 * shown as a dialog. The fragment, activity, listener and owner are held only between init and
 * onDestroy, while the chosen flow type survives activity recreation through the saved state
 * registry.
 */
package io.wondrous.sns.verification

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.androidx.lifecycle.doOnNextState
import com.meetme.utils.rxjava.toResult
import com.selvetor.verification.appinfo.VerificationAppInfo
import com.selvetor.verification.exception.VerificationException
import com.selvetor.verification.model.VerificationFlowType
import com.selvetor.verification.navigation.FaceMapListener
import com.selvetor.verification.navigation.VerificationNavigator

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.verification.terms.VerificationTermsActivity

import javax.inject.Inject

import sns.verification.ui.R

class VerificationManager @Inject constructor(
    private val navigator: VerificationNavigator,
    private val viewModel: VerificationViewModel,
    private val appInfo: VerificationAppInfo
) : FaceMapListener {

    /**
     * Host references are set together in init and cleared together in onDestroy. While they are
     * null, the flow start, retry and dialog code skip their work, but launchLivenessVerification
     * throws.
     */
    private var fragment: Fragment? = null
    private var activity: FragmentActivity? = null
    private var listener: VerificationListener? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * The flow type chosen in startVerificationFlow. onDestroy does not clear it, init restores it
     * from saved state, and it is passed to the navigator when liveness is launched.
     */
    private var type: VerificationFlowType? = null

    /**
     * Must run while the fragment is attached, since requireActivity throws otherwise. Every
     * observer is bound to the fragment's lifecycle, so they all stop when it is destroyed.
     */
    fun init(fragment: Fragment, listener: VerificationListener) {
        this.fragment = fragment
        val activity = fragment.requireActivity().also { this.activity = it }
        this.listener = listener
        this.lifecycleOwner = fragment
        // Drops the held references at destruction so this manager does not keep the fragment or
        // activity alive.
        fragment.lifecycle.doOnNextState(Lifecycle.State.DESTROYED) {
            onDestroy()
        }

        // The navigator calls back into this object through the FaceMapListener interface.
        navigator.setFaceMapListener(this)

        // Each config emission reconfigures the navigator's license and encryption keys and then
        // preloads it with the activity captured at init.
        LiveDataUtils.observe(viewModel.verificationConfig, fragment) { faceMapConfig ->
            navigator.setLicenseText(faceMapConfig.licenseText)
            navigator.setLicenseKey(faceMapConfig.licenseKey)
            navigator.setFaceMapEncryptionKey(faceMapConfig.faceMapEncryptionKey)
            navigator.preload(activity)
        }

        viewModel.livenessTokenValidated.observe(fragment) { validated ->
            if (appInfo.isDebugging) Log.v(TAG, "verification complete. response = $validated")
            // Acts only when the navigator accepts the face scan result. If an ID scan is still
            // required, the token is validated later by the idResult observer instead.
            if (navigator.onFaceMapResult(validated.scanResult, validated.idScanRequired)) {
                if (!validated.idScanRequired) {
                    viewModel.validateLivenessToken(validated.token)
                }
            }
        }

        viewModel.error.observe(fragment) { e ->
            onVerificationError(e)
        }

        LiveDataUtils.observe(viewModel.sessionTokenValidated, fragment) {
            this.listener?.onSuccessfulVerification()
        }

        LiveDataUtils.observe(viewModel.idResult, fragment) { individualIdResult ->
            if (appInfo.isDebugging) Log.v(TAG, "ID verification complete. response = $individualIdResult")
            // An accepted ID scan validates the liveness token that arrived with the ID result.
            if (navigator.onIdScanResult(individualIdResult.scanResult)) {
                viewModel.validateLivenessToken(individualIdResult.token)
            }
        }

        // On recreation, restores the flow type saved earlier. A missing key reads as -1, meaning
        // no type was chosen, while a stored 1 maps to VerificationFlowType.values()[1].
        if (activity.savedStateRegistry.isRestored) {
            activity.savedStateRegistry.consumeRestoredStateForKey(VERIFICATION_SAVED_STATE_PROVIDER_KEY)
                ?.let {
                    val ordinal = it.getInt(VERIFICATION_TYPE_SAVED_STATE_KEY, -1)
                    if (ordinal >= 0) {
                        type = VerificationFlowType.values()[ordinal]
                    }
                }
        }
        // Registering a provider under a key that is already registered throws, so any earlier
        // provider for this activity is removed first.
        activity.savedStateRegistry.unregisterSavedStateProvider(VERIFICATION_SAVED_STATE_PROVIDER_KEY)
        activity.savedStateRegistry.registerSavedStateProvider(VERIFICATION_SAVED_STATE_PROVIDER_KEY) {
            Bundle().apply {
                // With no type chosen, the bundle stays empty and a later restore reads the -1
                // default.
                type?.ordinal?.let {
                    putInt(VERIFICATION_TYPE_SAVED_STATE_KEY, it)
                }
            }
        }

    }

    /**
     * Stores the type even before init, so a later liveness launch still receives it.
     */
    fun startVerificationFlow(type: VerificationFlowType) {
        this.type = type
        // if activity is not initialized, then do nothing
        activity?.let { activity ->
            val intent = Intent(activity, VerificationTermsActivity::class.java).apply {
                putExtra("flowType", type)
            }
            // Launching through the fragment sends the result for request code 111 to that
            // fragment. The activity is used only when no fragment is held.
            fragment?.startActivityForResult(intent, VERIFICATION_REQUEST)
                ?: activity.startActivityForResult(intent, VERIFICATION_REQUEST)
        }
    }

    /**
     * Throws if init has not run or onDestroy has already run. Subscribes for the session token on
     * the io scheduler and observes a single result on the main thread. On success it launches the
     * navigator's liveness scan with the token and the stored type; on failure it hands the error
     * to the error handling.
     */
    fun launchLivenessVerification() {
        val owner = lifecycleOwner ?: throw IllegalArgumentException("LifecycleOwner not set")

        val sessionToken = viewModel.repo.getSessionToken()
            .toResult()
            .subscribeOn(Schedulers.io())

        LiveDataUtils.observeOnceFromMain(LiveDataUtils.toLiveDataStream(sessionToken.toFlowable()), owner) { result ->
            if (result.isSuccess) {
                activity?.let { activity ->
                    navigator.launchLivenessVerification(activity, result.data!!, type, fragment)
                }
            } else {
                onVerificationError(result.error!!)
            }
        }
    }

    fun onDestroy() {
        navigator.onDestroy()
        fragment = null
        activity = null
        listener = null
        lifecycleOwner = null
    }

    /**
     * Only a VerificationException that allows auto-retry and whose reason is
     * SDK_INITIALIZATION_FAILED is retried, by relaunching liveness on the UI thread. Every other
     * error takes the dialog path.
     */
    private fun onVerificationError(e: Throwable) {
        if (appInfo.isDebugging) Log.e(TAG, "Unable to verify facemap", e)
        if (e is VerificationException && e.canAutoRetry) {
            when (e.reason) {
                VerificationException.Reason.SDK_INITIALIZATION_FAILED -> {
                    activity?.runOnUiThread { launchLivenessVerification() }
                    return
                }
                else -> {}
            }
        }
        generateErrorDialog(e)
    }

    /**
     * Reports the error to the navigator, then picks the dialog text by reason. Review, match and
     * duplicate failures get only an OK button, and any other error gets try-again and cancel
     * buttons.
     */
    private fun generateErrorDialog(e: Throwable) {
        val isVerificationException = e is VerificationException

        if (isVerificationException) {
            if ((e as VerificationException).reason == VerificationException.Reason.FACE_SCAN_RESULT_STATUS_MISSING) {
                // A missing face scan result status gets no error dialog
                return
            }
        }

        navigator.onFaceMapError(e)
        // Prefer the fragment's child fragment manager, fall back to the activity's
        val manager: FragmentManager? = fragment?.childFragmentManager
            ?: activity?.supportFragmentManager

        // If there's a window to attach a dialog, then give the error message to the user
        if (manager != null) {
            val dialog = SimpleDialogFragment.Builder().apply {
                if (isVerificationException) {
                    val verificationException: VerificationException = e as VerificationException
                    when (verificationException.reason) {
                        VerificationException.Reason.ID_SCAN_REVIEW_REQUIRED -> {
                            setMessage(R.string.sns_verification_failed_id_review)
                            mConfig.negativeStringId = sns.common.ui.R.string.sns_btn_ok
                        }
                        VerificationException.Reason.ENROLLED_MATCH_FAILURE -> {
                            setMessage(R.string.sns_verification_failed_match)
                            mConfig.negativeStringId = sns.common.ui.R.string.sns_btn_ok
                        }
                        VerificationException.Reason.DUPLICATES_FAILURE -> {
                            setMessage(R.string.sns_verification_failed_duplicates)
                            mConfig.negativeStringId = sns.common.ui.R.string.sns_btn_ok
                        }

                        else -> {
                            setMessage(R.string.sns_verification_failed)
                            mConfig.positiveStringId = sns.common.ui.R.string.sns_try_again
                            mConfig.negativeStringId = sns.common.ui.R.string.sns_cancel
                        }
                    }
                } else {
                    setMessage(R.string.sns_verification_failed)
                    mConfig.positiveStringId = sns.common.ui.R.string.sns_try_again
                    mConfig.negativeStringId = sns.common.ui.R.string.sns_cancel
                }
            }
            // The tag lets showNowIfMissing avoid adding a second dialog while one is already
            // present. Any exception from showing it is only logged.
            try {
                dialog.showNowIfMissing(
                    manager, VERIFICATION_MANAGER_DIALOG_TAG,
                    R.id.sns_verification_failed_try_again
                )
            } catch (ignored: Exception) {
                if (appInfo.isDebugging) Log.e(TAG, "Could NOT show SimpleDialogFragment.", ignored)
            }
        }

    }

    companion object {

        private const val TAG = "TmgVerification"
        /**
         * Request code used when starting the terms screen.
         */
        private const val VERIFICATION_REQUEST = 111
        private const val VERIFICATION_MANAGER_DIALOG_TAG = "VerificationManagerErrorDialogTag"
        /**
         * Registry key for this manager's saved bundle, so only one provider can hold it per
         * activity.
         */
        private const val VERIFICATION_SAVED_STATE_PROVIDER_KEY = "VERIFICATION_SAVED_STATE_PROVIDER_KEY"
        private const val VERIFICATION_TYPE_SAVED_STATE_KEY = "VERIFICATION_TYPE_SAVED_STATE_KEY"
    }
}

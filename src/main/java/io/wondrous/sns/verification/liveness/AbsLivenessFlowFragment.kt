/*
 * Shared base for liveness verification screens that sets the back-press policy, builds the intro
 * text and routes activity results. Injection happens in the superclass onAttach, after which a
 * back callback that swallows presses is registered, and the view model's dismissibility can
 * switch it off. Authorization or retry results relaunch verification, and a successful liveness
 * result finishes the host activity with the flow type.
 */
package io.wondrous.sns.verification.liveness

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.verification.appinfo.VerificationAppInfo
import com.selvetor.verification.model.VerificationFlowType
import io.wondrous.sns.verification.VerificationListener
import io.wondrous.sns.verification.VerificationManager
import io.wondrous.sns.verification.common.VerificationBaseFragment
import javax.inject.Inject
import sns.verification.ui.R

abstract class AbsLivenessFlowFragment<T : AbsLivenessFlowFragment<T>> : VerificationBaseFragment<T>(), VerificationListener {

    // callback to keep the user in the current screen and not be able to go back to previous one
    private val backListener = object : OnBackPressedCallback(true) {
        // The empty body consumes the press while the callback is enabled, so the screen stays
        // put.
        override fun handleOnBackPressed() {
        }
    }

    @Inject lateinit var verification: VerificationManager
    @Inject lateinit var appInfo: VerificationAppInfo
    @ViewModel
    @Inject lateinit var viewModel: LivenessFlowViewModel

    fun createInfoText(
        infoTextData: InfoTextData
    ): Spanned {
        // ID_VERIFIED and FOR_PHOTO_BADGE share the badge text, filled with the reward amount and
        // the app's currency name; the blocked and SMS cases insert the app name, and LIVE takes
        // no arguments.
        val infoText = when (infoTextData.flowType) {
            VerificationFlowType.ID_VERIFIED,
            VerificationFlowType.FOR_PHOTO_BADGE ->
                getString(R.string.sns_liveness_flow_info_badge, infoTextData.rewardAmount, getString(appInfo.currencyName))
            VerificationFlowType.SMS_REPLACEMENT ->
                getString(R.string.sns_liveness_flow_info_sms_replacement, appInfo.appName)
            VerificationFlowType.BLOCKED_FOR_ACTION ->
                getString(R.string.sns_liveness_flow_info_blocked_for_action, appInfo.appName)
            VerificationFlowType.BLOCKED_FOR_ACTION_REGISTRATION ->
                getString(R.string.sns_liveness_flow_info_blocked_for_action_registration, appInfo.appName)
            VerificationFlowType.LIVE ->
                getString(R.string.sns_liveness_flow_info_live)
        }
        // Legacy mode turns any HTML markup in the resource string into styled spans.
        return HtmlCompat.fromHtml(infoText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Using this fragment as lifecycle owner ties the callback to the fragment's lifecycle; it
        // runs after super.onAttach, so injected fields are already set.
        requireActivity().onBackPressedDispatcher.addCallback(this, backListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.isFlowTypeDismissible.observe(this) { isDismissible ->
            // We prevent intercepting the back press, which means that we can still dismiss the fragment
            backListener.isEnabled = !isDismissible
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Authorization and the retry dialog both relaunch liveness verification on RESULT_OK,
        // while RESULT_OK from the liveness flow counts as success; cancelled results and other
        // request codes do nothing.
        when (requestCode) {
            REQUEST_CODE_AUTHORIZATION -> {
                // automatically launch the verification once authorized
                if (resultCode == Activity.RESULT_OK) {
                    verification.launchLivenessVerification()
                }
            }
            R.id.sns_verification_failed_try_again -> {
                if (resultCode == Activity.RESULT_OK) {
                    verification.launchLivenessVerification()
                }
            }
            REQUEST_CODE_LIVENESS_FLOW -> {
                if (resultCode == Activity.RESULT_OK) {
                    onSuccessfulVerification()
                }
            }
        }

    }

    override fun onDestroy() {
        // The manager is released before the superclass tears the fragment down.
        verification.onDestroy()
        super.onDestroy()
    }

    override fun onSuccessfulVerification() {
        requireActivity().run {
            // The arguments must hold a VerificationFlowType under ARG_FLOW_TYPE, since the cast
            // to a non-null type throws when it is missing; the activity returns it under
            // LIVENESS_FLOW_TYPE.
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    LIVENESS_FLOW_TYPE,
                    arguments?.getSerializable(ARG_FLOW_TYPE) as VerificationFlowType
                )
            )
            finish()
        }
    }

    companion object {
        private const val REQUEST_CODE_AUTHORIZATION = 111
        private const val REQUEST_CODE_LIVENESS_FLOW = 113
        private const val ARG_FLOW_TYPE = "arg_flow_type"
        private const val LIVENESS_FLOW_TYPE = "LIVENESS_FLOW_TYPE"
    }
}

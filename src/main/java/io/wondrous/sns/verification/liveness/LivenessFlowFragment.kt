/*
 * Shows the liveness intro screen. In onCreate, the flow type from the fragment arguments is
 * pushed into the view model. Once the view exists, the view model's flow type and info text are
 * observed to fill the header and info views. The flow type also decides whether Skip is shown and
 * what Verify does: ID_VERIFIED navigates to ID verification, and every other type launches
 * liveness verification through the helper set up in onViewCreated. Skip ends the host activity
 * with RESULT_OK.
 */
package io.wondrous.sns.verification.liveness

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.selvetor.verification.model.VerificationFlowType
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.verification.component
import sns.verification.ui.R

class LivenessFlowFragment : AbsLivenessFlowFragment<LivenessFlowFragment>() {

    /**
     * Each view getter looks its view up again on every access and throws if the fragment has no
     * view, so these getters only work between onCreateView and onDestroyView.
     */
    val header: TextView get() = requireNotNull(view).findViewById<TextView>(R.id.liveness_flow_face_verify_header)

    val info: TextView get() = requireNotNull(view).findViewById<TextView>(R.id.liveness_flow_face_verify_info)

    val skipBtn: TextView get() = requireNotNull(view).findViewById<TextView>(R.id.liveness_flow_face_verify_skip)

    val verifyBtn: Button get() = requireNotNull(view).findViewById<Button>(R.id.liveness_flow_face_verify_btn)

    /**
     * Injects through the same liveness component that the host activity uses.
     */
    override fun createInjector(): SnsInjector<LivenessFlowFragment> =
        SnsInjector { it.component().liveness().inject(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The argument must be present, because a missing one fails the non-null cast; the host
        // activity sets it under this same key.
        viewModel.flowTypeSubject.onNext(arguments?.getSerializable("arg_flow_type") as VerificationFlowType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_liveness_flow_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is initialised before the observers below are registered, because the Verify
        // handler calls into it.
        verification.init(this, this)

        // The emitted info text must never be null, because it is forced with !! before
        // formatting.
        viewModel.infoText.observe(viewLifecycleOwner) { data ->
            info.text = createInfoText(data!!)
        }

        viewModel.flowType.observe(viewLifecycleOwner, Observer { flowType ->
            header.text = when (flowType) {
                VerificationFlowType.ID_VERIFIED,
                VerificationFlowType.FOR_PHOTO_BADGE -> getString(R.string.sns_liveness_flow_header_badge)
                VerificationFlowType.SMS_REPLACEMENT -> getString(R.string.sns_liveness_flow_header_sms_replacement)
                VerificationFlowType.BLOCKED_FOR_ACTION -> getString(R.string.sns_liveness_flow_header_blocked_for_action)
                VerificationFlowType.BLOCKED_FOR_ACTION_REGISTRATION -> getString(R.string.sns_liveness_flow_header_blocked_for_action_registration)
                VerificationFlowType.LIVE -> getString(R.string.sns_liveness_flow_header_live)
            }

            // Only dismissible flow types show Skip; a type with dismissible false sets it to
            // GONE, so it takes no layout space.
            skipBtn.visibility = if (flowType.dismissible) View.VISIBLE else View.GONE

            // The listener is replaced on each emission, so Verify always acts on the latest flow
            // type.
            verifyBtn.setOnClickListener {
                when (flowType) {
                    VerificationFlowType.ID_VERIFIED -> {
                        findNavController().navigate(R.id.action_liveness_to_id_verifiy)
                    }
                    VerificationFlowType.BLOCKED_FOR_ACTION,
                    VerificationFlowType.SMS_REPLACEMENT,
                    VerificationFlowType.FOR_PHOTO_BADGE ->
                        verification.launchLivenessVerification()
                    VerificationFlowType.BLOCKED_FOR_ACTION_REGISTRATION ->
                        verification.launchLivenessVerification()
                    VerificationFlowType.LIVE ->
                        verification.launchLivenessVerification()
                }
            }
        })

        // Skip reports RESULT_OK to the activity's caller and closes it; the activity is
        // null-checked in case the fragment is no longer attached.
        skipBtn.setOnClickListener {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    companion object
}

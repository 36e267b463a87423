/*
 * Shows the face-verification screen for one verification flow type. onCreate reads the type from
 * the fragment arguments and feeds it to the view model. onViewCreated then initializes the
 * verification helper and observes the view model's LiveData to fill the info text and pick the
 * header string. Views are looked up on each access rather than cached. The button's click
 * listener is set from inside the flow-type observer.
 */
package io.wondrous.sns.verification.liveness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.selvetor.verification.model.VerificationFlowType
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.verification.component
import sns.verification.ui.R

class LivenessFlowFragmentV2 : AbsLivenessFlowFragment<LivenessFlowFragmentV2>() {

    /**
     * requireView() throws if these are read before onCreateView returns or after
     * onDestroyView, so touch them only inside view callbacks.
     */
    private val header: TextView get() = requireView().findViewById<TextView>(R.id.liveness_flow_face_verify_header)
    private val info: TextView get() = requireView().findViewById<TextView>(R.id.liveness_flow_face_verify_info)
    private val verifyBtn: Button get() = requireView().findViewById<Button>(R.id.liveness_flow_face_verify_btn)

    /**
     * Injection goes through the liveness subcomponent's LivenessFlowFragmentV2 overload, so this
     * fragment's injected fields come from that graph.
     */
    override fun createInjector(): SnsInjector<LivenessFlowFragmentV2> =
        SnsInjector { fragment -> fragment.component().liveness().inject(fragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with arg_flow_type set: if it is missing, casting the null
        // result to the non-null type throws.
        val flowType = requireArguments().getSerializable("arg_flow_type") as VerificationFlowType
        // The subject keeps its latest value, so the observers registered later in onViewCreated
        // still receive this type.
        viewModel.flowTypeSubject.onNext(flowType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_liveness_flow_v2_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        verification.init(this, this)
        viewModel.infoText.observe(viewLifecycleOwner, Observer {
            // Until infoText first emits, the info view keeps whatever text the layout gives it.
            info.text = createInfoText(it!!)
        })

        // Both observers are bound to viewLifecycleOwner, so they are removed in onDestroyView and
        // registered again on the next onViewCreated.
        viewModel.flowType.observe(viewLifecycleOwner, Observer { type ->
            header.setText(
                when (type) {
                    // This when has no else branch, so it compiles only while every
                    // VerificationFlowType value is listed. A new type therefore needs its own
                    // header string here. ID_VERIFIED and FOR_PHOTO_BADGE share the badge header.
                    VerificationFlowType.ID_VERIFIED,
                    VerificationFlowType.FOR_PHOTO_BADGE -> R.string.sns_liveness_flow_header_badge
                    VerificationFlowType.SMS_REPLACEMENT -> R.string.sns_liveness_flow_header_sms_replacement
                    VerificationFlowType.BLOCKED_FOR_ACTION -> R.string.sns_liveness_flow_header_blocked_for_action
                    VerificationFlowType.BLOCKED_FOR_ACTION_REGISTRATION -> R.string.sns_liveness_flow_header_blocked_for_action_registration
                    VerificationFlowType.LIVE -> R.string.sns_liveness_flow_header_live
                }
            )

            // Re-registered on each emission. The click starts the liveness check with the flow
            // type the manager holds from startVerificationFlow.
            verifyBtn.setOnClickListener { verification.launchLivenessVerification() }
        })
    }

    companion object
}

/*
 * Shows the solicit-verification screen and starts a verification flow through
 * VerificationManager. onViewCreated fills in the title and message from the arguments, parses an
 * optional flow type and wires the button. onActivityResult routes OK results back into the
 * manager by request code. A successful verification finishes the host activity with RESULT_OK.
 * The manager is initialized in onViewCreated and released in onDestroy.
 */
package io.wondrous.sns.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import com.selvetor.verification.model.VerificationFlowType
import com.selvetor.verification.permission.VerificationPermission
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.verification.common.VerificationBaseFragment
import io.wondrous.sns.verification.tracking.VerificationUiTracker
import javax.inject.Inject
import sns.verification.ui.R

/**
 * Allows users to solicit for a verified badge.
 */
class SolicitVerificationFragment : VerificationBaseFragment<SolicitVerificationFragment>(), VerificationListener {

    companion object {
        const val ARG_TITLE_TEXT = "SolicitVerificationFrag.title"
        const val ARG_MESSAGE_TEXT = "SolicitVerificationFrag.message"
        const val ARG_SOURCE = "SolicitVerificationFrag.source"
        const val ARG_FLOW_TYPE = "SolicitVerificationFrag.flowType"
    }

    @Inject
    lateinit var verificationManager: VerificationManager

    @Inject
    lateinit var tracker: VerificationUiTracker

    @Inject
    lateinit var verificationPermission: VerificationPermission

    /**
     * Stays null when no flow type argument is given; each place that uses it picks its own
     * default.
     */
    private var verificationFlowType: VerificationFlowType? = null

    override fun createInjector(): SnsInjector<SolicitVerificationFragment> {
        // The component is looked up through requireContext, so injection needs the fragment to be
        // attached.
        return SnsInjector { verificationUiComponent(requireContext()).inject(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_fragment_solicit_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { arguments ->
            view.findViewById<TextView>(R.id.solicit_verification_title).text = arguments.getString(ARG_TITLE_TEXT)
            view.findViewById<TextView>(R.id.solicit_verification_message).text = arguments.getString(ARG_MESSAGE_TEXT)
            // Only FOR_PHOTO_BADGE changes the layout: it shows the photo avatar container and
            // hides the plain avatar.
            arguments.getString(ARG_FLOW_TYPE)?.let {
                verificationFlowType = VerificationFlowType.from(it)
                if (verificationFlowType == VerificationFlowType.FOR_PHOTO_BADGE) {
                    view.findViewById<View>(R.id.solicit_photo_verification_avatar_container).isVisible = true
                    view.findViewById<View>(R.id.solicit_verification_avatar).isVisible = false
                }
            }
        }

        // The fragment is passed for both parameters; it also implements VerificationListener.
        verificationManager.init(this, this)
        val source = arguments?.getString(ARG_SOURCE)

        view.findViewById<Button>(R.id.solicit_verification_button).setOnClickListener {
            // The flow starts only when badge verification is allowed; with no flow type it
            // defaults to ID_VERIFIED, the verified badge.
            if (verificationPermission.allowBadgeVerification(this)) {
                verificationManager.startVerificationFlow(verificationFlowType ?: VerificationFlowType.ID_VERIFIED)
            }
        }

        // Tracking runs on every view creation, including after recreation, and the source may be
        // null.
        tracker.trackViewVerifiedBadgeBlocker(source)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 111 and the try-again view id share one branch; an OK result relaunches
            // liveness verification, and other results are ignored.
            111,
            R.id.sns_verification_failed_try_again -> {
                if (resultCode == Activity.RESULT_OK) {
                    verificationManager.launchLivenessVerification()
                }
            }
            113 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onSuccessfulVerification()
                }
            }
            // Unlike the button handler, this branch falls back to FOR_PHOTO_BADGE when no flow
            // type is set.
            112 -> {
                if (resultCode == Activity.RESULT_OK) {
                    verificationManager.startVerificationFlow(verificationFlowType ?: VerificationFlowType.FOR_PHOTO_BADGE)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Releases the manager before the base class tears down.
     */
    override fun onDestroy() {
        verificationManager.onDestroy()
        super.onDestroy()
    }

    override fun onSuccessfulVerification() {
        // Setting RESULT_OK reports success to whatever started the host activity, and finish
        // closes the whole activity, not just this fragment.
        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}

/*
 * Shows the photo-verification intro dialog and drives the verification flow started from it.
 * Dependencies are injected in onAttach. onViewCreated hands this fragment to the verification
 * manager, picks texts from the reverify preference and observes the view model's LiveData.
 * Activity results from the permission, intro and verification steps move the flow forward. A
 * successful result, whether from an activity result or the listener callback, pushes the expiry
 * into the view model and requests dismissal, and the view model's streams then show the
 * confirmation dialog and close this one.
 */
package io.wondrous.sns.verification.photo

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.emit
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.verification.model.VerificationFlowType
import com.selvetor.verification.model.VerificationResult
import com.selvetor.verification.model.VerificationSuccessResult
import com.selvetor.verification.permission.VerificationPermission
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.theme.SnsCompositeTheme
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment
import io.wondrous.sns.util.DateUtils
import io.wondrous.sns.verification.VerificationListener
import io.wondrous.sns.verification.VerificationManager
import io.wondrous.sns.verification.component
import kotlin.jvm.JvmField
import sns.option.toOption
import sns.verification.ui.R
import java.util.Date
import javax.inject.Inject

/**
 * Serves both as the dialog and as the VerificationListener handed to the manager, so success
 * callbacks arrive in onSuccessfulVerification.
 */
class PhotoVerificationIntroDialogFragment : SnsMaterialDialogFragment(), VerificationListener {

    companion object {}

    @Inject
    internal lateinit var verificationManager: VerificationManager

    @Inject
    lateinit var verificationPermission: VerificationPermission

    @Inject
    lateinit var lastSeenTracker: PhotoVerificationBadgeIntroLastSeenTrackerImpl

    @Inject
    lateinit var reverifyPreference: PhotoVerificationBadgeShowReverifyPreference

    @Inject
    lateinit var args: PhotoVerificationIntroDialogArgs

    @ViewModel
    @Inject
    internal lateinit var viewModel: PhotoVerificationIntroViewModel

    @JvmField
    @Inject
    var injectedTheme: SnsCompositeTheme? = null

    /**
     * Not injected, so until something sets it, the screen data observer loads no photos because
     * each load call is skipped on null.
     */
    var imageLoader: SnsImageLoader? = null

    /**
     * The theme comes from injection, so it stays null until onAttach has run.
     */
    override val snsTheme: SnsTheme? get() = injectedTheme

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every injected field, including the view model,
        // is set before any later lifecycle step touches it.
        component().photoVerification().inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Clears the window background so only the inflated layout's own drawing shows behind
            // the content.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_photo_verification_badge_intro_dialog, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes 111 and the try-again id relaunch liveness, 112 starts the badge flow, and
        // 113 carries the final result. Each acts only on RESULT_OK, and any other code goes to
        // super.
        when (requestCode) {
            // camera permission for the liveness pass
            111,
            R.id.sns_verification_failed_try_again -> {
                if (resultCode == Activity.RESULT_OK) {
                    verificationManager.launchLivenessVerification()
                }
            }
            // intro of the verification completed
            112 -> {
                if (resultCode == Activity.RESULT_OK) {
                    verificationManager.startVerificationFlow(VerificationFlowType.FOR_PHOTO_BADGE)
                }
            }
            // verification finished
            113 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the result extra with the typed getParcelableExtra on API 33 and later
                    // and the deprecated one below that. A null intent yields null.
                    val result = if (data != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra("extra_verification_result", VerificationResult::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelableExtra<VerificationResult>("extra_verification_result")
                        }
                    } else {
                        null
                    }
                    (result as? VerificationSuccessResult)?.let {
                        viewModel.successfulVerificationSubject.onNext(it.expiresAt.toOption())
                        viewModel.dismissSubject.emit()
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // Releases the manager, then clears the reverify flag so the next intro opening shows the
        // normal texts instead of the reverify ones.
        verificationManager.onDestroy()
        reverifyPreference.set(false)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes this fragment to the manager for both arguments before the verify button can
        // start a flow.
        verificationManager.init(this, this)

        // Read once per view creation. True swaps both the header and the message to the reverify
        // strings.
        val isReverify = reverifyPreference.get()
        view.findViewById<TextView>(R.id.sns_photo_verification_intro_header)
            .setText(if (isReverify) R.string.sns_photo_verification_intro_reverify_header else R.string.sns_photo_verification_app_verified)
        view.findViewById<TextView>(R.id.sns_photo_verification_badge_intro_message)
            .setText(if (isReverify) R.string.sns_photo_verification_intro_reverify_message else R.string.sns_photo_verification_intro_message)
        view.findViewById<ImageView>(R.id.sns_photo_verification_intro_button_close).setOnClickListener {
            viewModel.dismissSubject.emit()
        }
        view.findViewById<Button>(R.id.sns_photo_verification_badge_intro_btn_verify).setOnClickListener {
            // The flow starts only when the permission check returns true. Otherwise the click
            // does nothing here.
            if (verificationPermission.allowBadgeVerification(this)) {
                verificationManager.startVerificationFlow(VerificationFlowType.FOR_PHOTO_BADGE)
            }
        }
        // Only tracked openings record a time, and the DEFAULT args skip this step.
        if (args.shouldTrack) {
            // remember when the intro was last shown
            val preference = lastSeenTracker.preference
            preference.set(preference.clock.currentTime())
        }
        val photoHeadImage = view.findViewById<View>(R.id.sns_photo_verification_intro_head_graphic)
        // The profile photo view must be an ImageView or this cast throws. The head graphic uses a
        // safe cast and is skipped when it is another kind of view.
        val photoImage = view.findViewById<View>(R.id.sns_photo_verification_intro_profile_photo) as ImageView
        LiveDataUtils.observe(viewModel.screenData, viewLifecycleOwner) {
            // Both show the profile photo in a circle: the head graphic and the photo itself
            (photoHeadImage as? ImageView)?.let { head ->
                imageLoader?.loadImage(it.profilePhotoUrl, head, SnsImageLoader.Options.ROUNDED)
            }
            imageLoader?.loadImage(it.profilePhotoUrl, photoImage, SnsImageLoader.Options.ROUNDED)
        }
        LiveDataUtils.observe(viewModel.showConfirmationDialog, viewLifecycleOwner) {
            // Adds one to the day difference, so a difference of 29 gives 30 remaining days. An
            // empty expiry option gives null.
            val remainingDays = it.orNull()?.let { expiresAt -> (DateUtils.getDaysDifference(Date(expiresAt), Date()) + 1).toInt() }
            val fragmentManager = requireActivity().supportFragmentManager
            val dialogArgs = PhotoVerificationConfirmationDialogArgs(remainingDays)
            // The tag check stops a second confirmation dialog from stacking when LiveData
            // redelivers its latest value to a new observer, for example after the view is
            // recreated.
            if (fragmentManager.findFragmentByTag("dialog:photoverification:confirmation") == null) {
                PhotoVerificationConfirmationDialogFragment().apply {
                    // This key must equal the one the args factory reads, or its requireNotNull
                    // throws when the dialog is injected.
                    arguments = bundleOf("dialog:photoverification:context" to dialogArgs)
                }.show(fragmentManager, "dialog:photoverification:confirmation")
            }
        }
        LiveDataUtils.observe(viewModel.dismiss, viewLifecycleOwner) {
            dismiss()
        }
    }

    /**
     * Builds a fresh success result with its default expiry and follows the same path as a
     * successful request-code 113 result.
     */
    override fun onSuccessfulVerification() {
        val result = VerificationSuccessResult()
        viewModel.successfulVerificationSubject.onNext(result.expiresAt.toOption())
        viewModel.dismissSubject.emit()
    }
}

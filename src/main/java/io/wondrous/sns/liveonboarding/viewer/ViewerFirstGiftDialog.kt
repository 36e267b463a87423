/*
 * Shows a fullscreen interstitial for a viewer's first gift, with a title chosen by gender and a
 * rounded avatar, both read from the view model's streams. Once the view exists it switches the
 * cooldown criteria on and reports the viewer interstitial as closed (with false) to the shared
 * onboarding view model. The close and "got it" buttons both post a fragment result flagged as a
 * user dismissal, then dismiss. Dismissing and cancelling both log the dismissal step and switch
 * the cooldown criteria off again.
 */
package io.wondrous.sns.liveonboarding.viewer

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import io.wondrous.sns.fragment.SnsDialogFragment
import io.wondrous.sns.liveonboarding.LiveOnboardingViewModel

import javax.inject.Inject

import sns.common.ui.R

class ViewerFirstGiftDialog : SnsDialogFragment() {

    @Inject
    lateinit var snsImageLoader: SnsImageLoader

    @ViewModel
    @Inject
    lateinit var viewerFirstGiftViewModel: ViewerFirstGiftViewModel

    @ViewModel
    @Inject
    lateinit var liveOnboardingViewModel: LiveOnboardingViewModel

    override fun getTheme() = R.style.SnsFullscreenDialog

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every lateinit field is set before any later
        // callback reads it. Reading one earlier throws UninitializedPropertyAccessException.
        fragmentComponent().viewerFirstGiftComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(sns.core.R.layout.sns_live_onboarding_viewer_first_gift_dialog, container, false)
    }

    override fun dismiss() {
        // A back press or outside tap cancels through onCancel and does not pass through this
        // override. That is why onCancel repeats the same two steps.
        liveOnboardingViewModel.trackViewerOnboardingStep("interstitial_dismissed")
        viewerFirstGiftViewModel.cooldownUseCase.cooldownCriteriaEnabled = false
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        liveOnboardingViewModel.trackViewerOnboardingStep("interstitial_dismissed")
        viewerFirstGiftViewModel.cooldownUseCase.cooldownCriteriaEnabled = false
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(sns.core.R.id.sns_live_onboarding_viewer_first_gift_close)
            .setOnClickListener {
                // The result is set before dismiss, so the RESULT_VIEWER_FIRST_GIFT listener
                // receives DISMISS_BY_USER = true. The cancel path posts no result at all.
                setFragmentResult(RESULT_VIEWER_FIRST_GIFT, bundleOf(DISMISS_BY_USER to true))
                dismiss()
            }

        view.findViewById<Button>(sns.core.R.id.sns_live_onboarding_viewer_first_gift_got_it)
            .setOnClickListener {
                setFragmentResult(RESULT_VIEWER_FIRST_GIFT, bundleOf(DISMISS_BY_USER to true))
                dismiss()
            }

        val title: TextView = view.findViewById(sns.core.R.id.sns_live_onboarding_viewer_first_gift_title)
        val profilePictureImage: ImageView = view.findViewById(sns.core.R.id.sns_live_onboarding_viewer_first_gift_avatar)

        viewerFirstGiftViewModel.gender.observe { gender ->
            title.setText(
                when (gender) {
                    // Every value other than FEMALE, unknown ones included, gets the male title.
                    Gender.FEMALE -> R.string.sns_live_onboarding_viewer_first_gift_title_female
                    else -> R.string.sns_live_onboarding_viewer_first_gift_title_male
                }
            )
        }

        // These options are built once and shared by every avatar emission. errorDrawable shows
        // the round empty avatar when a load fails.
        val options = SnsImageLoader.Options(
            SnsImageLoader.Options.Builder().apply {
                rounded = true
                errorDrawable = R.drawable.sns_empty_avatar_round
            }
        )
        // The URL is wrapped in an option, so orNull() hands the loader null when no avatar URL
        // argument was given.
        viewerFirstGiftViewModel.avatarUrl.observe { avatarUrl ->
            snsImageLoader.loadImage(
                avatarUrl.orNull(),
                profilePictureImage,
                options
            )
        }
        // The cooldown criteria stay on only while the dialog is showing. dismiss and onCancel
        // turn them off.
        viewerFirstGiftViewModel.cooldownUseCase.cooldownCriteriaEnabled = true
        liveOnboardingViewModel.onOnboardingClose(OnboardingType.VIEWER_INTERSTITIAL, false)
    }

    companion object {
        /**
         * ARG_AVATAR_URL and ARG_GENDER are the argument keys that ViewerFirstGiftModule reads.
         * The caller must store a Gender under ARG_GENDER.
         */
        const val RESULT_VIEWER_FIRST_GIFT = "RESULT_VIEWER_FIRST_GIFT"
        const val DISMISS_BY_USER = "DISMISS_BY_USER"
        const val ARG_AVATAR_URL = "ARG_AVATAR_URL"
        const val ARG_GENDER = "ARG_GENDER"
    }
}

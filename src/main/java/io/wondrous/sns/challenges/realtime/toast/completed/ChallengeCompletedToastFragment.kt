/*
 * Shows the toast for a completed challenge and wires it between its own view model and the base
 * toast view model. The challenge id comes from the ARG_CHALLENGE_ID argument, and both data
 * binding and the claim result depend on it. The challenge is bound first without prize data. Once
 * the base reports the content shown, the challenge is rebound along with prize data. A claim
 * starts either from the view model's claimPrize stream or from the ClaimPrizeView itself. When
 * the reward animation ends, the parent fragment manager receives the challenge id and the base
 * view model is asked to dismiss.
 */
package io.wondrous.sns.challenges.realtime.toast.completed

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.meetme.util.androidx.lifecycle.observe

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.challenges.realtime.toast.ChallengesBaseToastFragment
import io.wondrous.sns.challenges.SnsChallengesComponent.Companion.requireFragmentComponent
import io.wondrous.sns.challenges.main.data.ClaimPrizeData
import io.wondrous.sns.challenges.view.ChallengeView
import io.wondrous.sns.challenges.view.ChallengeView.Companion.applyElevation
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.challenges.view.ClaimPrizeView
import io.wondrous.sns.di.SnsInjector

import javax.inject.Inject

import sns.challenges.R

class ChallengeCompletedToastFragment : ChallengesBaseToastFragment<ChallengeCompletedToastFragment>() {

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var viewModel: ChallengeCompletedToastViewModel

    override fun getLayoutId() = R.layout.sns_challenges_completed_toast_fragment

    override fun getToastView(view: View): View = view.findViewById<View>(R.id.sns_challenges_completed_toast_view)

    override fun getToastOffset() = resources.getDimension(R.dimen.sns_challenges_completed_toast_offset)

    /**
     * Injection fills the lateinit imageLoader and viewModel fields, so it has to run before
     * onViewCreated reads them.
     */
    override fun createInjector(): SnsInjector<ChallengeCompletedToastFragment> = SnsInjector {
        requireFragmentComponent(requireContext()).challengeCompletedComponent().inject(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val claimPrizeView = view.findViewById<ClaimPrizeView>(R.id.challenge_completed_claim_prize_view).apply {
            listener = object : ClaimPrizeView.Listener {
                override fun onClaimPrizeClicked() {
                    // Tells the base view model that an animation is running; it is cleared again
                    // only in onRewardAnimationEnd.
                    baseViewModel.isAnimationsPlaying.onNext(true)
                }

                override fun onRewardAnimationEnd() {
                    // The parent receives the challenge id under
                    // CHALLENGE_COMPLETE_CLAIM_REQUEST_KEY; the !! throws if the fragment was
                    // created without ARG_CHALLENGE_ID.
                    this@ChallengeCompletedToastFragment.parentFragmentManager.setFragmentResult(
                        CHALLENGE_COMPLETE_CLAIM_REQUEST_KEY,
                        bundleOf(ARG_CHALLENGE_ID to requireArguments().getString(ARG_CHALLENGE_ID)!!)
                    )
                    // The animation flag is cleared before the dismissal request is emitted, so
                    // the base sees no running animation when it handles the dismissal.
                    baseViewModel.isAnimationsPlaying.onNext(false)
                    baseViewModel.dismissOnAnimationEndSubject.onNext(Unit)
                }
            }
        }

        val challengeView = view.findViewById<ChallengeView>(R.id.challenge_completed_challenge_view).apply {
            applyElevation(R.dimen.sns_challenge_view_elevation_half)
            setOnClickListener { viewModel.alertTappedSubject.onNext(Unit) }
        }

        // First bind, with no prize data; the claim view stays unbound until
        // animateChallengeComplete emits.
        viewModel.challenge.observe(viewLifecycleOwner) { challenge ->
            challengeView.bind(challenge, ChallengeStatus.COMPLETED, imageLoader, animateProgress = true)
        }

        viewModel.animateChallengeComplete.observe(viewLifecycleOwner) { challenge ->
            challengeView.bind(challenge, ChallengeStatus.COMPLETED, imageLoader, animateProgress = true)
            // toInt() truncates the exchange amount, so for example 12.9 is shown as 12.
            claimPrizeView.bind(
                ClaimPrizeData(
                    challenge.exchangeValue.amount.toInt(),
                    challenge.productImageUrl,
                    challenge.autoClaim,
                    challenge.isAwardsVaultProduct
                ),
                imageLoader
            )
        }

        // A failed challenge load closes the toast, because there is nothing to show.
        viewModel.challengeError.observe(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.dismissToastOnOutsideTouchEnabled.observe(viewLifecycleOwner) { enabled ->
            baseViewModel.dismissByClickEnabled.onNext(enabled)
        }

        // Emits only for the first tap while claim-on-tap is enabled; see the view model.
        viewModel.claimPrize.observe(viewLifecycleOwner) {
            claimPrizeView.claimPrize()
        }

        // A tap while claim-on-tap is disabled is routed through the base dismiss-by-click path
        // rather than claiming.
        viewModel.claimOnAlertTapDisabled.observe(viewLifecycleOwner) {
            baseViewModel.dismissByClickSubject.onNext(Unit)
        }

        // Feeds the view model's contentShownSubject, which drives animateChallengeComplete.
        baseViewModel.contentShown.observe(viewLifecycleOwner) {
            viewModel.contentShownSubject.onNext(Unit)
        }

        // The dismiss event is forwarded to the claim view so it can react to the toast closing.
        baseViewModel.dismiss.observe(viewLifecycleOwner) {
            claimPrizeView.setDismiss()
        }
    }

    companion object {
        const val ARG_CHALLENGE_ID = "ARG_CHALLENGE_ID"

        const val CHALLENGE_COMPLETE_CLAIM_REQUEST_KEY = "RequestCode:ChallengeCompletedToastFragment:Claim"
    }
}

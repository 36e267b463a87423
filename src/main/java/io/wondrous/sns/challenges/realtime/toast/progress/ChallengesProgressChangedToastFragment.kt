/*
 * Shows a toast with a challenge's progress, first frozen at the previous amount and later
 * animated to the current amount. Dependencies come from the progress-changed subcomponent, and
 * the base toast fragment's view model handles showing and dismissal. Once the challenge loads,
 * the fragment tells the base it has content; when the base reports the content shown, the
 * fragment forwards that signal to its own view model, whose animateInfo then drives the animated
 * rebind. A load error dismisses the toast.
 */
package io.wondrous.sns.challenges.realtime.toast.progress

import android.os.Bundle
import android.view.View

import com.meetme.util.androidx.lifecycle.LiveDataUtils

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.challenges.realtime.toast.ChallengesBaseToastFragment
import io.wondrous.sns.challenges.SnsChallengesComponent.Companion.requireFragmentComponent
import io.wondrous.sns.challenges.view.ChallengeView
import io.wondrous.sns.challenges.view.ChallengeView.Companion.applyElevation
import io.wondrous.sns.di.SnsInjector

import javax.inject.Inject

import sns.challenges.R

class ChallengesProgressChangedToastFragment : ChallengesBaseToastFragment<ChallengesProgressChangedToastFragment>() {
    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var viewModel: ChallengesProgressChangedViewModel

    override fun createInjector(): SnsInjector<ChallengesProgressChangedToastFragment> =
            SnsInjector { requireFragmentComponent(requireContext()).progressChangedComponent().inject(it) }

    override fun getLayoutId(): Int = R.layout.sns_challenges_progress_changed_toast_fragment

    override fun getToastOffset(): Float =
            resources.getDimension(R.dimen.sns_challenges_progress_toast_offset)

    override fun getToastView(view: View): View = view.findViewById(R.id.challenges_progress_changed_toast_view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast expects the layout's toast view to be a ChallengeView; any other view type
        // throws ClassCastException here.
        val challengeView = getToastView(view) as ChallengeView
        challengeView.applyElevation(R.dimen.sns_challenge_view_elevation_half)
        challengeView.setOnClickListener {
            baseViewModel.dismissByClickSubject.onNext(Unit)
        }

        // Binding previousAmount as both old and new progress, without animation, draws a static
        // bar at the starting value, so the later animated bind begins from that same point.
        LiveDataUtils.observe(viewModel.challengeInfo, viewLifecycleOwner) {
            baseViewModel.contentReadyToBeShownSubject.onNext(Unit)
            challengeView.bind(
                challenge = it.challenge,
                status = it.status,
                imageLoader = imageLoader,
                oldProgress = it.previousAmount,
                newProgress = it.previousAmount,
                animateProgress = false
            )
        }
        // If the challenge cannot be loaded there is nothing to show, so the toast closes right
        // away.
        LiveDataUtils.observe(viewModel.challengeInfoError, viewLifecycleOwner) {
            dismiss()
        }
        // This forwarding is what triggers animateInfo, so the progress animation only starts
        // after the base reports the toast shown.
        LiveDataUtils.observe(baseViewModel.contentShown, viewLifecycleOwner) {
            viewModel.contentShownSubject.onNext(Unit)
        }
        // The config value is handed to the base view model, which decides whether a click on the
        // toast may dismiss it.
        LiveDataUtils.observe(viewModel.dismissToastOnOutsideTouchEnabled, viewLifecycleOwner) {
            baseViewModel.dismissByClickEnabled.onNext(it)
        }

        LiveDataUtils.observe(viewModel.animateInfo, viewLifecycleOwner) {
            challengeView.bind(
                challenge = it.challenge,
                status = it.status,
                imageLoader = imageLoader,
                oldProgress = it.previousAmount,
                newProgress = it.currentAmount,
                animateProgress = true
            )
        }
    }

    companion object
}

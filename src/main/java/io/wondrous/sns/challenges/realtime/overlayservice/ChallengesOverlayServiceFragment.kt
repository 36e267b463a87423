/*
 * Shows realtime challenge toasts as child fragments, driven by an injected view model. It
 * observes the view model's progress and completion LiveData to show a progress toast or a
 * completed toast. It also listens for fragment results from those toasts, either to report a
 * dismissal or to push a claim request into the claim use case's subject. All observers and result
 * listeners are bound to an owner that wraps this fragment's lifecycle, not to the fragment
 * itself. Injection runs in onAttach, so the view model is ready before onCreate registers
 * anything.
 */
package io.wondrous.sns.challenges.realtime.overlayservice

import io.wondrous.sns.challenges.SnsChallengesComponent.Companion.requireFragmentComponent
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.lifecycle.SkippableStartStateLifecycle
import io.wondrous.sns.challenges.SnsChallengesComponent
import io.wondrous.sns.challenges.realtime.toast.completed.ChallengeCompletedToastFragment
import io.wondrous.sns.challenges.realtime.toast.progress.ChallengesProgressChangedToastFragment
import io.wondrous.sns.challenges.usecase.data.ClaimPrizeInfo
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import javax.inject.Inject
import sns.common.ui.R

class ChallengesOverlayServiceFragment : Fragment(), SnsInjectable<ChallengesOverlayServiceFragment> {

    @Inject
    @ViewModel
    lateinit var viewModel: ChallengesOverlayServiceViewModel

    // Owner whose lifecycle skips the started state
    private val resumedLifecycleOwner: LifecycleOwner by lazy {
        // Wraps this fragment's own lifecycle and is created once, on first access in onCreate.
        val skippableLifecycle = SkippableStartStateLifecycle(this)
        skippableLifecycle.setStartStateSkipped(true)

        object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = skippableLifecycle
        }
    }

    override var injector: SnsInjector<ChallengesOverlayServiceFragment> by Delegates.UnsafeLazyImpl {
        SnsInjector<ChallengesOverlayServiceFragment> {
            requireFragmentComponent(requireContext())
                .realtimeComponent()
                .inject(this)
        }
    }

    override fun onAttach(context: Context) {
        // Injection must come before onCreate reads viewModel, because reading an unset lateinit
        // field throws.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A dismiss result from a child toast emits Unit on messageDismissed.
        childFragmentManager.setFragmentResultListener("RequestCode:ChallengesBaseToastFragment:Dismiss", resumedLifecycleOwner) { _, _ ->
            viewModel.messageDismissed.onNext(Unit)
        }

        // Each emission builds a new toast fragment carrying the data as its argument and shows it
        // under a fixed tag.
        LiveDataUtils.observe(viewModel.progressChanged, resumedLifecycleOwner) { progressChangedData ->
            ChallengesProgressChangedToastFragment().apply {
                arguments = bundleOf("ARG_PROGRESS_CHANGED_DATA" to progressChangedData)
            }.show(childFragmentManager, "ChallengesProgressChangedToastFragment:Tag")
        }

        childFragmentManager.setFragmentResultListener("RequestCode:ChallengeCompletedToastFragment:Claim", resumedLifecycleOwner) { _, args ->
            val challengeId = args.getString("ARG_CHALLENGE_ID")!!
            viewModel.claimChallengeUseCase.claimPrizeSubject.onNext(ClaimPrizeInfo(challengeId, false))
        }

        LiveDataUtils.observe(viewModel.challengeCompleted, resumedLifecycleOwner) { challengeId ->
            ChallengeCompletedToastFragment().apply {
                arguments = bundleOf("ARG_CHALLENGE_ID" to challengeId)
            }.show(childFragmentManager, "ChallengeCompletedToastFragment:Tag")
        }

        LiveDataUtils.observe(viewModel.claimSucceed, resumedLifecycleOwner) { }
        LiveDataUtils.observe(viewModel.claimFailed, resumedLifecycleOwner) {
            // Each failure emission shows the generic error string as a long toast.
            longToast(R.string.sns_something_went_wrong_error)
        }
    }

    companion object
}

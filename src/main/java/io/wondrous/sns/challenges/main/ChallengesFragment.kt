/*
 * Hosts the challenges list, with injection in onAttach and all wiring in onViewCreated. Observers
 * on ChallengesViewModel and ChallengesOnboardingViewModel drive a multi-state view, a
 * RecyclerView backed by ChallengesAdapter, and a ClaimPrizeView. User actions flow back into the
 * view models through their subjects: claim clicks, reward-animation ends and animator callbacks.
 * Adapter item 0 is always taken as the challenge shown in the claim view. The shared
 * isScrollEnabled flag is written by one observer and read by the layout manager.
 */
package io.wondrous.sns.challenges.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.ui.TooltipHelper
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.challenges.SnsChallengesComponent.Companion.requireFragmentComponent
import io.wondrous.sns.challenges.info.ChallengesInfoDialogFragment
import io.wondrous.sns.challenges.main.adapter.ChallengesAdapter
import io.wondrous.sns.challenges.main.adapter.animator.SlideUpItemAnimator
import io.wondrous.sns.challenges.main.data.ClaimPrizeData
import io.wondrous.sns.challenges.main.data.ContentState
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel
import io.wondrous.sns.challenges.usecase.data.ClaimPrizeInfo
import io.wondrous.sns.challenges.view.ClaimPrizeView
import io.wondrous.sns.data.challenges.UserChallenge
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.theme.SnsThemedFragment
import io.wondrous.sns.theme.resolveColor
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import javax.inject.Inject
import sns.androidx.fragment.requireArgument
import sns.challenges.R

class ChallengesFragment : SnsThemedFragment(), SnsInjectable<ChallengesFragment> {

    companion object {
        /**
         * Bundle key holding the screen source, which screenSource reads.
         */
        private const val ARG_CHALLENGES_CATALOG_SCREEN_SOURCE = "arg_challenges_catalog_screen_source"

        /**
         * Result key sent to the parent fragment manager with an empty bundle after a failed
         * claim.
         */
        const val KEY_REQUEST_DISMISS_FRAGMENT = "RequestCode:ChallengesFragment:Dismiss"
    }

    /**
     * The component is found through requireContext(), so the injector can only run once the
     * fragment has a context.
     */
    override val injector: SnsInjector<ChallengesFragment> by Delegates.UnsafeLazyImpl {
        SnsInjector<ChallengesFragment> { requireFragmentComponent(requireContext()).mainComponent().inject(it) }
    }

    @Inject
    lateinit var viewModel: ChallengesViewModel

    @ViewModel
    @Inject
    lateinit var onboardingViewModel: ChallengesOnboardingViewModel

    @Inject
    lateinit var imageLoader: SnsImageLoader
    /**
     * Both lateinit fields are assigned in onViewCreated and used by listeners and observers
     * registered in that same method.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var challengesAdapter: ChallengesAdapter

    /**
     * The same instance goes to the adapter, so hideAllTooltips on back press reaches the tooltips
     * that the adapter shows.
     */
    private val tooltipHelper = TooltipHelper()

    /**
     * Read on first access, which happens at the start of onViewCreated.
     */
    private val screenSource: String by requireArgument(ARG_CHALLENGES_CATALOG_SCREEN_SOURCE)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // callback uses them.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.sns_challenges_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter's item callback captures views from this layout, so the RecyclerView's link
        // to it is dropped with the view.
        recyclerView.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the exact string "sourceToolsMenu" selects the elevated colour; any other source
        // gets colorBackground.
        val isOpenedFromExternalSource = screenSource == "sourceToolsMenu"
        val backgroundColor = if (isOpenedFromExternalSource) colorBackgroundElevated else colorBackground

        view.setBackgroundColor(backgroundColor)
        val multiStateView = view.findViewById<SnsMultiStateView>(R.id.challenges_main_multi_state_view)
        multiStateView.enableRefreshing(false)
        multiStateView.enableNestedScroll(false)

        // Five content states collapse into three view states, and both empty kinds show the same
        // EMPTY view.
        viewModel.contentState.observe(viewLifecycleOwner) { state: ContentState ->
            when (state) {
                ContentState.EMPTY_DATA, ContentState.EMPTY_SPECIFIC -> multiStateView.setViewState(SnsMultiStateView.ViewState.EMPTY)
                ContentState.CONTENT -> multiStateView.setViewState(SnsMultiStateView.ViewState.CONTENT)
                ContentState.ERROR, ContentState.ERROR_NO_CONNECTION -> multiStateView.setViewState(SnsMultiStateView.ViewState.ERROR)
            }
        }

        val claimPrizeView = view.findViewById<ClaimPrizeView>(R.id.sns_challenges_claim_prize_view)
        // Both callbacks cast adapter item 0 to UserChallenge, since the claim view always refers
        // to the top item.
        claimPrizeView.listener = object : ClaimPrizeView.Listener {
            override fun onClaimPrizeClicked() {
                val userChallenge = challengesAdapter.getItem(0) as UserChallenge
                val challenge = userChallenge.challenge
                viewModel.claimChallengeUseCase.claimPrizeSubject.onNext(
                    ClaimPrizeInfo(challenge.id, challenge.isIntendedForOnboarding)
                )
            }

            override fun onRewardAnimationEnd() {
                val userChallenge = challengesAdapter.getItem(0) as UserChallenge
                viewModel.rewardAnimationEndSubject.onNext(userChallenge)
            }
        }

        recyclerView = view.findViewById(R.id.sns_challenges_recycler_view)
        // Vertical scrolling needs both the normal check and isScrollEnabled, which starts false,
        // so the list stays fixed until isScrollEnabled emits true.
        recyclerView.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically() = super.canScrollVertically() && isScrollEnabled
        }

        recyclerView.itemAnimator = SlideUpItemAnimator { viewModel.challengeToClaimSubject.onNext(Unit) }.apply {
            // Change animations are off, so the many notifyItem*Changed calls here rebind in place
            // instead of cross-fading.
            supportsChangeAnimations = false
        }

        // The last lambda receives a UserChallenge. On its first call, while the claim view is
        // hidden, it shows and places the claim view. Later calls only rebind the claim view with
        // new data.
        challengesAdapter = ChallengesAdapter(imageLoader, tooltipHelper, backgroundColor, colorBackgroundElevated) {
            if (claimPrizeView.visibility != View.VISIBLE) {
                claimPrizeView.visibility = View.VISIBLE
                val firstChildIndex = 0
                val firstItemView = recyclerView.getChildAt(firstChildIndex)
                if (firstItemView != null) {
                    // The claim view sits just below the first visible row; for example, a 300 px
                    // row with an 8 px elevation offset gives y = 308.
                    claimPrizeView.y =  firstItemView.height + resources.getDimensionPixelOffset(R.dimen.sns_challenge_view_elevation).toFloat()
                }
                // Rebinds the rows from position 1 on with payload true, leaving row 0 untouched.
                challengesAdapter.notifyItemRangeChanged(1, challengesAdapter.itemCount, true)
            }

            if (it.challenge.isIntendedForOnboarding) {
                onboardingViewModel.onboardingChallengeProgressAnimationEnd.onNext(Unit)
            }

            val data = ClaimPrizeData(
                reward = it.exchangeValue.amount.toInt(),
                rewardImageUrl = it.productImageUrl
            )
            claimPrizeView.bind(data, imageLoader)
        }
        recyclerView.adapter = challengesAdapter

        view.findViewById<View>(R.id.challenges_main_info_button)
            .apply {
                setOnClickListener { ChallengesInfoDialogFragment().show(childFragmentManager, null) }
            }
            .apply {
                // The info button is hidden entirely (GONE) whenever infoViewVisibility emits
                // false.
                viewModel.infoViewVisibility.observe(viewLifecycleOwner) {
                    this.visibility = if (it) View.VISIBLE else View.GONE
                }
            }

        view.findViewById<TextView>(R.id.challenges_main_title).apply {
            viewModel.titleNameOption.observe(viewLifecycleOwner) {
                // An empty option leaves the title text as it is.
                it.orNull()?.let { name -> this.text = name }
            }
        }

        viewModel.displayConfig.observe(viewLifecycleOwner) { displayConfig ->
            challengesAdapter.displayConfig = displayConfig
            // Every row is rebound with payload false so it picks up the new displayConfig.
            challengesAdapter.notifyItemRangeChanged(0, challengesAdapter.itemCount, false)
        }
        viewModel.userChallenges.observe(viewLifecycleOwner) {
            challengesAdapter.submitList(it)
        }

        viewModel.claimSucceed.observe(viewLifecycleOwner) { }
        viewModel.claimFailed.observe(viewLifecycleOwner) {
            // Shows the error toast first, then asks the parent to dismiss this screen.
            longToast(sns.common.ui.R.string.sns_something_went_wrong_error)
            parentFragmentManager.setFragmentResult(KEY_REQUEST_DISMISS_FRAGMENT, bundleOf())
        }
        viewModel.nextChallengeToClaim.observe(viewLifecycleOwner) { nextChallengeToClaim ->
            challengesAdapter.notifyItemChanged(0, false)
        }
        viewModel.noMoreChallengesToClaim.observe(viewLifecycleOwner) {
            // Blur is switched off and every row is rebound. Hiding the claim view lets the
            // adapter callback show and place it again later.
            challengesAdapter.addBlurByDefault = false
            challengesAdapter.notifyItemRangeChanged(0, challengesAdapter.itemCount, false)
            claimPrizeView.visibility = View.GONE
        }

        viewModel.isScrollEnabled.observe(viewLifecycleOwner) { isEnabled ->
            isScrollEnabled = isEnabled
        }
        viewModel.onboardingChallengeClaimPrize.observe(viewLifecycleOwner) {
            onboardingViewModel.onboardingChallengeClaimPrizeSubject.onNext(Unit)
        }
        viewModel.onOnboardingShown.observe(viewLifecycleOwner) { }
        onboardingViewModel.animateOnboardingChallenge.observe(viewLifecycleOwner) {
            // The flag is stored every time, but row 0 is rebound only when it turns true.
            challengesAdapter.animateOnboarding = it
            if (it) {
                challengesAdapter.notifyItemChanged(0)
            }
        }
        onboardingViewModel.challengesClaimEnabled.observe(viewLifecycleOwner) { claimEnabled ->
            claimPrizeView.isClaimEnabled = claimEnabled
        }
        viewModel.claimedChallenge.observe(viewLifecycleOwner) { challenges ->
            challengesAdapter.removeItem { challengesAdapter.submitList(challenges) }
        }

        viewModel.removeChallenge.observe(viewLifecycleOwner) {
            // Removes an item with no follow-up list submission.
            challengesAdapter.removeItem(null)
        }

        // A back-press result from the parent hides every tooltip; the listener is bound to the
        // view lifecycle.
        parentFragmentManager.setFragmentResultListener("RESULT_BACK_PRESSED", viewLifecycleOwner) { _, _ ->
            tooltipHelper.hideAllTooltips()
        }
    }

    /**
     * Starts false, so scrolling is blocked until the view model enables it.
     */
    private var isScrollEnabled = false

    /**
     * Both colours are resolved lazily with requireContext() on first use in onViewCreated, so
     * they must not be read before attach.
     */
    private val colorBackground by lazy { resolveColor(android.R.attr.colorBackground, 0, requireContext()) }
    private val colorBackgroundElevated by lazy { resolveColor(sns.common.ui.R.attr.snsBackgroundElevated, 0, requireContext()) }
}

package sns.bingo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.meetme.util.android.ui.EmptyView
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.TypedViewModelFactory
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.data.exception.BingoGiftWasAlreadySentException
import io.wondrous.sns.data.exception.LimitExceededException
import io.wondrous.sns.data.exception.giftorders.AccountLockedException
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.theme.resolveColor
import javax.inject.Inject
import sns.anim.ViewAnimationsDisplayManager
import sns.challenges.nav.SnsChallengesNavigatorExtension
import dagger.internal.Preconditions
import sns.economy.SnsEconomyManager
import sns.plugins.requirePluginRegistry
import sns.theme.vpaas.SnsFeatureThemeBuilder

class SnsBingoFragment : SnsMaterialFragment() {

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    @ViewModel
    @Inject
    internal lateinit var viewModel: SnsBingoViewModel

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var economyManager: SnsEconomyManager

    lateinit var animationManager: ViewAnimationsDisplayManager

    /**
     * Null when no SnsChallengesNavigatorExtension is registered, because only the first
     * registered extension is used.
     */
    internal val challengesNavigator by lazy {
        requireContext().requirePluginRegistry().getExtensions(SnsChallengesNavigatorExtension.Descriptor).firstOrNull()?.navigator()
    }

    /**
     * Lazy because requireContext() throws before attach. It is first read in onViewCreated, and
     * both divider decorations share it.
     */
    private val themeDividerColor: Int by lazy {
        resolveColor(
            com.google.android.material.R.attr.dividerColor,
            0,
            requireContext()
        )
    }

    /**
     * The component must build the dependencies before super.onAttach. That way getSnsTheme
     * already returns the built theme, and the fields are set for anything the base class does
     * during attach.
     */
    override fun onAttach(context: Context) {
        SnsBingoComponent.requireFragmentComponent(context, this)
            .snsBingoMainComponentBuilder()
            .build()
            .also {
                imageLoader = it.imageLoader
                injectedTheme = SnsFeatureThemeBuilder.from(R.attr.snsBingoTheme).apply {
                    overlayThemeAttrId = R.attr.snsBingoThemeOverlay
                    defaultOverlayResId = R.style.Sns_Bingo_Theme
                    vpaasOverlayResId = R.style.Sns_Bingo_Theme_Vpaas
                }.build()
                // Scoped to this fragment through ViewModelProvider, so the same SnsBingoViewModel
                // instance is returned across configuration changes. The factory only runs when no
                // instance exists yet.
                viewModel = Preconditions.checkNotNullFromProvides(
                    ViewModelProvider(this, TypedViewModelFactory(it.snsBingoViewModelProvider))
                        .get(SnsBingoViewModel::class.java)
                )
                economyManager = it.economyManager
            }

        super.onAttach(context)
    }

    override val snsTheme: SnsTheme? get() = injectedTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_bingo_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bingoContainer: ConstraintLayout = view.findViewById(R.id.sns_bingo_container)
        val bingoHeaderTimer: TextView = view.findViewById(R.id.sns_bingo_header_timer)
        val bingoHeaderChallenges: ImageView = view.findViewById(R.id.sns_bingo_header_challenges)
        val bingoHeaderInfo: ImageView = view.findViewById(R.id.sns_bingo_header_info)
        val bingoFooter: View = view.findViewById(R.id.sns_bingo_viewer_footer)
        val bingoFooterSendButton: Button = view.findViewById(R.id.sns_bingo_footer_send_btn)
        val bingoFooterUserBalance: TextView = view.findViewById(R.id.sns_bingo_footer_user_balance)
        val bingoGameOverContainer: View = view.findViewById(R.id.sns_bingo_game_over_container)
        val bingoContent: View = view.findViewById(R.id.sns_bingo_content)
        val bingoGenericErrorView: EmptyView = view.findViewById(R.id.sns_bingo_generic_error_view)
        val bingoNetworkErrorView: EmptyView = view.findViewById(R.id.sns_bingo_network_error_view)
        val bingoCompletedCardMessageTextView: TextView = view.findViewById(R.id.sns_bingo_completed_card_message)
        val bingoCompletedCardPlayAgainButton: View = view.findViewById(R.id.sns_bingo_completed_card_replay_btn)
        bingoCompletedCardPlayAgainButton.setOnClickListener { viewModel.onPlayAgainClick() }

        // Only the first value counts. Later changes to isBroadcaster do not toggle the footer.
        LiveDataUtils.observeOnce(viewModel.isBroadcaster, viewLifecycleOwner) {
            bingoFooter.isVisible = it
        }
        // Every state first resets the content and both error views through
        // hideEmptyViewsAndAllContent. Then exactly one of the three is made visible.
        LiveDataUtils.observe(viewModel.contentState, viewLifecycleOwner) {
            hideEmptyViewsAndAllContent(bingoContent, bingoGenericErrorView, bingoNetworkErrorView)
            when (it) {
                SnsBingoViewModel.ContentState.SHOW_CONTENT -> bingoContent.visibility = View.VISIBLE
                SnsBingoViewModel.ContentState.NETWORK_ERROR -> bingoNetworkErrorView.visibility = View.VISIBLE
                SnsBingoViewModel.ContentState.GENERIC_ERROR -> bingoGenericErrorView.visibility = View.VISIBLE
            }
        }

        val bingoGridView: RecyclerView = view.findViewById(R.id.sns_bingo_grid)
        val bingoAdapter = SnsBingoAdapter(imageLoader) { viewModel.selectBingoItem(it) }
        bingoGridView.adapter = bingoAdapter
        // Items wrap after SPAN_COUNT columns. For example, 25 items fill five rows of five.
        bingoGridView.layoutManager = GridLayoutManager(context, SPAN_COUNT)

        // Both orientations are added so the grid gets dividers between columns and between rows.
        val itemDecorationHorizontal = MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.HORIZONTAL)
            .apply {
                dividerColor = themeDividerColor
            }
        bingoGridView.addItemDecoration(itemDecorationHorizontal)

        val itemDecorationVertical = MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
            .apply {
                dividerColor = themeDividerColor
            }
        bingoGridView.addItemDecoration(itemDecorationVertical)

        bingoHeaderChallenges.setOnClickListener { viewModel.onChallengesClick() }
        bingoHeaderInfo.setOnClickListener { viewModel.onInfoClick() }

        LiveDataUtils.observe(viewModel.game, viewLifecycleOwner) {
            bingoAdapter.items = it
        }

        // Null timer values are skipped and leave the last shown text in place.
        LiveDataUtils.observe(viewModel.timer, viewLifecycleOwner) {
            it?.let { updateTimer(bingoHeaderTimer, it) }
        }

        LiveDataUtils.observe(viewModel.timerColorChange, viewLifecycleOwner) {
            it?.let { updateTimerColor(bingoHeaderTimer, it) }
        }

        LiveDataUtils.observe(viewModel.dismissReceivedGiftDialog, viewLifecycleOwner) {
            dismissReceivedGiftDialog()
        }

        // One Animation instance is loaded per view and reused for every pulse. It is also handed
        // to onGameEnded.
        val timerPulseAnimation = AnimationUtils.loadAnimation(requireContext(), sns.common.ui.R.anim.sns_pulse)
        timerPulseAnimation.setAnimationListener(PulseAnimationListener(bingoHeaderTimer))
        LiveDataUtils.observe(viewModel.timerPulseAnimation, viewLifecycleOwner) {
            if (it) {
                bingoHeaderTimer.startAnimation(timerPulseAnimation)
            } else {
                bingoHeaderTimer.clearAnimation()
            }
        }

        // Handled at most once per view lifecycle, even if gameEnded emits again.
        LiveDataUtils.observeOnce(viewModel.gameEnded, viewLifecycleOwner) {
            onGameEnded(
                bingoGameOverContainer,
                bingoFooterSendButton,
                timerPulseAnimation,
                bingoAdapter,
                bingoHeaderTimer,
                bingoCompletedCardMessageTextView,
                bingoCompletedCardPlayAgainButton
            )
        }

        LiveDataUtils.observe(viewModel.navigateToChallenges, viewLifecycleOwner) {
            openChallenges()
        }

        LiveDataUtils.observe(viewModel.showInfo, viewLifecycleOwner) {
            onInfoClick()
        }

        LiveDataUtils.observe(viewModel.navigateToReceivedGiftDialog, viewLifecycleOwner) {
            navigateToGiftReceivedSheet(it)
        }

        LiveDataUtils.observe(viewModel.selectedBingoItem, viewLifecycleOwner) {
            onBingoItemSelected(bingoAdapter, bingoFooterSendButton, it.query)
        }

        bingoFooterSendButton.setOnClickListener {
            viewModel.onFooterSendClick()
        }

        // The currency icon is loaded only when a resource is given. The balance text is always
        // replaced, even when the icon is null.
        LiveDataUtils.observe(viewModel.balanceInfo, viewLifecycleOwner) { (currencyIconRes, balance) ->
            currencyIconRes?.let {
                imageLoader.loadIntoCompoundDrawable(
                    target = bingoFooterUserBalance,
                    request = resIdUri(currencyIconRes, bingoFooterUserBalance.context).asImageRequest(),
                    compoundDrawableIndex = SnsImageLoader.RIGHT_COMPOUND_DRAWABLE
                )
            }
            bingoFooterUserBalance.text = balance
        }

        LiveDataUtils.observe(viewModel.navigateToRecharge, viewLifecycleOwner) {
            navigateToRecharge()
        }

        // Only a true value switches the button to the animating layout. False leaves it
        // unchanged, and resetSendState restores it.
        LiveDataUtils.observe(viewModel.sendGift, viewLifecycleOwner) {
            if (it) {
                setAnimatingGiftLayout(bingoFooterSendButton)
            }
        }

        LiveDataUtils.observe(viewModel.sendGiftError, viewLifecycleOwner) {
            doOnError(it)
        }

        // Recreated with each view so it is bound to the current bingoContainer. It is assigned
        // before the card-completed and bingo-achieved observers are registered.
        animationManager = ViewAnimationsDisplayManager(bingoContainer)

        LiveDataUtils.observe(viewModel.showCardCompletedMessage, viewLifecycleOwner) {
            onCardCompletedMessageEvent(
                bingoCompletedCardPlayAgainButton,
                bingoCompletedCardMessageTextView
            )
        }

        LiveDataUtils.observe(viewModel.showCardCompletedAnim, viewLifecycleOwner) {
            playCardCompletedAnimations(it)
        }

        LiveDataUtils.observe(viewModel.showBingoAchievedAnim, viewLifecycleOwner) {
            playBingoAnimations(it)
        }

        LiveDataUtils.observe(viewModel.replayGame, viewLifecycleOwner) {
            onReplayEvent(
                bingoCompletedCardMessageTextView,
                bingoCompletedCardPlayAgainButton
            )
        }

        LiveDataUtils.observe(viewModel.resetSendState, viewLifecycleOwner) {
            resetSendState(bingoFooterSendButton)
        }
    }

    /**
     * An AccountLockedException where the recipient is the locked party shows no toast. Any
     * exception type not listed falls back to the generic try-again message.
     */
    internal fun doOnError(throwable: Throwable) {
        when (throwable) {
            is AccountLockedException -> {
                if (!throwable.giftRecipientLocked) {
                    toast(R.string.sns_gift_bingo_error_sender_account_locked)
                }
            }
            is LimitExceededException -> {
                toast(R.string.sns_gift_bingo_error_too_many_requests)
            }
            is BingoGiftWasAlreadySentException -> {
                toast(R.string.sns_gift_bingo_error_gift_was_already_sent)
            }
            else -> toast(sns.common.ui.R.string.sns_errors_generic_default_try_again)
        }
    }

    companion object {
        /**
         * Number of columns in the bingo grid.
         */
        private const val SPAN_COUNT = 5
    }
}

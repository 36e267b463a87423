/*
 * Hosts a bingo card game of gifts. onAttach wires the dependencies by hand from the generated
 * component and must finish before onViewCreated reads viewModel and imageLoader. onViewCreated
 * looks up every view once and passes the views down as parameters instead of storing them. It
 * sends clicks to SnsBingoViewModel and observes the view model's LiveData streams, which drive
 * the grid, timer, send button, dialogs, recharge screen and animations. The selection makes a
 * round trip: the adapter reports a tap, the view model decides, and the selectedBingoItem stream
 * updates the button and the adapter's highlight.
 */
package sns.bingo

import android.content.Context
import android.graphics.Color
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Views
import com.meetme.util.android.os.toParcelableDataArgs
import io.wondrous.sns.data.model.gifts.bingo.BingoItem
import io.wondrous.sns.data.model.gifts.bingo.isGifted
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.util.CenteredImageSpan
import io.wondrous.sns.util.Phrase
import io.wondrous.sns.util.Truss
import java.util.concurrent.TimeUnit
import sns.anim.scene.data.AnimationMedia
import sns.bingo.receivedgift.ReceivedGiftDialogFragment
import sns.bingo.receivedgift.ReceivedGiftInfoArgs
import sns.challenges.nav.ChallengesParams
import sns.time.formatDurationString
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

/**
 * Gets its theme, view model and services in onAttach, not by member injection.
 */
class SnsBingoFragment : SnsMaterialFragment() {

    /**
     * Built in onAttach and returned through the snsTheme override. It stays null until the
     * fragment is first attached.
     */
    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    /**
     * Taken from a ViewModelProvider scoped to this fragment. A re-attach to the same
     * ViewModelStore gets the existing instance back rather than a new one.
     */
    @ViewModel
    @Inject
    internal lateinit var viewModel: SnsBingoViewModel

    /**
     * Handed to SnsBingoAdapter so the grid cells can load their images.
     */
    @Inject
    lateinit var imageLoader: SnsImageLoader

    /**
     * Supplies the fallback currency icon for the send button and opens the recharge screen.
     */
    @Inject
    lateinit var economyManager: SnsEconomyManager

    /**
     * Assigned in onViewCreated for each new view hierarchy, so animations play over the current
     * bingoContainer. Neither animation method can be used before that assignment.
     */
    lateinit var animationManager: ViewAnimationsDisplayManager

    /**
     * Null when no SnsChallengesNavigatorExtension is registered. When several are, the first one
     * wins. It is computed once, on first use, and needs an attached context then.
     */
    internal val challengesNavigator by lazy {
        requireContext().requirePluginRegistry().getExtensions(SnsChallengesNavigatorExtension.Descriptor).firstOrNull()?.navigator()
    }

    /**
     * Resolved once from the theme's Material dividerColor attribute, with 0 used when the
     * attribute is absent. Both grid decorations share this value.
     */
    private val themeDividerColor: Int by lazy {
        resolveColor(
            com.google.android.material.R.attr.dividerColor,
            0,
            requireContext()
        )
    }

    override fun onAttach(context: Context) {
        // The generated fragment component is read directly: the main component takes it and the
        // bound instances live in its parent component.
        val fragmentComponent = SnsBingoComponent.requireFragmentComponent(context, this)
            as DaggerSnsBingoComponent.FragmentComponentImpl
        // The main component is built from the fragment component and its parent, and it supplies
        // the provider that the view model factory wraps.
        DaggerSnsBingoComponent.SnsBingoMainComponentImpl(fragmentComponent.snsBingoComponentImpl, fragmentComponent)
            .also {
                // The image loader and the economy manager come straight from the parent component
                // rather than through injection.
                imageLoader = fragmentComponent.snsBingoComponentImpl.imageLoader
                // The theme is built from the bingo theme attributes, with separate default and
                // vpaas overlay styles.
                injectedTheme = SnsFeatureThemeBuilder.from(R.attr.snsBingoTheme).apply {
                    overlayThemeAttrId = R.attr.snsBingoThemeOverlay
                    defaultOverlayResId = R.style.Sns_Bingo_Theme
                    vpaasOverlayResId = R.style.Sns_Bingo_Theme_Vpaas
                }.build()
                // Throws if the provider yields null, so viewModel is never left uninitialised
                // after this point.
                viewModel = Preconditions.checkNotNullFromProvides(
                    ViewModelProvider(this, TypedViewModelFactory(it.snsBingoViewModelProvider))
                        .get(SnsBingoViewModel::class.java)
                )
                economyManager = fragmentComponent.snsBingoComponentImpl.economyManager
            }

        // Runs only after every field above is set, so snsTheme already returns the built theme
        // while the base class attaches.
        super.onAttach(context)
    }

    override val snsTheme: SnsTheme? get() = injectedTheme

    /**
     * The layout is inflated without attaching it to the container, because the fragment manager
     * adds the returned view itself.
     */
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
        // The button's visibility is managed by onCardCompletedMessageEvent and onReplayEvent, not
        // here.
        bingoCompletedCardPlayAgainButton.setOnClickListener { viewModel.onPlayAgainClick() }

        // The footer, which holds the send button and the balance, is shown only when the observed
        // value is true.
        LiveDataUtils.observeOnce(viewModel.isBroadcaster, viewLifecycleOwner) {
            bingoFooter.isVisible = it
        }
        // All three views are hidden first and then only the one matching the state is shown, so
        // an error view never stays up beside the content.
        LiveDataUtils.observe(viewModel.contentState, viewLifecycleOwner) {
            hideEmptyViewsAndAllContent(bingoContent, bingoGenericErrorView, bingoNetworkErrorView)
            when (it) {
                ContentState.CONTENT -> bingoContent.visibility = View.VISIBLE
                ContentState.ERROR_NO_CONNECTION -> bingoNetworkErrorView.visibility = View.VISIBLE
                ContentState.ERROR -> bingoGenericErrorView.visibility = View.VISIBLE
            }
        }

        val bingoGridView: RecyclerView = view.findViewById(R.id.sns_bingo_grid)
        // A tap only reports the item to the view model. The highlight and button changes wait for
        // selectedBingoItem to emit it back.
        val bingoAdapter = SnsBingoAdapter(imageLoader) { viewModel.selectBingoItem(it) }
        bingoGridView.adapter = bingoAdapter
        // Lays the cards out in SPAN_COUNT (5) columns.
        bingoGridView.layoutManager = GridLayoutManager(context, SPAN_COUNT)

        // The horizontal and vertical dividers together draw grid lines between the cells, both in
        // the theme divider colour.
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

        // The whole item list is resubmitted on each game update.
        LiveDataUtils.observe(viewModel.game, viewLifecycleOwner) {
            bingoAdapter.submitList(it.items)
        }

        LiveDataUtils.observe(viewModel.timer, viewLifecycleOwner) {
            updateTimer(bingoHeaderTimer, it)
        }

        LiveDataUtils.observe(viewModel.timerColorChange, viewLifecycleOwner) {
            updateTimerColor(bingoHeaderTimer)
        }

        LiveDataUtils.observe(viewModel.dismissReceivedGiftDialog, viewLifecycleOwner) {
            dismissReceivedGiftDialog()
        }

        // Loaded once per view and reused for every pulse. onGameEnded receives the same instance
        // so it can cancel it.
        val timerPulseAnimation = AnimationUtils.loadAnimation(requireContext(), sns.common.ui.R.anim.sns_pulse)
        timerPulseAnimation.setAnimationListener(SnsBingoFragmentPulseAnimationListener(bingoHeaderTimer))
        // True starts the pulse on the timer and false clears any running animation.
        LiveDataUtils.observe(viewModel.timerPulseAnimation, viewLifecycleOwner) {
            if (it) {
                bingoHeaderTimer.startAnimation(timerPulseAnimation)
            } else {
                bingoHeaderTimer.clearAnimation()
            }
        }

        // Pulls in every view the game-over layout changes and passes them to onGameEnded.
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
            onBingoItemSelected(bingoAdapter, bingoFooterSendButton, it)
        }

        // The button is disabled only once sendGift emits true, not on the tap itself.
        bingoFooterSendButton.setOnClickListener {
            viewModel.onFooterSendClick()
        }

        // The balance text gets the currency drawable at its start, with nothing on the other
        // sides.
        LiveDataUtils.observe(viewModel.balanceInfo, viewLifecycleOwner) { balanceInfo ->
            bingoFooterUserBalance.text = balanceInfo.formattedBalance
            bingoFooterUserBalance.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), balanceInfo.currencyResourceId),
                null,
                null,
                null,
            )
        }

        LiveDataUtils.observe(viewModel.navigateToRecharge, viewLifecycleOwner) {
            navigateToRecharge()
        }

        // Only true acts. A false value leaves the button as it is.
        LiveDataUtils.observe(viewModel.sendGift, viewLifecycleOwner) {
            if (it) {
                setAnimatingGiftLayout(bingoFooterSendButton)
            }
        }

        LiveDataUtils.observe(viewModel.sendGiftError, viewLifecycleOwner) {
            doOnError(it)
        }

        // Created before the two animation observers below that use it.
        animationManager = ViewAnimationsDisplayManager(bingoContainer)

        LiveDataUtils.observe(viewModel.showCardCompletedMessage, viewLifecycleOwner) {
            onCardCompletedMessageEvent(
                bingoCompletedCardPlayAgainButton,
                bingoCompletedCardMessageTextView,
                it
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
                bingoCompletedCardPlayAgainButton,
                it
            )
        }

        LiveDataUtils.observe(viewModel.resetSendState, viewLifecycleOwner) {
            resetSendState(bingoFooterSendButton)
        }
    }

    /**
     * Maps send and replay failures to a toast. An AccountLockedException whose
     * giftRecipientLocked is true shows nothing. Any throwable not matched below gets the generic
     * try-again message.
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

    /**
     * Sets each given view to GONE, which takes it out of the layout as well as hiding it.
     */
    private fun hideEmptyViewsAndAllContent(vararg views: View) {
        views.forEach { it.visibility = View.GONE }
    }

    /**
     * Shows the time left: days, hours and minutes, with seconds only in the last hour. For
     * example, 125000 ms shows 2 minutes 5 seconds, 3723000 ms 1 hour 2 minutes.
     */
    private fun updateTimer(timerView: TextView, millis: Long) {
        // For example, 90061000 ms gives 1 day, then 25 % 24 = 1 hour and 1501 % 60 = 1 minute.
        // Seconds are dropped because the value is at least one hour. Null parts are skipped and
        // the rest are joined with spaces.
        val showSeconds = millis < TimeUnit.HOURS.toMillis(1L)
        val context = requireContext()
        timerView.text = listOfNotNull(
            formatDurationString(TimeUnit.MILLISECONDS.toDays(millis).toInt(), sns.common.ui.R.plurals.sns_duration_days, context),
            formatDurationString((TimeUnit.MILLISECONDS.toHours(millis) % TimeUnit.DAYS.toHours(1L)).toInt(), sns.common.ui.R.plurals.sns_duration_hours, context),
            formatDurationString((TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1L)).toInt(), sns.common.ui.R.plurals.sns_duration_minutes, context),
            if (showSeconds) {
                formatDurationString((TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1L)).toInt(), sns.common.ui.R.plurals.sns_duration_seconds, context)
            } else {
                null
            },
        ).joinToString(" ")
    }

    /**
     * The timer and its icon turn to the highlight colour near the end of the game.
     */
    private fun updateTimerColor(timerView: TextView) {
        // Color.RED is used when the theme lacks the highlight attribute.
        val color = resolveColor(R.attr.snsBingoHeaderTimerHighlightColor, Color.RED, requireContext())
        timerView.setTextColor(color)
        // Only the first compound drawable (left or start) is tinted, and the call is skipped when
        // there is none.
        timerView.compoundDrawables[0]?.setTint(color)
    }

    private fun dismissReceivedGiftDialog() {
        // Finds the dialog by the same tag that navigateToGiftReceivedSheet shows it under.
        FragmentUtils.dismissDialog(childFragmentManager, TAG_RECEIVED_GIFT_DIALOG)
    }

    /**
     * Resets the send controls, stops the timer pulse, clears the selection and shows the game
     * over view.
     */
    private fun onGameEnded(
        gameOverView: View,
        sendButton: Button,
        timerPulseAnimation: Animation,
        adapter: SnsBingoAdapter,
        timerView: TextView,
        completedCardMessageView: TextView,
        playAgainButton: View
    ) {
        // The button is disabled and relabelled the same way resetSendState does it.
        gameOverView.visibility = View.VISIBLE
        sendButton.isEnabled = false
        sendButton.text = getString(R.string.sns_gift_bingo_gift_send_unselected_btn)
        // The listener is removed first because cancel() dispatches onAnimationEnd, which would
        // otherwise start the pulse again.
        timerPulseAnimation.setAnimationListener(null)
        timerPulseAnimation.cancel()
        // Clears the grid highlight. The footer button stays disabled because nothing re-enables
        // it without a new selection.
        adapter.setSelection(null)
        // The timer and the card-completed message and button are all hidden once the game ends.
        Views.setVisible(false, timerView, completedCardMessageView, playAgainButton)
    }

    private fun openChallenges() {
        // Does nothing when no challenges navigator is registered.
        challengesNavigator?.navigateToChallenges(this, ChallengesParams("sourceBingo", TAG))
    }

    /**
     * Shows a non-cancellable modal with only a positive button, under TAG.
     */
    private fun onInfoClick() {
        val builder = ModalBuilder(requireContext())
        builder.title = resources.getString(R.string.sns_gift_bingo_info_dialog_title)
        builder.message = resources.getString(R.string.sns_gift_bingo_info_dialog_body)
        builder.positiveBtn = resources.getString(R.string.sns_gift_bingo_info_dialog_positive_answer)
        builder.cancellable = false
        builder.build().show(childFragmentManager, TAG)
    }

    private fun navigateToGiftReceivedSheet(args: ReceivedGiftInfoArgs) {
        // The arguments are parcelled into the dialog's Bundle, and the dialog is shown under the
        // tag that dismissReceivedGiftDialog uses.
        ReceivedGiftDialogFragment()
            .apply { arguments = args.toParcelableDataArgs() }
            .show(childFragmentManager, TAG_RECEIVED_GIFT_DIALOG)
    }

    /**
     * A gifted item disables the button and shows the unselected label; otherwise the label shows
     * the currency icon and the cost. The adapter's selection follows either way.
     */
    private fun onBingoItemSelected(adapter: SnsBingoAdapter, sendButton: Button, item: BingoItem) {
        // This is the only place the send button is enabled again after a send, a reset or the
        // game ending.
        sendButton.isEnabled = !item.isGifted
        sendButton.text = if (item.isGifted) getString(R.string.sns_gift_bingo_gift_send_unselected_btn) else {
            with(item.product) {
                Truss().apply {
                    // Uses the product's own currency icon, or the economy manager's default
                    // drawable when the product has none.
                    pushSpan(CenteredImageSpan(requireContext(), currencyIconResourceId ?: economyManager.currencyDrawable))
                    // The appended text is only a placeholder for the image span.
                    builder.append("icon")
                    popSpan()
                }.build().let {
                    // Fills the "image" and "cost" placeholders of the enabled-button string with
                    // the icon span and the product's human-readable cost.
                    Phrase.from(requireContext(), R.string.sns_gift_bingo_gift_send_enabled_btn)
                        .apply {
                            put("image", it)
                            put("cost", humanReadableCost)
                        }
                        .format()
                }
            }
        }
        // The highlight is updated even for a gifted item, which stays selected but cannot be
        // sent.
        adapter.setSelection(item)
    }

    private fun navigateToRecharge() {
        // Throws a ClassCastException if the host activity is not an AppCompatActivity.
        economyManager.openRechargeView(requireActivity() as AppCompatActivity, RechargeMenuSource.GIFT_BINGO)
    }

    /**
     * While a gift is being sent the button takes no more taps.
     */
    private fun setAnimatingGiftLayout(sendButton: Button) {
        sendButton.isEnabled = false
    }

    /**
     * Leaves the adapter's highlight as it is, so the selection can still show while the button is
     * disabled.
     */
    private fun resetSendState(sendButton: Button) {
        sendButton.isEnabled = false
        sendButton.text = getString(R.string.sns_gift_bingo_gift_send_unselected_btn)
    }

    /**
     * The message shows for both roles once the card is complete; the play-again button only for
     * the broadcaster.
     */
    private fun onCardCompletedMessageEvent(
        playAgainButton: View,
        messageView: TextView,
        info: SnsBingoViewModel.CardCompletedInfo
    ) {
        // For example, a viewer with a completed card sees the message but no button. When the
        // card is not complete, both are hidden, although the text is still set for the role.
        playAgainButton.visibility = if (info.isBroadcaster && info.isCompleted) View.VISIBLE else View.GONE
        messageView.visibility = if (info.isCompleted) View.VISIBLE else View.GONE
        messageView.text = if (info.isBroadcaster) {
            getString(R.string.sns_gift_bingo_completed_card_message_streamer)
        } else {
            getString(R.string.sns_gift_bingo_completed_card_message_viewer)
        }
    }

    /**
     * Plays the media with a null second argument, the same way playBingoAnimations does.
     */
    private fun playCardCompletedAnimations(animation: AnimationMedia) {
        animationManager.playAnimation(animation, null)
    }

    /**
     * Shares the single animationManager, so both kinds of animation play over the same container.
     */
    private fun playBingoAnimations(animation: AnimationMedia) {
        animationManager.playAnimation(animation, null)
    }

    /**
     * A started game hides the card-completed views; a failure is reported like a send error.
     */
    private fun onReplayEvent(messageView: TextView, playAgainButton: View, result: Result<*>) {
        // A successful replay hides the card-completed message and button. A failure goes through
        // doOnError, so the same toasts apply as for a failed send.
        when (result) {
            is Result.Success -> Views.setVisible(false, messageView, playAgainButton)
            is Result.Failure -> doOnError(result.exception)
        }
    }

    companion object {
        /**
         * Used both as the challenges navigation parameter and as the info dialog's tag.
         */
        private const val TAG = "tag:SnsBingoFragment"
        /**
         * Shared by the show and dismiss paths of the received-gift dialog.
         */
        private const val TAG_RECEIVED_GIFT_DIALOG = "tag:ReceivedGiftDialogFragment"

        /**
         * Number of grid columns on each row of the bingo card.
         */
        private const val SPAN_COUNT = 5
    }
}

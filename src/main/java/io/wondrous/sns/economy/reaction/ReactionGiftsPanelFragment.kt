/*
 * Shows a strip of reaction gifts plus a trailing "more" tile. It wires broadcast, battle,
 * keyboard and click input into ReactionGiftsPanelViewModel subjects, and routes the view model's
 * outputs back out. Those outputs go to the list adapter and the panel visibility, to the host's
 * ChatInputFragment through Callback, and to the minimize control through MinimizeCallback. Every
 * observer is bound to viewLifecycleOwner, so routing stops when the view is destroyed. Outputs
 * that need a callback are dropped while that callback is null.
 */
package io.wondrous.sns.economy.reaction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.battles.BattlesViewModel
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.economy.reaction.ReactionGiftsPanelViewModel.BattlerType
import io.wondrous.sns.gifts.SendBattleVoteParams
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.util.KeyboardChangeListener
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.core.R

class ReactionGiftsPanelFragment : SnsMaterialFragment() {

    /**
     * Host chat input that receives sent gifts, gift menu requests and recharge requests.
     */
    interface Callback {
        val chatInputFragment: ChatInputFragment
    }

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null
    /**
     * Returns the injected theme, so it is null until injection in onAttach has run.
     */
    override val snsTheme: SnsTheme? get() = injectedTheme

    /**
     * Set by the host; while null, the send, recharge and gift menu events are ignored.
     */
    var callback: Callback? = null

    /**
     * While null, minimize state changes from the view model are not shown anywhere.
     */
    var minimizeCallback: MinimizeCallback? = null

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    @ViewModel
    internal lateinit var viewModel: ReactionGiftsPanelViewModel

    @Inject
    @ViewModel
    lateinit var broadcastViewModel: BroadcastViewModel

    @Inject
    @ViewModel
    lateinit var battlesViewModel: BattlesViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields, including the theme behind
        // snsTheme, are already set when the superclass attach code runs.
        snsFragmentComponent()
            .reactionGiftsComponent()
            .inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_gift_reaction_panel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The panel starts hidden and only appears once shouldShow emits true below.
        view.isGone = true
        // A tapped gift is only pushed into the view model; whether it is sent, and how, comes
        // back later through sendProduct.
        val adapter = ReactionGiftsPanelAdapter(imageLoader, object : OnProductClickListener<VideoGiftProduct> {
            override fun onProductClicked(product: VideoGiftProduct) {
                viewModel.productSelectedSubject.onNext(product)
            }
        })

        // The keyboard listener is only registered when this check passes, so otherwise the view
        // model never gets keyboard show or hide events.
        if (KeyboardChangeListener.shouldWatchForSoftInputMethod(requireContext())) {
            KeyboardChangeListener.addOnKeyboardChangeListener({ visible ->
                if (visible) {
                    viewModel.onKeyboardShow()
                } else {
                    viewModel.onKeyboardHide()
                }
            }, view)
        }

        viewModel.shouldShow.observe(viewLifecycleOwner, {
            view.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        })

        val recyclerView = view.findViewById<RecyclerView>(R.id.sns_gifts_reaction_recyclerview)
        // The gift items come first and the single "more" tile is always last, because the more
        // adapter holds exactly one item.
        recyclerView.adapter = ConcatAdapter(
            adapter,
            ReactionGiftsPanelMoreAdapter {
                viewModel.showMoreSelectedSubject.onNext(Unit)
            }
        )

        // These three observers feed broadcast and battle LiveData into the panel view model's
        // subjects, so it can combine them without depending on the other view models.
        broadcastViewModel.currentBroadcast.observe(viewLifecycleOwner, {
            viewModel.currentBroadcastSubject.onNext(it)
        })

        battlesViewModel.currentBattleOption.observe(viewLifecycleOwner, {
            viewModel.currentBattleSubject.onNext(it)
        })

        battlesViewModel.battleViewStatus.observe(viewLifecycleOwner, {
            viewModel.battleStatusSubject.onNext(it)
        })

        viewModel.state.observe(viewLifecycleOwner, {
            adapter.submitList(it.gifts)
            // The list jumps back to its first gift after each non-empty update; an empty list is
            // submitted without scrolling.
            if (it.gifts.isNotEmpty()) {
                recyclerView.scrollToPosition(0)
            }
        })

        viewModel.sendProduct.observe(viewLifecycleOwner, {
            callback?.let { callback ->
                val (reactionGift, battleOption, coBroadcastOption) = it
                val currentBattle = battleOption.orNull()
                val currentCoBroadcast = coBroadcastOption.orNull()
                val fragment = callback.chatInputFragment
                val trackingInfo = ProductTrackingInfo("reaction")

                // With no battle, the gift goes to the chat input as a normal gift. With a battle
                // and a co-broadcast, it becomes a vote, for example for rightStreamer when the
                // co-broadcast objectId equals rightStreamer.broadcastId. If a battle has no
                // co-broadcast, no branch matches and nothing is sent.
                when {
                    currentBattle == null ->
                        fragment.onGiftSelected(reactionGift, trackingInfo)
                    currentCoBroadcast != null -> {
                        val battleStreamer = when (currentCoBroadcast.objectId) {
                            currentBattle.leftStreamer.broadcastId -> currentBattle.leftStreamer
                            currentBattle.rightStreamer.broadcastId -> currentBattle.rightStreamer
                            else -> null
                        }
                        // If the co-broadcast matches neither streamer's broadcastId, no vote is
                        // sent.
                        battleStreamer?.let { streamer ->
                            fragment.battlesViewModel.onSendBattleVote.onNext(
                                SendBattleVoteParams(
                                    currentBattle.battleId,
                                    streamer.userId,
                                    reactionGift,
                                    trackingInfo,
                                    streamer.profile.displayName
                                )
                            )
                        }
                    }
                }
            }
        })

        viewModel.showRecharge.observe(viewLifecycleOwner, {
            callback?.let {
                val fragment = it.chatInputFragment
                // The host activity is cast to AppCompatActivity, and the cast throws if it is any
                // other type.
                fragment.snsAppSpecifics.economyManager.openRechargeView(
                    fragment.requireActivity() as AppCompatActivity,
                    RechargeMenuSource.REACTION
                )
            }
        })

        viewModel.showGiftMenu.observe(viewLifecycleOwner, { battlerType ->
            callback?.let {
                val fragment = it.chatInputFragment
                // NONE opens the normal gift menu, while LEFT and RIGHT ask the broadcast view
                // model for the matching battler's gift menu.
                when (battlerType) {
                    BattlerType.NONE ->
                        fragment.onSendGiftClicked()
                    BattlerType.LEFT ->
                        fragment.broadcastViewModel.showLeftBattlerGiftMenuSubject.onNext(Unit)
                    BattlerType.RIGHT ->
                        fragment.broadcastViewModel.showRightBattlerGiftMenuSubject.onNext(Unit)
                }
            }
        })

        viewModel.minimizeState.observe(viewLifecycleOwner, { state ->
            minimizeCallback?.let {
                // The checked state follows isMinimized and the visibility follows
                // isMinimizeEnabled, both from the same emission.
                it.setMinimizeChecked(state.isMinimized)
                it.setMinimizeVisible(state.isMinimizeEnabled)
            }
        })
    }

    /**
     * Called once the minimize animation ends: the view model stores the choice for the current
     * mode (live or battle), and its minimize state goes back to the host control.
     */
    fun minimizeGiftsPanel(isMinimized: Boolean) {
        viewModel.minimizeAnimationFinishedSubject.onNext(isMinimized)
    }

    /**
     * Implemented by the host control that shows the minimize toggle.
     */
    interface MinimizeCallback {

        fun setMinimizeVisible(isVisible: Boolean)

        fun setMinimizeChecked(isChecked: Boolean)
    }

    companion object
}

/*
 * Shows a live broadcast's chat in a reverse-ordered RecyclerView and, beside it, an animating
 * gift strip, a shoutouts strip and a "new comments" pill. Chat, message, ban, battle, tag and
 * gift streams from several view models are wired up in onCreate and onViewCreated, and nearly
 * every arriving row goes through onNewMessage. onNewMessage can drop a non-premium gift that
 * breaks the per-participant limit, picks the insert index from the layout direction, refreshes
 * the same sender's older rows and tunes the add animation. setBroadcast chooses which chat is
 * loaded, and onChatLoaded and onResume subscribe to it. Until mChat is set, incoming lists and
 * messages are ignored.
 */
package io.wondrous.sns.ui

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.ToggleButton

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.subscriptions.SnsNewSubscriberChatMessage
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.ChatTipChatMessage
import io.wondrous.sns.profile.roadblock.SnsProfileRoadblockDialogFragment
import io.wondrous.sns.profile.roadblock.ProfileRoadblockArgs
import io.wondrous.sns.data.config.NewViewerJoinMessageText
import io.wondrous.sns.NewViewerJoinChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ChatTypeChangedMessage
import androidx.recyclerview.widget.LinearLayoutManager
import io.wondrous.sns.data.model.broadcast.chat.BannedChatMessage
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.Strings
import com.meetme.util.android.Animations
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.RxViewUtils
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.GiftChatMessage
import io.wondrous.sns.LiveBroadcastActivityHelper
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.battles.BattlesViewModel
import io.wondrous.sns.broadcast.BroadcastAnimationsViewModel
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.guest.GuestViewModel
import io.wondrous.sns.chat.ChatMessageAdapter
import io.wondrous.sns.chat.ChatViewModel
import io.wondrous.sns.chat.ChatMessageConfig
import io.wondrous.sns.chat.SnsEventDetails
import io.wondrous.sns.chat.StreamTagChatMessage
import io.wondrous.sns.chat.ParticipantClickEvent
import io.wondrous.sns.chat.ui.views.SnsAnimatingGiftMessagesView
import io.wondrous.sns.chat.ui.views.SnsChatShoutoutsView
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.broadcast.chat.ChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import io.wondrous.sns.di.SnsInjector
import com.meetme.util.android.Toaster
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.ui.adapters.IAdapterCallback
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager

import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.min

import sns.animation.animators.SlideUpInAnimator
import sns.core.R
import sns.option.Option
import sns.option.toOption
import sns.tags.data.TagsSource
import sns.tags.data.model.Tags

import tmg.broadcast.model.ClientRole
import io.wondrous.sns.broadcast.BroadcastMode

/**
 * Needs mBroadcastCallback from the hosting screen for broadcaster checks, mini profiles and gift
 * forwarding. While it is null, isBroadcasting is false and gift messages from
 * mAnimationsViewModel.chatMessages never reach the chat.
 */
class ChatMessagesFragment : SnsDaggerFragment<ChatMessagesFragment>(), IAdapterCallback,
    SnsAnimatingGiftMessagesView.onGiftMessageClickedListener, SnsChatShoutoutsView.ShoutoutListener {


    /**
     * Checked once in onViewCreated to decide whether the roadblock and stream tag streams are
     * observed at all.
     */
    @Inject
    lateinit var mSnsFeatures: SnsFeatures
    @ViewModel
    @Inject
    lateinit var mViewModel: ChatViewModel
    @ViewModel
    @Inject
    lateinit var mGuestViewModel: GuestViewModel

    /**
     * Set only by the roadblock use case, and only while the PROFILE_ROADBLOCK feature is active.
     * While it is true, a participant click opens the roadblock dialog instead of a mini profile.
     */
    var mShouldShowRoadblock: Boolean = false
    @ViewModel
    @Inject
    lateinit var mRoadblockViewModel: ProfileRoadblockTriggerViewModel
    @ViewModel
    @Inject
    lateinit var mBroadcastViewModel: BroadcastViewModel
    @ViewModel
    @Inject
    lateinit var mBattlesViewModel: BattlesViewModel
    @Inject
    lateinit var mMiniProfileManager: ConfigurableMiniProfileFragmentManager
    @Inject
    lateinit var mTracker: CompositeSnsTracker
    @Inject
    lateinit var mImageLoader: SnsImageLoader
    @JvmField
    @Inject
    var mAppSpecifics: SnsAppSpecifics? = null
    /**
     * Read only when a mini profile is opened, where Broadcaster turns on the fifth argument of
     * the create call.
     */
    var mClientRole: ClientRole? = null

    /** The user's current role in the stream (broadcaster for the host and guests on camera). */
    fun onClientRoleChanged(role: ClientRole) {
        mClientRole = role
    }
    /**
     * Created in onViewCreated. Its mItems list is edited in place here, and each edit is followed
     * by the matching notify call.
     */
    var mAdapter: ChatMessageAdapter? = null
    /**
     * Replaced by setBroadcast. Its objectId goes to the mini profile and its streamTags filter
     * the tag message.
     */
    var mBroadcast: SnsVideo? = null
    @ViewModel
    @Inject
    lateinit var mAnimationsViewModel: BroadcastAnimationsViewModel

    /**
     * Swapped for the callback of another ChatMessagesFragment when one attaches to the same
     * parent FragmentManager.
     */
    var mBroadcastCallback: LiveBroadcastActivityHelper? = null
    /**
     * Set only after a chat loads. onMessagesLoaded, onGiftMessagesLoaded and onNewMessage all
     * return early while it is null.
     */
    var mChat: SnsChat? = null
    lateinit var mMinimizeButton: ToggleButton
    var mRecyclerView: RecyclerView? = null
    var mBattle: SnsBattle? = null

    lateinit var mChatContainerView: View
    lateinit var mChatNewCommentsView: FrameLayout
    /**
     * The viewer and streamer views are both looked up, and mAnimatingMessagesView points at
     * whichever one fits isBroadcasting when the view is created.
     */
    var mViewerAnimatingMessagesView: SnsAnimatingGiftMessagesView? = null
    var mStreamerAnimatingMessagesView: SnsAnimatingGiftMessagesView? = null
    var mAnimatingMessagesView: SnsAnimatingGiftMessagesView? = null
    /**
     * Inflated from a ViewStub the first time the shoutouts config is enabled, so it stays null
     * while the feature is off.
     */
    var mShoutoutsContainer: SnsChatShoutoutsView? = null
    /**
     * Bottom margin of the shoutouts strip outside a battle. The battles value below is used while
     * mBattle is non-null.
     */
    var mShoutoutsMarginBottom: Int = 0
    var mBattlesShoutoutsMarginBottom: Int = 0

    var mChangeChatHeightEnabled = true
    /**
     * mChatMessagesHeight and mChangedChatMessagesHeight both start at the chat height dimension
     * read in onViewCreated.
     */
    var mChatMessagesHeight = 0
    var mChangedChatMessagesHeight = 0
    var mMinChatHeight = 0
    /**
     * Lowest allowed top edge for the animating gift view: the layout listener hides the view once
     * its visible top is at or above this value.
     */
    var mAnimatingMessagesViewMinTop = 0
    var mBattlesChatMessagesTopPadding: Int = 0
    var mAnimatingMessagesIsVisible = false
    /**
     * The layout listener only rechecks gift view visibility while this equals View.VISIBLE. Its
     * start value of 0 is the value of View.VISIBLE.
     */
    var mLastChatVisibility: Int = 0
    /**
     * Worked out by the layout listener as the part of the RecyclerView's layout height that lies
     * off screen.
     */
    var mChatBottomPadding: Int = 0
    /**
     * Set once from the RecyclerView's first non-zero on-screen top, as the midpoint formula shown
     * there.
     */
    var mRecyclerViewBottomBound: Int = 0

    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity. It must be set in onCreate because onViewCreated reads its topSubject.
     */
    lateinit var mOverlayContentViewModel: OverlayContentViewModel

    /**
     * Kept so that onDestroyView can unregister the same listener from the parent FragmentManager.
     */
    private var mFragmentAttachListener: FragmentOnAttachListener? = null

    /**
     * The injection runs only while the fragment has a context, so with no context the lateinit
     * fields stay unset.
     */
    override fun createInjector(): SnsInjector<ChatMessagesFragment> {
        return SnsInjector { fragment: ChatMessagesFragment ->
            context?.let {
                fragment.snsFragmentComponent().chatMessagesComponent().inject(fragment)
            }
        }
    }

    /**
     * Returns the RecyclerView's own manager, or a new reverse LinearLayoutManager if none is set
     * yet. The new one is not stored: onViewCreated installs it on the RecyclerView, so later
     * calls get that instance back. Needs mRecyclerView to be non-null.
     */
    val layoutManager: RecyclerView.LayoutManager
        get() {
            var layoutManager: RecyclerView.LayoutManager? = mRecyclerView!!.layoutManager
            if (layoutManager == null) {
                val simpleRecyclerLayoutManager = LinearLayoutManager(activity)
                layoutManager = simpleRecyclerLayoutManager
                // Reverse layout puts item 0 at the bottom, which is why new messages are inserted
                // at index 0 and "scroll to bottom" means position 0.
                layoutManager.setAutoMeasureEnabled(false)
                simpleRecyclerLayoutManager.setReverseLayout(true)
            }
            return layoutManager
        }
    /**
     * Runs on every global layout of the active gift view. It shows or hides that view and pads
     * the RecyclerView so its last rows are not hidden under the screen edge.
     */
    val mAnimatingMessagesLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mAnimatingMessagesView?.let { animatingMessagesView ->
                    val rect = Rect()
                    animatingMessagesView.getGlobalVisibleRect(rect)
                    // A zero-height rect means the view is fully off screen or not laid out. In
                    // that case visibility stays as it was, and it is also left alone while the
                    // chat is not VISIBLE.
                    if (rect.height() > 0 && mLastChatVisibility == View.VISIBLE) {
                        // For example, with a min top of 200 px, a visible top of 180 hides the
                        // view and 260 shows it.
                        val visible = rect.top > mAnimatingMessagesViewMinTop
                        setAnimatingMessagesViewVisible(visible)
                    }
                }
                mRecyclerView?.let { recyclerView ->
                    val rect = Rect()
                    recyclerView.getGlobalVisibleRect(rect)
                    // The clipped part of the list becomes bottom padding. A layout height of 600
                    // with 450 px visible gives padding 150. The padding is only reset when it
                    // changes, so the layout request does not repeat forever.
                    mChatBottomPadding = recyclerView.layoutParams.height - rect.height()
                    if (recyclerView.paddingBottom != mChatBottomPadding) {
                        recyclerView.setPadding(0, 0, 0, mChatBottomPadding)
                        recyclerView.requestLayout()
                    }
                }

            }
        }

    /**
     * Maps a tapped row back to its adapter position and publishes a click for its participant,
     * carrying the message's source group. Rows that are not participant messages, or have no
     * participant, do nothing.
     */
    override fun onItemClicked(itemView: View) {
        val pos = mRecyclerView!!.getChildAdapterPosition(itemView)
        // NO_POSITION is returned for a view that is being removed or is no longer bound, so such
        // clicks are dropped.
        if (pos != RecyclerView.NO_POSITION) {
            val item = mAdapter!!.mItems[pos] as ChatMessage
            if (item is ParticipantChatMessage) {
                item.participant?.let { participant ->
                    mViewModel.mParticipantClickSubject.onNext(
                        ParticipantClickEvent(
                            participant,
                            item.sourceGroupName()
                        )
                    )
                }
            }
        }
    }

    /**
     * An id with no known participant is ignored.
     */
    override fun onGiftMessageClicked(userId: String) {
        mViewModel.findParticipant(userId)?.let {
            mViewModel.mParticipantClickSubject.onNext(ParticipantClickEvent(it, null))
        }
    }

    /**
     * Opens the sender's mini profile through the hosting screen. It does nothing while there is
     * no broadcast callback or the message has no participant.
     */
    override fun onShoutoutClicked(message: ParticipantChatMessage) {
        val broadcastCallback = mBroadcastCallback
        val participant = message.participant
        if (broadcastCallback != null && participant != null) {
            broadcastCallback.showMiniProfile(
                participant.userId,
                "miniprofile_via_stream_chat",
                null,
                false
            )
        }
    }

    /**
     * Observers registered here use the fragment as owner, so they live until onDestroy and
     * outlast view recreation. The view-bound observers are registered in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A loaded chat is stored and its live query subscribed. The message and gift lists below
        // are ignored until this has run.
        mViewModel.mChat.observe(this) { chat: SnsChat? -> onChatLoaded(chat) }
        mViewModel.mMessages.observe(this) { messages: Option<List<ChatMessage>?>? ->
            onMessagesLoaded(
                messages
            )
        }
        mViewModel.mGiftMessages.observe(this) { messages: Option<List<ChatMessage?>?>? ->
            onGiftMessagesLoaded(
                messages
            )
        }
        mViewModel.mBannedParticipant.observe(this) { event: Option<SnsEventDetails<SnsChatParticipant?>?>? ->
            onParticipantBanned(
                event
            )
        }
        mViewModel.mParticipantUpdated.observe(this) { participant: Option<SnsChatParticipant?>? -> onParticipantUpdated(participant) }
        // getContentIfNotHandled hands the flag out once, so the toast is not shown again when the
        // observer is re-delivered.
        mAnimationsViewModel.showLoFiAnimationToast.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                Toaster.toast(requireContext(), R.string.sns_lofi_animation)
            }
        }

        // Hands a changed description back to the chat view model, which later emits it through
        // consumeStreamDescription as a chat row.
        mBroadcastViewModel.streamDescriptionChangedLiveData.observe(this) { description ->

            mViewModel.consumeNewStreamDescription(description)

        }

        // The current battle decides the shoutouts margin. mBattle also goes into the mini profile
        // and is cleared when another chat fragment attaches.
        mBattlesViewModel.currentBattleOption.observe(this) { battle: Option<SnsBattle?> ->
            mBattle = battle.getOrNull()
            updateShoutoutsViewMargin()
        }

        // In battle mode only the broadcaster forces premium chat styles. Other modes and viewers
        // leave the styles to the battle streams in onViewCreated.
        mBroadcastViewModel.broadcastMode.observe(this) { broadcastMode ->
            if (broadcastMode is BroadcastMode.Battle) {
                if (mBroadcastCallback?.mIsBroadcaster == true) {
                    mViewModel.changeChatMessageStyles(
                        ChatMessageConfig(
                            shouldForceRequestPremiumStyles = true
                        )
                    )
                }
            }
        }

        // Scoped to the activity, so its topSubject is shared with whatever else in the activity
        // publishes overlay position changes.
        mOverlayContentViewModel = requireActivity().run {
            ViewModelProvider(this).get(OverlayContentViewModel::class.java)
        }



    }

    /**
     * A null chat clears mChat and skips the subscription, leaving all message handling switched
     * off.
     */
    private fun onChatLoaded(chat: SnsChat?) {
        mChat = chat
        mChat?.let { subscribeToChatLiveQuery(it.name) }
    }

    /**
     * Replaces the whole list with the loaded messages. None or a null list leaves it empty.
     * Position 0 is then scrolled into view, which in the reverse layout is the newest row at the
     * bottom.
     */
    private fun onMessagesLoaded(messages: Option<List<ChatMessage>?>?) {
        if (mChat != null) {
            mAdapter?.let { adapter ->
                adapter.mItems.clear()
                messages?.getOrNull()?.let { adapter.mItems.addAll(it) }
                adapter.notifyDataSetChanged()
            }
            // Still runs when the adapter is null, and needs the RecyclerView to exist.
            mRecyclerView!!.scrollToPosition(0)
        }
    }

    /**
     * The chat's earlier gift messages join the list like newly arriving ones.
     */
    private fun onGiftMessagesLoaded(messages: Option<List<ChatMessage?>?>?) {
        // Each gift goes through onNewMessage, so the per-participant gift limit and the insert
        // rules apply to old gifts just as they do to live ones.
        if (mChat != null) {
            messages?.getOrNull()?.filterNotNull()?.forEach { onNewMessage(it) }
        }
    }

    /**
     * Banning the current user closes the screen. Banning anyone else adds a notice and marks that
     * user's existing rows as banned.
     */
    private fun onParticipantBanned(event: Option<SnsEventDetails<SnsChatParticipant?>?>?) {
        event?.getOrNull()?.let {
            val participant = it.details
            if (participant != null) {
                val participantId: String = participant.userId
                // The banned id is a userId compared with the current user's objectId, while the
                // row marking below compares participant objectIds.
                val currentUser = mViewModel.mProfileRepository.getCurrentUserSync()

                // current user has been banned from the chat by the creator or bouncer
                if (TextUtils.equals(participantId, currentUser?.objectId)) {
                    if (mAppSpecifics?.isDebugging == true) {
                        Toast.makeText(
                            activity,
                            "banned by current user (" + currentUser?.objectId + ")",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    // The chat is cleared, the suspension is shown and the viewer screen closes
                    // with RESULT_OK.
                    mAdapter?.let { adapter ->
                        adapter.mItems.clear()
                        adapter.notifyDataSetChanged()
                    }
                    val activity = requireActivity()
                    Toaster.toast(activity, R.string.sns_broadcast_suspended_title)
                    // RESULT_OK is set before finish so that the calling screen receives it.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    // A ban notice joins the chat and the banned user's messages are marked.
                    onNewMessage(BannedChatMessage(getString(R.string.sns_broadcast_chat_msg_alternate_banned, participant.firstName)))
                    // The notice is inserted first, so the copy taken here already includes it.
                    // Rows that are already banned are skipped and are not notified again.
                    mAdapter?.let { adapter ->
                        val messages: List<ChatMessage> = ArrayList(adapter.mItems)
                        messages.forEachIndexed { i, message ->
                            if (message is ParticipantChatMessage && !message.isBanned() &&
                                message.participant?.objectId == participant.objectId
                            ) {
                                message.setBanned(true)
                                adapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rows of the updated participant are matched by userId, and only rows inside the visible
     * range are rebound, since off-screen rows rebind anyway when they scroll in.
     */
    private fun onParticipantUpdated(participant: Option<SnsChatParticipant?>?) {
        participant?.getOrNull()?.let { updated ->
            // The visible rows of the participant's messages are redrawn.
            val adapter = mAdapter ?: return@let
            val messages: List<ChatMessage> = ArrayList(adapter.mItems)
            // Without a LinearLayoutManager the whole list is scanned.
            var startIndex = 0
            var endIndex = messages.size - 1
            val layoutManager = mRecyclerView?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // A NO_POSITION of -1 is raised to 0. With an empty list the last visible position
                // is -1, so endIndex is -1 and the loop does nothing.
                startIndex = maxOf(0, layoutManager.findFirstVisibleItemPosition())
                endIndex = minOf(endIndex, layoutManager.findLastVisibleItemPosition())
            }
            // For example, with rows 3 to 9 visible, only indices 3..9 are checked, against a
            // copy, so changes to mItems during the loop do not break it.
            for (i in startIndex..endIndex) {
                val message = messages[i]
                if (message is ParticipantChatMessage && message.participant?.userId == updated.userId) {
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * The single entry point for rows arriving after the initial load. It may drop a rate-limited
     * gift, then inserts, keeps the scroll or shows the pill, updates the sender's earlier rows,
     * retunes the animator and queues shoutouts.
     */
    fun onNewMessage(message: ChatMessage) {
        if (mChat == null) {
            return
        }

        /**
         * Here we filter out any gifts that have passed the limit per timeframe.
         * As soon as we receive a gift we check whether the person who sent it has hit the limit and if so
         * we don't add this gift to the adapter and don't show the gift on the screen
         */
        var isAllowedToAddGift = true

        // Per-participant timestamp lists kept in the view model. Keyed by participant objectId,
        // so they outlive this fragment's view.
        val sentGiftContainer = mViewModel.mStaticGiftSuppressions

        // Only GiftChatMessage rows are limited. Each one takes its allowance and time window from
        // either the battle or the live settings.
        if (message is GiftChatMessage) {
            val isInBattle = mViewModel.mIsInBattle
            val allowedGifts = if (isInBattle) {
                mViewModel.mStaticGiftsAllowedForBattles
            } else {
                mViewModel.mStaticGiftsAllowedForLive
            }
            val timeframeSeconds = if (isInBattle) {
                mViewModel.mStaticGiftsTimeframeBattles
            } else {
                mViewModel.mStaticGiftsTimeframeLive
            }

            // A window of 0 seconds or less turns the limit off entirely.
            val shouldFilter = timeframeSeconds > 0

            if (shouldFilter) {

                val giftId = message.giftId
                val chatMessage = message.snsChatMessage

                /**
                 * @return true if the timestamps of the first and last items in this list differ by at least the specified number of seconds
                 * @param sentGifts - list of the gifts that were sent by the current participant
                 */
                fun hasExceededAllowedGiftsPerTimeframe(sentGifts: LinkedList<Long>): Boolean =
                    sentGifts.peekFirst()?.let { start ->
                        sentGifts.peekLast()?.let { end ->
                            end - start >= TimeUnit.SECONDS.toMillis(
                                timeframeSeconds.toLong()
                            )
                        }
                    } ?: false

                // The gift is looked up in the catalogue that matches the mode. A gift that is not
                // found, is premium, or has no sender is never limited.
                val gift = if (isInBattle) {
                    mViewModel.mGiftsRepository.getBattlesGiftById(giftId)
                } else {
                    mViewModel.mGiftsRepository.getGiftById(giftId)
                }

                val participant = chatMessage.participant

                if (gift != null && participant != null && !gift.isPremium) {
                    val participantId = participant.objectId
                    // The view model's clock supplies the timestamp, not the message time, so the
                    // window is measured by arrival.
                    val currentTime = mViewModel.mClock.currentTime()

                    /**
                     * If the current participant hasn't sent any presets then we create a new list which contains
                     * only one item - the timestamp of the current preset
                     */
                    val sentGifts = sentGiftContainer[participantId]?.also { it.add(currentTime) }
                        ?: LinkedList<Long>().also {
                            it.add(currentTime)
                        }

                    // The new timestamp has already been added, so suppressed gifts also count.
                    // With 3 allowed in 10 s, gifts at 0, 2 and 4 s pass. At 6 s the list holds 4
                    // entries spanning 6000 ms, so the gift is dropped. At 12 s the 5 entries span
                    // 12000 ms, so the list resets to [12000] and the gift passes.
                    if (sentGifts.size > allowedGifts) {
                        isAllowedToAddGift = when {
                            // The span is measured between the oldest and newest stored
                            // timestamps, and only once more than allowedGifts entries are stored.
                            hasExceededAllowedGiftsPerTimeframe(sentGifts) -> {
                                sentGifts.clear()
                                sentGifts.add(currentTime)
                                true
                            }
                            else -> false
                        }
                    }

                    // Writing the list back stores a newly created list. An existing list is the
                    // same object and was already changed in place.
                    sentGiftContainer[participantId] = sentGifts
                }
            }
        }

        // From here on the message is treated as accepted. Nothing below runs without both the
        // adapter and the RecyclerView.
        if (isAllowedToAddGift) {

            val adapter = mAdapter
            val layoutManager = this.layoutManager
            val isIncomingParticipantMessage = message is ParticipantChatMessage
            // Defaults used when there is no LinearLayoutManager: the row is appended at the end
            // and no scroll follows.
            var insertIndex = 0
            var shouldScrollToBottom = false
            var isReverseLayout = false

            // The level badge follows the view model's viewer setting and is set before the row is
            // bound.
            if (isIncomingParticipantMessage) {
                (message as ParticipantChatMessage).setShowLevelBadge(mViewModel.mLevelsInChatEnabledForViewer)
            }

            if (adapter != null) {
                val list = adapter.mItems
                val recyclerView = mRecyclerView
                if (recyclerView != null) {
                    val size = list.size
                    // size is the count before the insert, and later reads of it depend on that.
                    insertIndex = size
                    if (layoutManager is LinearLayoutManager) {
                        val llm = layoutManager
                        isReverseLayout = llm.reverseLayout
                        // In reverse layout the newest row sits at index 0. The user counts as "at
                        // the bottom" when the first visible position is 0, or -1 for an empty
                        // list.
                        if (isReverseLayout) {
                            insertIndex = 0
                            shouldScrollToBottom =
                                llm.findFirstVisibleItemPosition() <= 0
                        } else {
                            // In normal layout the user counts as at the bottom when the last row
                            // is visible.
                            shouldScrollToBottom =
                                llm.findLastVisibleItemPosition() == size - 1
                        }
                    }
                    // Scans at most the first 100 rows for earlier messages from the same
                    // participant objectId. In reverse layout these are the 100 newest rows, and
                    // in normal layout the 100 oldest.
                    if (isIncomingParticipantMessage) {
                        // Refresh the earlier messages of the same participant
                        (message as ParticipantChatMessage).participant?.let { newParticipant ->
                            val end = min(list.size, 100)
                            var i = 0
                            var p: Int
                            // p is always set to i here, so both notifyItemChanged calls below may
                            // rebind the same row.
                            while (i < end) {
                                val oldMessage = list[i] as ChatMessage
                                if (oldMessage is ParticipantChatMessage) {
                                    oldMessage.participant?.let { oldParticipant ->
                                        if (newParticipant.objectId == oldParticipant.objectId) {
                                            p = i

                                            // A level is compared by id. Two different level
                                            // objects with the same id leave the old row
                                            // unchanged.
                                            val newLevel = message.viewerLevel()
                                            val oldLevel = oldMessage.viewerLevel()

                                            /**
                                             * The old message gets the level of the new message
                                             * if one of them lacks a level or the levels differ.
                                             */
                                            val shouldUpdateLevelInOldMessage =
                                                (newLevel == null && oldLevel != null) ||
                                                        (newLevel != null && oldLevel == null) ||
                                                        (newLevel != null && oldLevel != null && !TextUtils.equals(
                                                            oldLevel.id,
                                                            newLevel.id
                                                        ))

                                            // The old row is changed before it is rebound. For
                                            // example, an old row with level id "3" and a new
                                            // message with "4" gets "4".
                                            if (shouldUpdateLevelInOldMessage) {
                                                oldMessage.setViewerLevel(newLevel)
                                                adapter.notifyItemChanged(i)
                                            }


                                            /**
                                             * If the participant has sent a gift and the previous message
                                             * had not, the old message is re-bound.
                                             */
                                            val firstParticipant = newParticipant.hasSentGift()
                                            // The flag belongs to the adapter and is overwritten
                                            // after the scan with the new message's hasSentGift,
                                            // so it always reflects the last participant message
                                            // handled here.
                                            val previousFirstParticipant =
                                                adapter.previousMessageHasSentGift
                                            // Fires for each matching old row when the sender has
                                            // now sent a gift and the last handled message's
                                            // sender had not.
                                            if (!previousFirstParticipant && firstParticipant) {
                                                adapter.notifyItemChanged(p)
                                            }
                                        }
                                    }
                                }
                                i++
                            }
                            adapter.previousMessageHasSentGift =
                                (message as ParticipantChatMessage).hasSentGift()
                        }
                    }
                    // The insert comes after the scan, so the new message never compares against
                    // itself.
                    list.add(insertIndex, message)
                    adapter.notifyItemInserted(insertIndex)
                    if (shouldScrollToBottom) {
                        // In normal layout the new row's index equals the old size, and scrolling
                        // there keeps the newest row in view.
                        recyclerView.scrollToPosition(if (isReverseLayout) 0 else size)
                    } else if (mViewModel.mIsChatNewCommentFeatureEnabled && size > 0) {
                        if (isIncomingParticipantMessage) {
                            (message as ParticipantChatMessage).participant?.let {
                                if (TextUtils.equals(
                                        it.userId,
                                        mViewModel.mProfileRepository.getCurrentUserSync()?.objectId
                                    )
                                ) {
                                    hideNewCommentsView()
                                    smoothScrollToBottom()
                                } else {
                                    showNewCommentsView()
                                }
                            } ?: run {
                                showNewCommentsView()
                            }
                        } else {
                            showNewCommentsView()
                        }
                    }


                    // the average interval between the first four items decides the animation speed
                    val itemsCopy: List<Any?> = ArrayList(adapter.mItems)
                    // Uses the first four rows, which in reverse layout are the four newest. Rows
                    // that are not participant messages, or have no dates, leave period at 0 and
                    // the animator unchanged.
                    var period: Long = 0
                    if (itemsCopy.size >= 4) {
                        val first = itemsCopy[0] as ChatMessage
                        val last = itemsCopy[3] as ChatMessage
                        if (first is ParticipantChatMessage &&
                            last is ParticipantChatMessage
                        ) {
                            val createdAtFirst: Date? = first.createdAt
                            val createdAtLast: Date? = last.createdAt
                            if (createdAtFirst != null && createdAtLast != null) {
                                // The span of four rows is divided by 4. For example, rows 900 ms
                                // apart end to end give 225 ms, which counts as fast.
                                period = abs(createdAtLast.time - createdAtFirst.time) / 4
                            }
                        }
                    }
                    if (period > 0) {
                        val itemAnimator = recyclerView.itemAnimator
                        if (itemAnimator != null && itemAnimator is SlideUpInAnimator) {
                            // An add duration of 72 ms marks the fast setting. Durations are
                            // rewritten only when the current setting does not match the pace, so
                            // a steady pace does not reapply them.
                            val isAnimatorDefault =
                                itemAnimator.addDuration == 72L
                            val isNewMessageFast =
                                period <= 300L
                            // A period of 300 ms or less gives moves of 96 ms and adds of 72 ms. A
                            // span of 2000 ms gives 500, so moves take 250 ms and adds 120 ms.
                            if (isAnimatorDefault != isNewMessageFast) {
                                val slideUpInAnimator = itemAnimator
                                slideUpInAnimator.withMoveDuration(if (isNewMessageFast) 96L else 250L)
                                slideUpInAnimator.withAddDuration(if (isNewMessageFast) 72L else 120L)
                            }
                        }
                    }

                    // If this is a shoutout, add it to our shoutouts container for animations
                    if (mShoutoutsContainer != null && message is ParticipantChatMessage && message.isShoutout()) {
                        // Shoutouts are queued in the strip in addition to their chat row.
                        val shoutoutsContainer = mShoutoutsContainer!!
                        val messages = shoutoutsContainer.messages
                        messages.add(message)
                        // the first queued shoutout restarts the timer
                        if (messages.size == 1) {
                            // Only when this shoutout is alone in the queue is the old timer
                            // cancelled and a new one started. Otherwise the running timer goes on
                            // through the queue.
                            shoutoutsContainer.countDownTimer?.let {
                                it.cancel()
                                shoutoutsContainer.countDownTimer = null
                            }
                            shoutoutsContainer.countDownTimer =
                                shoutoutsContainer.StartTimerCountDownTimer().also { it.start() }
                        }
                    }
                }
            }
        }
    }

    /**
     * The layout must contain every id looked up in onViewCreated, including the shoutouts
     * ViewStub.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.sns_chat_messages,
            container,
            false
        )
    }

    /**
     * Builds the list and its helpers, picks the active gift view, reads the size dimensions and
     * registers all observers that depend on the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mChatContainerView = view.findViewById(R.id.sns_chat_container)

        // chat messages
        mRecyclerView = view.findViewById(R.id.snsChatRV)

        // Installs the getter's reverse LinearLayoutManager before any message arrives, so later
        // reads of layoutManager return this instance.
        mRecyclerView!!.setLayoutManager(layoutManager)

        // The pill is hidden once scrolling stops where the list cannot move further down, but
        // only after the pill's own animation has finished.
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mViewModel.mIsChatNewCommentFeatureEnabled) {
                    //If we reached the last item in the recycler view and the animation has ended
                    // it means we can hide the comments view
                    if (!recyclerView.canScrollVertically(1) && ((mChatNewCommentsView.animation != null) && mChatNewCommentsView.animation.hasEnded())) {
                        // mChatNewCommentsView is assigned after this listener is added. It is
                        // only read when a scroll state changes, by which time it is set.
                        hideNewCommentsView()
                    }
                }
            }
        })
        // Tapping the pill scrolls to the newest row. The scroll listener above then hides the
        // pill.
        mChatNewCommentsView = view.findViewById(R.id.sns_chat_new_comments_view)
        mChatNewCommentsView.setOnClickListener { this.smoothScrollToBottom() }
        mMinimizeButton = view.findViewById(R.id.sns_chat_minimize_button)
        // When another ChatMessagesFragment attaches to the same parent manager, the current
        // battle is cleared and this fragment takes over that fragment's broadcast callback, after
        // unlinking the old callback's chat fragment. Any other attached fragment only clears
        // mBattle.
        mFragmentAttachListener = FragmentOnAttachListener { fragmentManager: FragmentManager, fragment: Fragment ->
            mBattle = null
            if (fragment is ChatMessagesFragment) {
                mBroadcastCallback?.mChatFragment = null
                mBroadcastCallback = fragment.mBroadcastCallback
            }
        }.also { parentFragmentManager.addFragmentOnAttachListener(it) }
        // animating gift messages
        mViewerAnimatingMessagesView = view.findViewById(R.id.sns_broadcast_gifts_animating_messages_viewer)
        // Both gift views get the image loader, whichever one becomes active.
        mViewerAnimatingMessagesView?.let { view ->
            mImageLoader.let{
                view.mImageLoader = it
            }
        }
        mStreamerAnimatingMessagesView =
            view.findViewById(R.id.sns_broadcast_gifts_animating_messages_streamer)
        mStreamerAnimatingMessagesView?.let { view ->
            mImageLoader.let{
                view.mImageLoader = it
            }
        }
        // The broadcaster's gifts run in the streamer view, everyone else's in the viewer view.
        mAnimatingMessagesView = if (isBroadcasting) mStreamerAnimatingMessagesView else mViewerAnimatingMessagesView
        // Only the active view gets the click listener and the layout listener. onDestroyView
        // removes the listener from both views.
        mAnimatingMessagesView?.setListener(this)
        // Must be registered after mAnimatingMessagesView is chosen, because the listener reads
        // that field on each layout.
        mAnimatingMessagesView?.viewTreeObserver?.addOnGlobalLayoutListener(mAnimatingMessagesLayoutListener)


        // chat height
        val iRes = resources
        // Dimensions are read in pixels here, so the layout listener and the shoutouts margin
        // compare against on-screen pixel values.
        mAnimatingMessagesViewMinTop =
            iRes.getDimensionPixelSize(R.dimen.sns_broadcast_animating_gift_msgs_min_top)
        mChatMessagesHeight =
            resources.getDimensionPixelSize(R.dimen.sns_broadcast_chat_messages_height)
        mChangedChatMessagesHeight = mChatMessagesHeight
        mMinChatHeight =
            resources.getDimensionPixelSize(R.dimen.sns_broadcast_chat_messages_min_height)

        mShoutoutsMarginBottom =
            resources.getDimensionPixelSize(R.dimen.sns_broadcast_chat_shoutouts_margin_bottom)

        mBattlesShoutoutsMarginBottom =
            resources.getDimensionPixelSize(R.dimen.sns_broadcast_chat_shoutouts_battles_margin_bottom)

        // The fragment is the adapter callback for row clicks, and onDestroyView clears it again.
        mAdapter = ChatMessageAdapter(this, mImageLoader)
        mRecyclerView!!.setAdapter(mAdapter)

        // Shoutouts
        mViewModel.shoutoutsConfig.observe {
            // Enabling inflates the ViewStub only once. Disabling clears the strip and removes it
            // from the root view, but mShoutoutsContainer keeps its reference, so a later enable
            // does not inflate it again.
            if (it.isEnabled) {
                if (mShoutoutsContainer == null) {
                    val stub = view.findViewById<ViewStub>(R.id.sns_shoutouts_view_stub)
                    mShoutoutsContainer = stub.inflate() as SnsChatShoutoutsView?
                    // The config holds seconds, init takes milliseconds.
                    mShoutoutsContainer!!.init(
                        mImageLoader,
                        TimeUnit.SECONDS.toMillis(it.displayTimeInSeconds.toLong()),
                        TimeUnit.SECONDS.toMillis(it.delayTimeInSeconds.toLong()),
                        this
                    )
                    updateShoutoutsViewMargin()
                }
            } else if (mShoutoutsContainer != null) {
                mShoutoutsContainer!!.clear()
                val toRemove = mShoutoutsContainer!!
                (view as? ViewGroup)?.removeView(toRemove)
            }
        }

        // Shows static gifts: each gift goes to the animating gift view and, unless gift messages
        // are suppressed, into the chat.
        mAnimationsViewModel.streamerAnimatingMessages.observe(
            viewLifecycleOwner
        ) { event ->
            // A null here means the event was already consumed.
            val giftMessage = event.getContentIfNotHandled() ?: return@observe
            // The chat copy, the animating pill and the suppression check all come from one event.
            val chatGiftMessage = giftMessage.chatGiftMessage
            val animatingMessages = mAnimatingMessagesView ?: return@observe
            val participant = chatGiftMessage.snsChatMessage.participant ?: return@observe
            val gift = giftMessage.gift
            // The viewer level is sent to the pill only while levels are enabled for viewers.
            val viewerLevel = if (mViewModel.levelsEnabledForViewer) chatGiftMessage.chatMessageOptions.viewerLevel else null
            // Only the broadcaster passes the award amount to the pill; viewers and gifts without
            // an award pass 0.
            val giftValue = if (isBroadcasting) giftMessage.snsGiftMessage.giftAward?.amount ?: 0 else 0
            // onNewGift returns the queue count after the gift is added, and that count drives the
            // suppression check below.
            val giftsOnAnimationQueue = animatingMessages.onNewGift(
                participant.fullName, participant.objectId, participant.profilePicSquare.orEmpty(), gift.name,
                gift.giftPillImageUrl.orEmpty(), gift.isPremium, gift.id, viewerLevel, gift.requirements, giftValue,
                mViewModel.mGiftPillGradientCategory
            )
            // With suppression off, every gift is copied into chat. With it on, a gift is copied
            // only once the queue holds at least maxGiftMessages.
            val publicChatConfig = mAnimationsViewModel.publicChatConfig
            // For example, with maxGiftMessages 3, a queue of 2 keeps the gift out of chat, while
            // a queue of 3 copies it.
            if (publicChatConfig == null || !publicChatConfig.isGiftMessageSuppressionEnabled ||
                publicChatConfig.maxGiftMessages <= giftsOnAnimationQueue
            ) {
                mAnimationsViewModel._chatMessages.value = LiveDataEvent(chatGiftMessage)
            }
        }
        // The copied gift reaches the chat only while the hosting callback has a broadcast.
        // Otherwise it is consumed and dropped.
        mAnimationsViewModel.chatMessages.observe(
            viewLifecycleOwner
        ) { event ->
            val chatMessage = event.getContentIfNotHandled() ?: return@observe
            if (mBroadcastCallback?.broadcast != null) {
                onNewMessage(chatMessage)
            }
        }

        // Gift rows from the chat view model skip the animating path and go straight to
        // onNewMessage.
        mViewModel.mGiftChatMessageObservable.observe {
            onNewMessage(it)
        }

        // A chat tip joins the list: one of the gift tips while gifts are enabled, else a plain one.
        mViewModel.mOnGetChatTipGiftsEnabled.observe { shouldShowVoucherTips ->
            val chatTips = resources.getString(
                if (shouldShowVoucherTips) ChatTipChatMessage.CHAT_TIPS_WITH_GIFTS.random() else ChatTipChatMessage.CHAT_TIPS.random()
            )
            // The tip text is picked at random from a string resource id list each time the flag
            // is emitted.
            onNewMessage(ChatTipChatMessage(chatTips))
        }

        // The roadblock flag is read at click time, so the latest result of the roadblock check
        // decides.
        mViewModel.mParticipantToShowObservable.observe {
            if (mShouldShowRoadblock) {
                SnsProfileRoadblockDialogFragment.show(childFragmentManager, ProfileRoadblockArgs("streamInteraction"))
            } else {
                val participant = it.participant
                // The click event carries no bouncer flag; the mini profile is opened as for any
                // participant (block and report stay enabled).
                mMiniProfileManager.create(
                    participant.userId,
                    "miniprofile_via_stream_chat",
                    mBroadcast?.objectId,
                    participant.objectId,
                    mClientRole == ClientRole.Broadcaster,
                    false,
                    false,
                    TextUtils.equals(participant.userId, mViewModel.mProfileRepository.getCurrentUserSync()?.objectId),
                    mBattle?.battleId,
                    null,
                    false,
                    false,
                    null
                ).show(activity)
            }
        }

        // tracks where the animating gift messages view is on screen
        Observable.combineLatest(
                RxViewUtils.locationOnScreen(mViewerAnimatingMessagesView!!)
                    .map { location -> location.top },
                mOverlayContentViewModel.topSubject.hide(),
                BiFunction { chatMessageTop: Int, _: Any ->
                    chatMessageTop > 0
                }).observe {
            // The combined value is true while the viewer gift view's top is above 0. Each
            // topSubject emission only triggers a new check, because its value is ignored. The
            // viewer view is measured even when the streamer view is the active one.
            mViewModel.setIsChatOnScreen(it)
        }

        // Chat message styles follow whether a battle is running
        fun onChatStylesChanged(canHandleStyles: Boolean) {
            // true forces snooper levels, badges and premium styles. false lets the view model
            // invalidate the forced styles.
            if (canHandleStyles) {
                mViewModel.changeChatMessageStyles(
                    ChatMessageConfig(
                        shouldShowSnooperLevels = true,
                        shouldForceShowBadge = true,
                        shouldForceTransformBadge = true,
                        shouldForceRequestPremiumStyles = true
                    )
                )
            } else {
                mViewModel.invalidateChatMessageStyles()
            }
        }

        // Battle ids are deduped before loading, and switchMap drops a load that is still running
        // when the id changes. No battle emits None. Only changes in whether a battle is defined
        // reach onChatStylesChanged.
        mBattlesViewModel.currentBattleOption
                .map { it.getOrNull()?.battleId.toOption() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap { battleId ->
                    battleId.getOrNull()?.let { mViewModel.loadBattle(it) }
                        ?: Observable.just<Option<SnsBattle>>(Option.None)
                }
                .flatMap { battle -> Observable.just(battle.isDefined()) }
                .distinctUntilChanged().observe { onChatStylesChanged(it) }

        // A second source of the same styles signal, deduped the same way. Whichever of the two
        // streams emits last sets the styles.
        mViewModel.currentBattle
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap { battle -> Observable.just(battle) }
                .flatMap { battle -> Observable.just(battle.isDefined()) }
                .distinctUntilChanged().observe { onChatStylesChanged(it) }

        // Runs once, on the first location with a non-zero top, since a top of 0 can come before
        // layout.
        RxViewUtils.locationOnScreen(mRecyclerView!!)
                .filter { location -> location.top != 0 }
                .take(1).observe { location ->
            val recyclerViewTop = location.top
            val recyclerViewHeight = recyclerViewTop + mRecyclerView!!.height
            // Integer midpoint between the top and the bottom edge. With top 1000 and height 600
            // it is 1600/2 + 1000/2 = 1300.
            mRecyclerViewBottomBound = recyclerViewHeight / 2 + recyclerViewTop / 2
        }


       // The view model hands the stream description over as a chat message already.
       mViewModel.consumeStreamDescription.observe { description ->
           onNewMessage(description)
        }

       // The view model hands the join row over as a chat message already.
       mViewModel.viewerJoinMessage.observe { joinChatMessage ->
            onNewMessage(joinChatMessage)
        }

       // Shown only for new viewers without the "topGifter" badge. The text variant follows the
       // configured join text, and any other value uses variant 1.
       mViewModel.newViewerJoinedMessage.observe { (joinMessage, joinMessageText) ->
            val chatMessage = joinMessage.chatMessage
            val participant = chatMessage.participant
            if (participant != null && !participant.hasBadgeType("topGifter") && participant.isNewViewer) {
                val fullName = participant.fullName
                val notificationText = when (joinMessageText) {
                    NewViewerJoinMessageText.USERNAME_IS_NEW_WELCOME_THEM_TO_LIVE ->
                        getString(R.string.sns_new_live_viewer_notification_text_variant_2, fullName)
                    NewViewerJoinMessageText.HINT_SAY_HI_TO_USERNAME_THEY_RE_NEW ->
                        getString(R.string.sns_new_live_viewer_notification_text_variant_3, fullName)
                    else -> getString(R.string.sns_new_live_viewer_notification_text_variant_1, fullName)
                }
                onNewMessage(NewViewerJoinChatMessage(chatMessage, joinMessage.chatMessageOptions, notificationText))
            }
        }

        // A new subscriber is signalled to the broadcast screen.
        mViewModel.newSubscriberAdded.observe {
            // Unit is pushed so that broadcast-level listeners react. No chat row is added here.
            mBroadcastViewModel.onNewSubscriberSubject.onNext(Unit)
        }

        // A subscriber's message announces the subscription in the chat (the tree's "subscriber"
        // row, without a battle).
        mViewModel.newSubscriberAlert.observe { message ->
            onNewMessage(
                SnsNewSubscriberChatMessage(
                    message,
                    ChatMessageOptions(sourceGroupName = message.sourceGroupName),
                    getString(R.string.sns_broadcast_chat_subscribed)
                )
            )
        }


       mViewModel.streamDescription.observe { }

        // With the feature off, the roadblock flag stays false and clicks always open mini
        // profiles.
        if (mSnsFeatures.isActive(SnsFeature.PROFILE_ROADBLOCK)) {
            mRoadblockViewModel.useCase.shouldShowRoadblock("streamInteraction").observe { shouldShowRoadblock ->
                mShouldShowRoadblock = shouldShowRoadblock
            }
        }

        if (mSnsFeatures.isActive(SnsFeature.STREAM_TAGGING)) {
            // Each trigger loads the tag list once and posts the current broadcast's tags, if any.
            mViewModel.mTriggerStreamTagsMessage.switchMap {
                // A new trigger cancels a load still in progress. Errors become an empty list so
                // the stream keeps going, and when no tag of the broadcast matches, nothing is
                // posted.
                mBroadcastViewModel.tagsRepository.getTags(TagsSource.VIDEO)
                    .onErrorReturnItem(emptyList())
                    .take(1)
                    .map { tags -> Tags.filterByIds(tags, mBroadcast?.streamTags.orEmpty()) }
                    .filter { it.isNotEmpty() }
                    .map<ChatMessage> { StreamTagChatMessage(it) }
                    .subscribeOn(Schedulers.io())
            }.observe { onNewMessage(it) }
        }

        // Each change adds a chat notice that names the chat mode now in force.
        mBroadcastViewModel.chatTypeChangedMessage.observe(viewLifecycleOwner) { isSubscribersChatTurnedOn ->
            val customMessageRes = if (isSubscribersChatTurnedOn) R.string.sns_subscriber_chat_enabled else R.string.sns_chat_for_all_enabled
            onNewMessage(ChatTypeChangedMessage(getString(customMessageRes)))
        }

        mViewModel.rsvpBadgeEnabled.observe(viewLifecycleOwner) { enabled ->
            val adapter = mAdapter
            // All rows are rebound only when the flag really changes.
            if (adapter != null && adapter.mChatViewHolderConfig.isRsvpBadgeEnabled != enabled) {
                // The flag lives in the adapter's shared holder config, so a full rebind is needed
                // for bound rows to pick it up.
                adapter.mChatViewHolderConfig.isRsvpBadgeEnabled = enabled
                adapter.notifyDataSetChanged()
            }
        }

        // An empty option stores null as the color. The check compares references, and every row
        // is rebound when they differ.
        mViewModel.subscriberChatColor.observe(viewLifecycleOwner) { optionalColor ->
            val adapter = mAdapter
            val color = optionalColor.orNull()
            if (adapter != null && adapter.mChatViewHolderConfig.subsChatColor !== color) {
                adapter.mChatViewHolderConfig.subsChatColor = color
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Unhooks from the views before super and drops the view references, so nothing is kept beyond
     * the view's lifetime. The chat live query is ended as well, and onResume restarts it.
     */
    override fun onDestroyView() {
        mViewerAnimatingMessagesView!!.viewTreeObserver
            .removeOnGlobalLayoutListener(mAnimatingMessagesLayoutListener)
        mStreamerAnimatingMessagesView!!.viewTreeObserver
            .removeOnGlobalLayoutListener(mAnimatingMessagesLayoutListener)
        // The attach listener was added on the parent manager, so it is removed there by the same
        // reference.
        mFragmentAttachListener?.let { parentFragmentManager.removeFragmentOnAttachListener(it) }
        mFragmentAttachListener = null
        mAnimatingMessagesView = null
        mViewerAnimatingMessagesView = null
        mStreamerAnimatingMessagesView = null
        super.onDestroyView()
        mRecyclerView = null
        // Clearing the callback keeps the adapter, which is not nulled, from calling back into a
        // fragment without a view.
        mAdapter?.mCallback = null
        // Clears the view model's subscription disposables and publishes None as the current chat.
        unsubscribeFromChatLiveQuery()
    }

    override fun onDetach() {
        // mAppSpecifics is cleared when the fragment detaches from its host.
        mAppSpecifics = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // An empty disposable set means no live query is running, which is the case after
        // onDestroyView. The query is restarted only if a chat has already loaded.
        if (mViewModel.mSubscriptionDisposables.size() == 0 && mViewModel.mChat.value != null) {
            subscribeToChatLiveQuery(mViewModel.mChat.value!!.name)
        }
    }

    /**
     * Switching to a different broadcast drops the old chat and loads the new one by name. The
     * same broadcast id only renews the subscription, and an empty id leaves no chat.
     */
    @CallSuper
    fun setBroadcast(broadcast: SnsVideo?, isBouncer: Boolean) {
        val newBroadcastId = broadcast?.objectId
        val currentBroadcastId = mBroadcast?.objectId
        mBroadcast = broadcast

        // remember the previous broadcast and publish the new one
        val snsVideo = mViewModel.snsVideo
        // The previous id is read before the new value is published, so previousBroadcastId always
        // names the broadcast being left.
        val previous = snsVideo.value
        if (previous != null && previous.isDefined()) {
            mViewModel.previousBroadcastId = previous.get().objectId
        }
        snsVideo.onNext(mBroadcast.toOption())

        val chatName = newBroadcastId
        // The broadcast objectId is also the chat name.
        if (!Strings.isEmpty(chatName)) {
            // A repeated id keeps mChat and renews the subscription.
            if (chatName!!.equals(currentBroadcastId)) {
                subscribeToChatLiveQuery(chatName)
            } else {
                // The query is stopped before mChat is cleared, so no rows for the old chat arrive
                // once it is null.
                unsubscribeFromChatLiveQuery()
                mChat = null
                // load the chat of the new broadcast
                val chat = mViewModel.mChat
                // Setting null first makes the observer clear mChat at once. The loaded chat later
                // reaches onChatLoaded, which subscribes.
                chat.value = null
                // The load is added to the view model's disposables, so
                // unsubscribeFromChatLiveQuery also cancels a load still in progress. Failures are
                // only reported to the tracker.
                mViewModel.addDisposable(
                    mViewModel.mChatRepository.getChatByName(chatName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { loadedChat -> chat.value = loadedChat },
                            { throwable -> mTracker.trackException(throwable) }
                        )
                )
            }
        } else {
            unsubscribeFromChatLiveQuery()
            mChat = null
        }

        // Applied whichever path was taken above, including when there is no broadcast.
        mViewModel.mIsBouncer = isBouncer
    }

    /**
     * Publishes the current chat to the broadcast view model and then starts the live query for
     * the given name.
     */
    fun subscribeToChatLiveQuery(chatName: String) {
        // This is the current mChat, which can differ from chatName when setBroadcast renews a
        // query before any chat has loaded.
        mBroadcastViewModel.chatSubject.onNext(mChat.toOption())

        // An IllegalStateException from subscribeToChat is reported to the tracker instead of
        // being thrown, so the caller goes on without a live query.
        try {
            mViewModel.subscribeToChat(chatName)
        } catch (ex: IllegalStateException) {
            mTracker.trackException(ex)
        }
    }

    fun unsubscribeFromChatLiveQuery() {
        // Clearing the set both stops the live query and leaves the size at 0, which onResume
        // relies on.
        mViewModel.mSubscriptionDisposables.clear()
        mBroadcastViewModel.chatSubject.onNext(Option.None)
    }

    /** The streamer's expanded overflow menu covers the chat: chat hides while it is open. */
    fun onStreamerMenuOverflowChanged(isExpanded: Boolean) {
        toggleChatVisibility(if (isExpanded) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Applies the same visibility to the shoutouts strip and the chat container. Broadcasters'
     * gift views are left alone.
     */
    fun toggleChatVisibility(visibility: Int) {
        if (mShoutoutsContainer != null) {
            mShoutoutsContainer!!.visibility = visibility
        }
        mChatContainerView.visibility = visibility
        if (!isBroadcasting) {
            // GONE also empties the viewer's gift queue, while INVISIBLE keeps it. Both hide the
            // animating view.
            if (visibility == View.GONE) {
                if (mAnimatingMessagesView != null) {
                    mAnimatingMessagesView!!.clearQueue()
                }
            }
            setAnimatingMessagesViewVisible(visibility == View.VISIBLE)
        }
    }

    /**
     * Does nothing when the value is unchanged. The flag changes only when a view exists, so a
     * call made with no view can take effect on a later call.
     */
    fun setAnimatingMessagesViewVisible(value: Boolean) {
        if (mAnimatingMessagesIsVisible != value) {
            if (mAnimatingMessagesView != null) {
                mAnimatingMessagesView!!.visibility =
                    if (value) View.VISIBLE else View.INVISIBLE
                // INVISIBLE rather than GONE keeps the view in layout, so the global layout
                // listener can still measure its position.
                mAnimatingMessagesIsVisible = value
            }
        }
    }

    /**
     * false while there is no broadcast callback.
     */
    val isBroadcasting: Boolean
        get() = mBroadcastCallback != null && mBroadcastCallback!!.mIsBroadcaster

    /**
     * Needs the RecyclerView to exist.
     */
    fun updateChatMessagesHeight(height: Int) {
        // Layout params are reassigned only on a real change, which avoids a needless relayout.
        if (mRecyclerView!!.layoutParams.height != height) {

            val params = mRecyclerView!!.layoutParams
            params.height = height
            mRecyclerView!!.layoutParams = params
        }
    }

    /**
     * Does nothing until the shoutouts strip is inflated. Non-margin layout params are skipped.
     */
    fun updateShoutoutsViewMargin() {
        mShoutoutsContainer?.let {
            val bottomMargin = if (mBattle != null) {
                mBattlesShoutoutsMarginBottom
            } else {
                mShoutoutsMarginBottom
            }
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                0,
                0,
                0,
                bottomMargin
            )
        }
    }

    /**
     * Nothing happens while the pill is already VISIBLE, so repeated messages do not restart the
     * animation.
     */
    fun showNewCommentsView() {
        if (mChatNewCommentsView.visibility != View.VISIBLE) {
            val inAnim: Animation =
                AnimationUtils.loadAnimation(context, R.anim.sns_item_animation_in_from_bottom)
            // fillAfter keeps the final frame, and the scroll listener's hasEnded check relies on
            // this animation staying attached.
            inAnim.setFillAfter(true)
            inAnim.setAnimationListener(object : Animations.SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animation) {
                    // The view becomes visible at the start, so the slide-in can be seen.
                    mChatNewCommentsView.visibility = View.VISIBLE
                }
            })
            mChatNewCommentsView.startAnimation(inAnim)
        }
    }

    /**
     * Nothing happens while the pill is already GONE. It stays visible during the slide-out and
     * becomes GONE when the animation ends.
     */
    fun hideNewCommentsView() {
        if (mChatNewCommentsView.visibility != View.GONE) {
            val outAnim: Animation =
                AnimationUtils.loadAnimation(context, R.anim.sns_item_animation_out_to_bottom)
            outAnim.setFillAfter(true)
            outAnim.setAnimationListener(object : Animations.SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    mChatNewCommentsView.visibility = View.GONE
                }
            })
            mChatNewCommentsView.startAnimation(outAnim)
        }
    }

    /**
     * The newest row is position 0 in reverse layout and the last index otherwise. With no adapter
     * nothing scrolls.
     */
    fun smoothScrollToBottom() {
        val adapter = mAdapter
        if (adapter != null) {
            // The cast assumes a LinearLayoutManager, which onViewCreated installs through the
            // layoutManager getter.
            mRecyclerView!!.smoothScrollToPosition(
                if ((layoutManager as LinearLayoutManager).reverseLayout) 0 else adapter.mItems.size - 1
            )
        }
    }
}

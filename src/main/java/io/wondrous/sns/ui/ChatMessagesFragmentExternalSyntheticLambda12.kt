/*
 * Acts as both an Rx Function and a Consumer bound to one ChatMessagesFragment, with classId
 * fixing which mapping apply performs. Most branches compute the chat list height: 1 and 5 pick a
 * source of guideline positions, 7 and the final branch turn a guideline into a height stored in
 * mChangedChatMessagesHeight, and 2 and 6 drop heights not above mMinChatHeight. Branches 0 and 3
 * handle stream tags, and accept posts a tag list as a chat message.
 */
package io.wondrous.sns.ui

import com.meetme.util.android.Displays

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.wondrous.sns.broadcast.`BroadcastViewModel$$ExternalSyntheticLambda4`
import io.wondrous.sns.broadcast.`BroadcastViewModel$$ExternalSyntheticLambda45`
import io.wondrous.sns.broadcast.`BroadcastViewModel$$ExternalSyntheticLambda57`
import io.wondrous.sns.chat.StreamTagChatMessage

import sns.option.Option
import sns.tags.data.model.Tags

/**
 * Shared Rx function for [ChatMessagesFragment]; [classId] picks the step to run.
 * As a consumer it posts received stream tags as a chat message.
 */
class ChatMessagesFragmentExternalSyntheticLambda12(val fragment: ChatMessagesFragment, val classId: Int) : Function<Any, Any>, Consumer<Any> {

    /**
     * Ids with no branch of their own, such as 4 and 8, fall to the final else.
     */
    override fun apply(value: Any): Any {
        return when (classId) {
            0 -> {
                // tagsEnabled is filtered, switched to another stream through the view model, and
                // then filtered again; the logic of each step lives in BroadcastViewModel.
                val broadcastViewModel = fragment.mBroadcastViewModel
                val tagsEnabled = broadcastViewModel.tagsEnabled
                tagsEnabled
                    .filter(`BroadcastViewModel$$ExternalSyntheticLambda45`(`BroadcastViewModel$$ExternalSyntheticLambda4`(10), 9))
                    .switchMap<Any>(`BroadcastViewModel$$ExternalSyntheticLambda45`(`BroadcastViewModel$$ExternalSyntheticLambda57`(broadcastViewModel, 2), 10))
                    .filter(`BroadcastViewModel$$ExternalSyntheticLambda45`(`BroadcastViewModel$$ExternalSyntheticLambda4`(11), 11))
            }
            1 -> {
                val option = value as Option<*>
                val observable: Observable<*>
                // Following the battles guideline needs both a non-empty option and a broadcast
                // callback; otherwise the default height is emitted once.
                if (!option.isEmpty() && fragment.mBroadcastCallback != null) {
                    val paddingRes = if (fragment.isBroadcasting()) {
                        sns.common.ui.R.dimen.grid_padding_4x
                    } else {
                        sns.common.ui.R.dimen.grid_padding
                    }
                    // The padding is stored before the guideline stream is built, because the
                    // mapping in branch 8 reads mBattlesChatMessagesTopPadding on each emission.
                    fragment.mBattlesChatMessagesTopPadding = fragment.resources.getDimensionPixelSize(paddingRes)
                    val broadcastCallback = fragment.mBroadcastCallback
                    val vsIconBottomGuideline: Observable<*> = if (broadcastCallback.getCurrentStreamingFragment() != null) {
                        broadcastCallback.getCurrentStreamingFragment().getBattlesView().getVsIconBottomGuideline()
                    } else {
                        // Without a streaming fragment the empty observable completes at once, so
                        // no height is emitted.
                        ObservableEmpty.INSTANCE
                    }
                    observable = vsIconBottomGuideline.map(ChatMessagesFragmentExternalSyntheticLambda12(fragment, 8))
                } else {
                    // Resetting the changed height keeps it equal to the default whenever no
                    // guideline applies.
                    fragment.mChangedChatMessagesHeight = fragment.mChatMessagesHeight
                    observable = Observable.just(fragment.mChangedChatMessagesHeight)
                }
                observable
            }
            2 -> {
                val height = value as Int
                // Only strictly greater heights pass: with mMinChatHeight at 200, a height of 201
                // is emitted and 200 yields an empty observable.
                if (height > fragment.mMinChatHeight) Observable.just(height) else ObservableEmpty.INSTANCE
            }
            3 -> {
                // The incoming list and the broadcast's stream tags are passed to
                // Tags.filterByIds, and the element type of the list is not checked here.
                @Suppress("UNCHECKED_CAST")
                Tags.filterByIds(value as List<Nothing>, fragment.mBroadcast.getStreamTags())
            }
            5 -> {
                val headerShown = value as Boolean
                if (headerShown) {
                    val broadcastCallback = fragment.mBroadcastCallback
                    if (broadcastCallback != null) {
                        // Only a shown header with a callback follows the header guideline; if
                        // either is missing, control falls through to the default height below.
                        return broadcastCallback.headerLeftBottomGuideline().map(ChatMessagesFragmentExternalSyntheticLambda12(fragment, 7))
                    }
                }
                fragment.mChangedChatMessagesHeight = fragment.mChatMessagesHeight
                Observable.just(fragment.mChangedChatMessagesHeight)
            }
            6 -> {
                val height = value as Int
                if (height > fragment.mMinChatHeight) Observable.just(height) else ObservableEmpty.INSTANCE
            }
            7 -> {
                val guideline = value as Int
                val screenWidth = Displays.getScreenWidth()
                val offset = fragment.resources.getDimensionPixelOffset(sns.common.ui.R.dimen.half_grid_padding) + guideline
                // Example: a bottom bound of 2000, screen width 1080, half padding 8 and guideline
                // 300 give 2000 - (1080 + 308) = 612.
                fragment.mChangedChatMessagesHeight = fragment.mRecyclerViewBottomBound - (screenWidth + offset)
                // The changed height is stored even when height changes are disabled, and in that
                // case the default mChatMessagesHeight is returned instead.
                if (!fragment.mChangeChatHeightEnabled) fragment.mChatMessagesHeight else fragment.mChangedChatMessagesHeight
            }
            else -> {
                val guideline = value as Int
                // Example: a bottom bound of 2000, guideline 1200 and top padding 32 give 2000 -
                // 1200 - 32 = 768.
                fragment.mChangedChatMessagesHeight = fragment.mRecyclerViewBottomBound - guideline - fragment.mBattlesChatMessagesTopPadding
                if (!fragment.mChangeChatHeightEnabled) fragment.mChatMessagesHeight else fragment.mChangedChatMessagesHeight
            }
        }
    }

    /**
     * The whole tag list is wrapped in one StreamTagChatMessage and handed to the fragment as a
     * new chat message.
     */
    override fun accept(value: Any) {
        @Suppress("UNCHECKED_CAST")
        val tags = value as List<Nothing>
        fragment.onNewMessage(StreamTagChatMessage(tags))
    }
}

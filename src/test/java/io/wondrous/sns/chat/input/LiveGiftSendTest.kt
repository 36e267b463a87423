/*
 * Checks the chat input view model as built from the SDK's own dependency graph over faked
 * repositories, and checks the paged gift-list helper over a faked gateway. chatInput starts
 * LiveTestApp with a gifts repository that records every broadcaster gift send in sent and answers
 * each send from a queue of Singles, in order. Each test subscribes its observers before sending
 * anything, so every emission is captured. The gift-list test bypasses the view model and drives
 * getAllGifts over a LiveApi fake that serves pages keyed by cursor.
 */
package io.wondrous.sns.chat.input

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.reactivex.Single
import io.wondrous.sns.api.tmg.economy.model.LiveGift
import io.wondrous.sns.api.tmg.economy.response.ListGiftsResponse
import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter
import io.wondrous.sns.api.tmg.live.TmgLiveApi
import io.wondrous.sns.api.tmg.live.internal.LiveApi
import io.wondrous.sns.data.ChatRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.common.getAllGifts
import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.giftorders.AccountLockedException
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.di.DaggerSnsLiveComponent
import io.wondrous.sns.testing.Absent
import io.wondrous.sns.testing.LiveTestApp
import io.wondrous.sns.testing.configs
import io.wondrous.sns.testing.quiet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import java.io.IOException

/** The gateway's refusals of a gift reach their own messages (the send and a short balance: GiftFromStreamTest); a refused chat message leaves the chat open; the gift list keeps the server's page order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LiveTestApp::class)
class LiveGiftSendTest {

    /**
     * One entry per send that reached the repository, shaped "product->recipient@broadcast:amount
     * currency/source"; the first test counts these entries to prove that a send without a
     * recipient never got this far.
     */
    private val sent = mutableListOf<String>()
    /**
     * Only getTmgUserId is answered; every other call falls back to the quiet defaults, so gifts
     * are expected to go to tmg:u-5.
     */
    private val streamer = quiet<SnsUserDetails> { n, _ -> if (n == "getTmgUserId") "tmg:u-5" else null }
    /**
     * A stream with object id b-7 whose details are the streamer above; a send on it records
     * "rose->tmg:u-5@b-7:...".
     */
    private val stream = quiet<SnsVideo> { n, _ -> when (n) { "getObjectId" -> "b-7"; "getUserDetails" -> streamer; else -> null } }
    /**
     * The id doubles as the name, and every gift costs 10 in CRD, the currency that LiveTestApp's
     * specifics report.
     */
    private fun gift(id: String) = quiet<VideoGiftProduct> { n, _ -> when (n) { "getId" -> id; "getName" -> id; "getPurchaseValue" -> CurrencyAmount("CRD", 10f); else -> null } }
    private val rose = gift("rose")

    /** The chat input's view model as the stream's chat input gets it: from the SDK's graph, over a gift server answering [answers] in turn (and the [served] repositories). */
    private fun chatInput(vararg answers: Single<Boolean>, served: List<Pair<String, Any>> = emptyList()): ChatInputViewModel {
        // Each send takes the next answer; a send beyond the queued answers makes removeFirst
        // throw NoSuchElementException inside the repository.
        val replies = ArrayDeque(answers.toList())
        val gifts = object : GiftsRepository() {
            override fun sendBroadcasterGift(productId: String, recipientUserId: String, broadcastId: String, purchaseValue: CurrencyAmount, customizableText: String?, trackingInfo: ProductTrackingInfo?): Single<Boolean> {
                // The send is recorded before its answer is taken, so a send answered with an
                // error still counts.
                sent += "$productId->$recipientUserId@$broadcastId:${purchaseValue.amount} ${purchaseValue.currencyCode}/${trackingInfo?.source}"
                return replies.removeFirst()
            }
            // Gifts on this stream must take the broadcaster path; a send routed to the guest path
            // fails the test.
            override fun sendGuestBroadcasterGift(productId: String, recipientUserId: String, broadcastId: String, purchaseValue: CurrencyAmount, customizableText: String?, trackingInfo: ProductTrackingInfo?) = throw AssertionError("not a guest")
        }
        // The served pairs follow "gifts", and start builds its lookup with toMap, where a later
        // duplicate key wins.
        val live = ApplicationProvider.getApplicationContext<LiveTestApp>().start("gifts" to gifts, *served.toTypedArray())
        // The graph's view-model factory is only reachable on the generated component
        // implementation, so this cast throws if the app's component is anything else.
        val factory = (live.mSnsLiveComponent as DaggerSnsLiveComponent.SnsLiveComponentImpl).viewModelFactory()
        // A fresh ViewModelStore on each call means every test gets its own model rather than a
        // cached one.
        return ViewModelProvider(ViewModelStore(), factory).get(ChatInputViewModel::class.java)
    }

    /**
     * Each send emits one Boolean on each of the three error streams, true only on the stream that
     * matches its outcome, so three sends leave three values on every stream.
     */
    @Test
    fun refusalsReachTheirOwnMessagesAndAStreamWithoutStreamerSendsNothing() {
        // The first send is answered with a locked recipient, the second with a temporarily
        // unavailable service; the third send must never reach the queue.
        val model = chatInput(Single.error(AccountLockedException(giftRecipientLocked = true)), Single.error(TemporarilyUnavailableException()))
        // Subscribing before any send captures the false values emitted on the other streams as
        // well.
        val locked = model.showRecipientAccountLockedError.test()
        val unavailable = model.showGiftsUnavailableError.test()
        val unknown = model.showUnknownSentGiftError.test()
        model.onSendGift(stream, rose, ProductTrackingInfo())
        // The locked stream receives a value on every send, so its count serves as a progress
        // marker: 1 after the first send, 2 after the second.
        locked.awaitCount(1)
        model.onSendGift(stream, rose, ProductTrackingInfo())
        locked.awaitCount(2)
        // Absent makes getUserDetails return null, so this stream has no streamer to receive the
        // gift.
        model.onSendGift(quiet { n, _ -> if (n == "getObjectId") "b-8" else if (n == "getUserDetails") Absent else null }, rose, ProductTrackingInfo())
        unknown.awaitCount(3)
        assertEquals(listOf(true, false, false), locked.values())
        assertEquals(listOf(false, true, false), unavailable.values())
        assertEquals(listOf(false, false, true), unknown.values())
        // Only the two streams with a streamer reached the repository.
        assertEquals(2, sent.size)
    }

    @Test
    fun aFailedChatMessageDoesNotStopLaterOnes() {
        // The first sendText fails with an IOException and the second succeeds.
        val replies = ArrayDeque(listOf<Single<SnsChatMessage>>(Single.error(IOException()), Single.just(quiet())))
        // getChatByName answers a chat named after its first argument; sendText takes the next
        // queued reply.
        val chat = quiet<ChatRepository> { n, args ->
            when (n) { "getChatByName" -> Single.just(quiet<SnsChat> { m, _ -> if (m == "getName") args[0] else null }); "sendText" -> replies.removeFirst(); else -> null }
        }
        // configs() serves every config with zero values, and the chat fake replaces the default
        // chat repository.
        val model = chatInput(served = listOf("config" to configs(), "chat" to chat))
        val sentMessages = model.sentMessage.map { it.message }.test()
        model.outgoingMessage.onNext(ChatInputViewModel.OutgoingMessage(stream, "hi"))
        model.outgoingMessage.onNext(ChatInputViewModel.OutgoingMessage(stream, "hello"))
        sentMessages.awaitCount(1)
        // The failed "hi" emits nothing, while "hello" still comes through, so the error did not
        // end the outgoing stream.
        assertEquals(listOf("hello"), sentMessages.values())
    }

    @Test
    fun theGiftListKeepsTheServersPageOrder() {
        // Two gifts with product ids g0 and g1, built from the index.
        val (first, second) = List(2) { LiveGift().apply { productId = "g$it" } }
        // The first page (cursor null) points on to c2; the c2 page carries no next cursor, which
        // ends the walk after two requests.
        val pages = mapOf(null to ListGiftsResponse(items = listOf(first), nextCursor = "c2"), "c2" to ListGiftsResponse(items = listOf(second)))
        // The fake reads the cursor from the third argument of getGifts and looks up its page; any
        // other LiveApi call gets a quiet default.
        val api = TmgLiveApi(quiet<LiveApi> { n, a -> if (n == "getGifts") Single.just(Response.success(pages[a[2]])) else null }, TmgErrorConverter(Gson()))
        // g0 must come before g1, which is the order in which the pages were served.
        assertEquals(listOf("g0", "g1"), api.getAllGifts(null, null).blockingGet().map { it.productId })
    }
}

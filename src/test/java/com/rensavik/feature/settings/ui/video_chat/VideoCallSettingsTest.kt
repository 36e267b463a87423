/*
 * Exercises VideoChatViewModel with a fake SettingsBridge for the stored preferences, the balance
 * flow and the alert and block-all calls, and a fake API service behind the real
 * VideoChatRepository. The model's state combines the stored settings with the latest balance. The
 * block-all switch is sent only after a pause, and a failed send puts the switch back. Loading the
 * blocked list puts an unblock-all action with its count on the shared hub. Unblocking goes
 * through a dialog, and a confirmed unblock invalidates the list and clears the hub's saving flag
 * whether or not it succeeds. A second class checks the next key when the server returns an entry
 * that cannot be used.
 */
package com.rensavik.feature.settings.ui.video_chat

import android.app.Application
import android.os.Looper
import androidx.paging.PagingSource
import com.rensavik.android.utils.JsonUtils
import com.rensavik.commons.feature.video_chat.DirectVideoCallBlockList
import com.rensavik.feature.settings.data.video_chat.VideoChatApiService
import com.rensavik.feature.settings.data.video_chat.VideoChatRepository
import com.rensavik.feature.settings.domain.SettingsBridge
import com.rensavik.feature.settings.domain.VideoChatSettings
import com.rensavik.feature.settings.ui.SettingsHubState
import com.rensavik.testing.unused
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.rensavik.commons.net.Response
import java.io.IOException
import java.time.Duration

/** Video-call preferences (alerts, block everyone, balance) and unblocking a blocked caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCallSettingsTest {

    private val calls = mutableListOf<String>()
    /**
     * What getVideoChatSettings returns; the fake blockAll call overwrites it, so a reread would
     * see the new value.
     */
    private var stored = VideoChatState(blockAll = false, callAlerts = true)
    private var blockAllWorks = true
    private var unblockWorks = true
    /**
     * Starts at 600; the test later pushes 60 to check that the state follows the flow.
     */
    private val balance = MutableStateFlow<Any?>(600L)

    private val bridge = object : SettingsBridge by unused() {
        override fun getVideoChatSettings() = stored
        override fun getCallBalanceFlow() = balance
        override fun enableCallAlerts(callAlerts: Boolean) { calls += "alerts:$callAlerts" }
        override suspend fun videoChatBlockAll(blockMessages: Boolean): Result<Unit> {
            calls += "blockAll:$blockMessages"
            stored = stored.copy(blockAll = blockMessages) // kept locally before the server answers
            // blockAllWorks decides whether the model sees a success or a failure.
            return if (blockAllWorks) Result.success(Unit) else Result.failure(IllegalStateException())
        }
    }
    private val api = object : VideoChatApiService {
        // Ignores the page and always returns two blocks: block ids 70 and 80 for members 7 and 8.
        override suspend fun featureListBlockedVideoCalls(page: Int, perPage: Int): DirectVideoCallBlockList {
            calls += "page:$page/$perPage"
            return JsonUtils.getFullFeaturedGsonInstance().fromJson("""{"direct_video_call_blocks":[
                {"direct_video_call_block":{"id":70,"member":{"id":7,"display_name":"m7"}}},
                {"direct_video_call_block":{"id":80,"member":{"id":8,"display_name":"m8"}}}]}""", DirectVideoCallBlockList::class.java)
        }
        override suspend fun featureUnblockVideoCall(memberId: Long): Response<Unit> {
            calls += "unblock:$memberId"
            // The failure is a thrown IOException, not an error response.
            return if (unblockWorks) Response.Success(Unit) else throw IOException()
        }
        // Any call to unblock-all fails the test.
        override suspend fun featureUnblockAllVideoCalls(): Response<Unit> = throw AssertionError()
    }
    /**
     * Kept in a field so the checks can read its action and isSaving flag.
     */
    private val hub = SettingsHubState()
    private val model = VideoChatViewModel(bridge, hub, VideoChatRepository(api))

    /**
     * Advances the main looper's clock by ms, running whatever becomes due.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun preferencesShowAndSaveAndABlockedCallerIsUnblockedAfterConfirming() {
        // Lets the initial collection combine the stored settings with the balance of 600.
        advance(10)
        assertEquals(VideoChatState(blockAll = false, callAlerts = true, balance = 600L), model.uiState.value)
        // The alert change is logged ahead of the block-all one, which is still waiting.
        model.onToggle(VideoChatSettings.CallAlerts, false)
        model.onToggle(VideoChatSettings.BlockAll, true)
        model.onToggle(VideoChatSettings.BlockAll, false)
        model.onToggle(VideoChatSettings.BlockAll, true) // only the last flip within the pause is sent
        // The switch shows the last value at once, before anything is sent.
        assertTrue(model.uiState.value.blockAll)
        // 1500 ms lets the pause pass, so a single "blockAll:true" is sent.
        advance(1500)
        balance.value = 60L
        advance(10)

        val source = model.blockedUsersPageSource.pagingSourceFactory()
        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) } as PagingSource.LoadResult.Page
        // The page maps to member ids 7 and 8, not block ids 70 and 80.
        assertEquals(listOf(7L, 8L), page.data.map { it.id })
        // Loading sets the hub action to UnblockAll with a count of 2, one per blocked member.
        assertEquals(2, (hub.action.value as VideoChatSettings.UnblockAll).count)

        // Opens the Unblock dialog for member 8; no call yet.
        model.onMemberClick(page.data[1])
        assertEquals(VideoChatSettings.Unblock(page.data[1]), model.uiState.value.dialog)
        // Confirming sends the unblock with the member id, 8, not the block id, 80.
        model.onAction(VideoChatSettings.ConfirmUnblock(page.data[1]))
        advance(10)
        assertEquals(null, model.uiState.value.dialog)
        assertTrue(source.invalid)
        assertFalse(hub.isSaving.value)
        // blockAll stays true because the send succeeded, alerts are off, and the balance is the
        // pushed 60.
        assertEquals(VideoChatState(blockAll = true, callAlerts = false, balance = 60L), model.uiState.value)
        assertEquals(listOf("alerts:false", "blockAll:true", "page:1/20", "unblock:8"), calls)
    }

    @Test
    fun aFailedBlockAllPutsTheSwitchBack() {
        blockAllWorks = false
        model.onToggle(VideoChatSettings.BlockAll, true)
        advance(1500)
        assertEquals(listOf("blockAll:true"), calls)
        // The fake already stored blockAll as true, but after the failure the state shows false.
        assertFalse(model.uiState.value.blockAll)
    }

    @Test
    fun aFailedUnblockEndsTheSaving() {
        val source = model.blockedUsersPageSource.pagingSourceFactory()
        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) } as PagingSource.LoadResult.Page
        unblockWorks = false
        // Confirms without opening the dialog; the thrown IOException must still clear isSaving.
        model.onAction(VideoChatSettings.ConfirmUnblock(page.data[0]))
        advance(10)
        assertEquals(listOf("page:1/20", "unblock:7"), calls)
        assertFalse(hub.isSaving.value)
    }
}

/** A full page from the server in which an entry has no block goes on to the next page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCallBlockListNextPageTest {

    /**
     * Every other API method goes to unused(), so only the list call can run.
     */
    private val api = object : VideoChatApiService by unused() {
        // The second raw entry is an empty object, with no block and no member.
        override suspend fun featureListBlockedVideoCalls(page: Int, perPage: Int): DirectVideoCallBlockList =
            JsonUtils.getFullFeaturedGsonInstance().fromJson("""{"direct_video_call_blocks":[
                {"direct_video_call_block":{"id":70,"member":{"id":7,"display_name":"m7"}}},
                {}]}""", DirectVideoCallBlockList::class.java)
    }

    @Test
    fun aFullPageWithAnEntryDroppedStillHasANextPage() {
        // With a page size of 2, two raw entries make a full page even though only member 7
        // survives, so the next key is still 2.
        val page = runBlocking { VideoChatRepository(api).getVideoCallBlockMembers(null, 2) } as PagingSource.LoadResult.Page
        assertEquals(listOf(7L), page.data.map { it.id })
        assertEquals(2, page.nextKey)
    }
}

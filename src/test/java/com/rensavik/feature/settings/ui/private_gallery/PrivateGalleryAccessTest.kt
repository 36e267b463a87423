/*
 * Runs PrivateGalleryViewModel over the real PrivateGalleryAccessRepository, backed by a fake API
 * service that logs every call. The paging source's page 1 is exactly full and its page 2 is
 * short, which shows how the next key is chosen. A revoke only opens a dialog, and confirming it
 * sends the call and invalidates the current paging source so the list reloads. A refused
 * revoke-all leaves the source valid. Coroutine work is drained by stepping the main looper with
 * short real sleeps.
 */
package com.rensavik.feature.settings.ui.private_gallery

import android.app.Application
import android.os.Looper
import androidx.paging.PagingSource
import com.rensavik.commons.net.models.PrivateGalleryPermissionList
import com.rensavik.feature.settings.data.private_gallery.PrivateGalleryAccessApiService
import com.rensavik.feature.settings.data.private_gallery.PrivateGalleryAccessRepository
import com.rensavik.feature.settings.domain.PrivateGallerySettings
import com.rensavik.feature.settings.ui.SettingsHubState
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import java.time.Duration

/** The members who can see my private photos, page by page, and taking access back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivateGalleryAccessTest {

    private val calls = mutableListOf<String>()
    /**
     * Both revoke calls return this, so a test can switch them to an error response.
     */
    private var revokeAnswer: Response<Unit> = Response.success(Unit)

    private val api = object : PrivateGalleryAccessApiService {
        override suspend fun getPhotoPermissionsSuspend(page: Int, perPage: Int): PrivateGalleryPermissionList {
            calls += "page:$page/$perPage"
            // Page 1 returns ids 1 through perPage, which is exactly a full page; any other page
            // returns only 99, shorter than asked.
            val ids = if (page == 1) (1L..perPage.toLong()) else listOf(99L)
            // Display name and thumbnail are derived from the id (m5 and t5 for id 5), so the
            // assertions can check the mapping.
            return JsonUtils.getFullFeaturedGsonInstance().fromJson("""{"permissions":[${ids.joinToString {
                """{"permission":{"state":"granted","permission_type":"private_photos","requestor_id":$it,"owner_id":1,"thumbnail_url":"t$it","display_name":"m$it"}}"""
            }}]}""", PrivateGalleryPermissionList::class.java)
        }
        override suspend fun revokePhotoPermission(memberId: Long): Response<Unit> { calls += "revoke:$memberId"; return revokeAnswer }
        override suspend fun revokeAllPhotoPermissionsSuspend(): Response<Unit> { calls += "revokeAll"; return revokeAnswer }
    }
    /**
     * The first constructor argument is unused(), so any call on it throws naming the method.
     */
    private val model = PrivateGalleryViewModel(unused(), SettingsHubState(), PrivateGalleryAccessRepository(api))

    /**
     * Each load uses a fresh source from the factory and a refresh with load size 20. A non-Page
     * result makes the cast throw.
     */
    private fun load(key: Int?) = runBlocking {
        model.permissionsPageSource.pagingSourceFactory().load(PagingSource.LoadParams.Refresh(key, 20, false))
    } as PagingSource.LoadResult.Page

    /**
     * Fifty rounds of 10 ms looper time plus a 2 ms real sleep, so work finishing on other threads
     * can post back and be run.
     */
    private fun settle() = repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(2) }

    @Test
    fun membersWithAccessArePagedAndARevokeIsConfirmedFirst() {
        val first = load(null)
        assertEquals(20, first.data.size)
        assertEquals(listOf(1L, "m1", "t1"), first.data[0].run { listOf(id, displayName, url) })
        // A full page of 20 makes the next key 2.
        assertEquals(2, first.nextKey)
        val last = load(2)
        assertEquals(listOf(99L), last.data.map { it.id })
        assertNull(last.nextKey) // a short page is the last

        // The source is taken before the revoke so its invalid flag can be read afterwards.
        val source = model.permissionsPageSource.pagingSourceFactory()
        // Index 4 holds id 5, hence "revoke:5" in the log.
        val member = first.data[4]
        // Only sets the dialog; nothing reaches the API until confirmation.
        model.onAction(PrivateGallerySettings.Revoke(member))
        assertEquals(PrivateGallerySettings.Revoke(member), model.uiState.value.dialog)
        model.onDialogConfirmed(member)
        settle()
        assertNull(model.uiState.value.dialog)
        assertTrue(source.invalid) // the list reloads without the member

        model.onAction(PrivateGallerySettings.RevokeAll)
        assertEquals(PrivateGallerySettings.RevokeAll, model.uiState.value.dialog)
        model.dialogCancelled()
        // Cancelling the revoke-all dialog sends nothing, so the log ends with the single revoke.
        assertEquals(listOf("page:1/20", "page:2/20", "revoke:5"), calls)
    }

    @Test
    fun aRefusedRevokeAllKeepsTheList() {
        // A 500 with an empty body and no media type.
        revokeAnswer = Response.error(500, "".toResponseBody(null))
        val source = model.permissionsPageSource.pagingSourceFactory()
        // Called directly, without going through the dialog.
        model.onRevokeAll()
        settle()
        assertEquals(listOf("revokeAll"), calls)
        assertFalse(source.invalid)
    }
}

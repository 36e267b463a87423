package com.rensavik.feature.settings.ui

import android.app.Application
import android.os.Looper
import androidx.paging.PagingSource
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.rensavik.feature.settings.data.account.AccountException
import com.rensavik.feature.settings.data.block_list.BlockListException
import com.rensavik.feature.settings.domain.AccountSettings
import com.rensavik.feature.settings.domain.BlockListSettings
import com.rensavik.feature.settings.domain.PrivacySettings
import com.rensavik.feature.settings.domain.SettingsBridge
import com.rensavik.feature.settings.domain.model.account.AccountSettingsPasswordRequiredUpdate
import com.rensavik.feature.settings.domain.model.account.AccountSettingsUpdate
import com.rensavik.feature.settings.domain.model.privacy.PrivacySettingsUpdate
import com.rensavik.feature.settings.ui.account.AccountViewModel
import com.rensavik.feature.settings.ui.privacy.PrivacyViewModel
import com.rensavik.testing.unused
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
import retrofit2.HttpException
import retrofit2.Response
import java.time.Duration

/** Jobs 9, 10, 56 and 57: account changes and deletion, privacy toggles, the block list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreensTest {

    private val calls = mutableListOf<String>()
    private var account = AccountSettingsUpdate.Full("kim", "kim@example.com", "")
    private var saveResult: Result<Unit> = Result.success(Unit)
    private val privacy = PrivacySettingsUpdate("kim", sharePosts = true, disableScreenshots = false,
        showDistance = true, neighbourhoods = false, visible = true)

    private val bridge = object : SettingsBridge by unused() {
        override fun getAccountSettings() = account
        override suspend fun saveAccountSettings(settings: AccountSettingsUpdate): Result<Unit> {
            val password = (settings as? AccountSettingsPasswordRequiredUpdate)?.currentPassword
            calls += "save:$settings" + (password?.let { "/$it" } ?: "")
            if (saveResult.isSuccess && settings is AccountSettingsUpdate.Username) account = account.copy(username = settings.username)
            return saveResult
        }
        override suspend fun deleteAccount(password: String): Result<Unit> { calls += "delete:$password"; return Result.success(Unit) }
        override fun getPrivacySettings() = privacy
        override fun toggleInvisible(currentlyVisible: Boolean) = currentlyVisible
        override fun toggleDisableScreenshots(disabled: Boolean) = false // not allowed for this member
        override fun onManageConsent() { calls += "consent" }
        override fun getBlockedMemberCount() = 3
        override suspend fun getBlockedMembers(cursor: Int?, size: Int): PagingSource.LoadResult<Int, MicroMemberSearchResult> {
            calls += "page:$cursor/$size"
            throw HttpException(Response.error<Any>(500, "".toResponseBody(null)))
        }
    }
    private val hub = SettingsHubState()

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aNewUsernameIsSavedAfterThePauseAndTheScreenReloads() {
        val model = AccountViewModel(bridge, hub)
        model.onValueChanged(AccountSettings.Username, "kim_2")
        assertTrue(hub.isSaving.value)
        advance(1500)
        assertEquals(listOf("save:Username(username=kim_2)"), calls)
        assertEquals("kim_2", model.uiState.value.username)
        assertNull(model.uiState.value.accountUpdate)
        assertFalse(hub.isSaving.value)
    }

    @Test
    fun badInputIsNotSentAndPasswordChangesAndDeletionAskForTheCurrentPassword() {
        val model = AccountViewModel(bridge, hub)
        model.onValueChanged(AccountSettings.Email, "not-an-address")
        model.onValueChanged(AccountSettings.Username, "no spaces allowed")
        advance(2000)
        assertEquals(emptyList<String>(), calls)
        assertFalse(hub.isSaving.value)

        model.onValueChanged(AccountSettings.Password, "new-secret")
        advance(750)
        assertEquals(AccountSettings.Password, model.uiState.value.dialog)
        assertEquals(emptyList<String>(), calls)
        model.passwordProvided("old-secret")
        advance(1500)
        assertEquals(listOf("save:Password(password=new-secret)/old-secret"), calls)

        model.onAction(AccountSettings.ConfirmDeleteAccount)
        advance(750)
        assertEquals(AccountSettings.Password, model.uiState.value.dialog)
        model.passwordProvided("old-secret")
        advance(1500)
        assertEquals("delete:old-secret", calls.last())
    }

    @Test
    fun aRejectedSaveResetsTheScreenAndShowsTheError() {
        saveResult = Result.failure(AccountException.UsernameTaken)
        val model = AccountViewModel(bridge, hub)
        model.onValueChanged(AccountSettings.Username, "taken_name")
        advance(1500)
        assertEquals(AccountException.UsernameTaken, hub.error.value)
        assertEquals("kim", model.uiState.value.username)
        assertNull(model.uiState.value.accountUpdate)
        assertFalse(hub.isSaving.value)
    }

    @Test
    fun privacyTogglesOfferOneSaveOnlyWhileSomethingDiffers() {
        val model = PrivacyViewModel(bridge, hub, unused())
        model.onToggle(PrivacySettings.ShowDistance, false)
        assertEquals(PrivacySettings.Save(privacy.copy(showDistance = false)), hub.action.value)
        model.onToggle(PrivacySettings.ShowDistance, true)
        assertNull(hub.action.value)

        // going invisible is sent as visible = false, together with every other pending toggle
        model.onToggle(PrivacySettings.Newsletter, true)
        model.onToggle(PrivacySettings.Invisible, true)
        assertEquals(PrivacySettings.Save(privacy.copy(newsletter = true, visible = false)), hub.action.value)

        // the bridge refuses screenshot prevention: the toggle stays off
        model.onToggle(PrivacySettings.DisableScreenshots, true)
        assertFalse(model.uiState.value.disableScreenshots)
        model.onAction(PrivacySettings.Consent)
        assertEquals(listOf("consent"), calls)
    }

    @Test
    fun blockListDialogsAndAFailedPage() {
        val model = com.rensavik.feature.settings.ui.block_list.BlockListViewModel(bridge, hub)
        model.onAction(BlockListSettings.UnblockAll(3))
        assertEquals(BlockListSettings.UnblockAll(3), model._uiState.value.dialog)
        model.onAction(BlockListSettings.ConfirmUnblockAll)
        assertNull(model._uiState.value.dialog)

        val source = model.blockedUsersPageSource.pagingSourceFactory()
        kotlinx.coroutines.runBlocking {
            runCatching { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) }
        }
        advance(100)
        assertEquals(listOf("page:null/20"), calls)
        assertEquals(BlockListException.Error, hub.error.value)
    }
}

package com.rensavik.feature.settings.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiService
import com.rensavik.android.repositories.guys.GuysRepository
import com.rensavik.android.settings.SettingsBridgeImpl
import com.rensavik.feature.settings.R
import com.rensavik.feature.settings.data.account.AccountSettingsRepository
import com.rensavik.feature.settings.data.privacy.PrivacySettingsRepository
import com.rensavik.feature.settings.data.video_chat.VideoChatRepository
import com.rensavik.feature.settings.domain.AccountSettings
import com.rensavik.feature.settings.domain.model.account.AccountSettingsUpdateWrapper
import com.rensavik.feature.settings.ui.account.AccountViewModel
import com.rensavik.testing.unused
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.time.Duration

/** Job 10: a username the server refuses as taken is reported with the "username taken" message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UsernameTakenMessageTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val sent = mutableListOf<String>()

    init {
        TestFirebase.start(context)
    }

    private val api = object : HornetApiService by unused() {
        override suspend fun saveAccountSettings(accountSettingsUpdate: AccountSettingsUpdateWrapper) {
            sent += accountSettingsUpdate.toString()
            throw HttpException(Response.error<Any>(409, "".toResponseBody(null)))
        }
    }
    private val client = object : HornetApiClient by unused() {
        override val service = api
        override val sessionKernel get() = SessionKernel.getInstance(context) // no session: no account yet
    }

    @Test
    fun aTakenUsernameShowsTheTakenMessage() {
        val bridge = SettingsBridgeImpl(context, client, PrivacySettingsRepository(api), AccountSettingsRepository(api),
            GuysRepository(client), VideoChatRepository(api), unused())
        val hub = SettingsHubState()
        AccountViewModel(bridge, hub).onValueChanged(AccountSettings.Username, "taken_name")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(1, sent.size)
        assertEquals(context.getString(R.string.settings_account_error_username_taken), context.getString(hub.error.value!!.messageId))
    }
}

/*
 * Checks the blocked-members list in two ways, through the Settings screen and directly through
 * BlockListViewModel actions. Both tests sign in and block members with the API client. After each
 * unblock they read the file-level blocked() helper, which fetches the first 20 entries of the
 * server's block list, as the source of truth. The screen test waits on the visible texts with
 * idleUntil before it asserts, because the list and the unblocks finish asynchronously; the model
 * test only polls the server.
 */
package com.rensavik.android.fragments.settings

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.rensavik.android.DaggerHornetApplication_HiltComponents_SingletonC
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.start.OtherMember
import com.rensavik.android.settings.SettingsFragment.SettingsItem
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.rensavik.feature.settings.domain.BlockListSettings
import com.rensavik.feature.settings.ui.SettingsHubState
import com.rensavik.feature.settings.ui.block_list.BlockListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The names of the members that the server holds as blocked by the signed-in member. */
private fun blocked() = HornetApiClientImpl.getInstance(app).getBlockedUsers(1, 20).blockingGet().blocks.map { it.block.displayName }

/**
 * A member who blocked three members sees them on Settings, Blocked list (the last blocked
 * first), unblocks one with a tap and the others with "unblock all"; the server forgets the blocks.
 */
@RunWith(RobolectricTestRunner::class)
class BlockListTest {

    @Test
    fun blockedMembersAreListedAndUnblockedOneOrAll() {
        val client = HornetApiClientImpl.getInstance(app)
        val home = SignInSteps.signInToHome().get()
        val others = listOf("Aki", "Bo", "Cem").map { OtherMember(it) }
        // Blocks in the order Aki, Bo, Cem, which is why the screen is expected to show Cem first.
        others.forEach { client.blockUser(it.id).blockingAwait() } // from their profiles

        val settings = SignInSteps.openSettings(home)
        SignInSteps.settingsRow(settings, SettingsItem.POSITION_BLOCK_LIST)
        val list = settings.findViewById<ViewGroup>(R.id.list)
        // Only non-blank texts in the list are compared, so views that show no text do not count
        // as rows.
        fun shown() = SignInSteps.texts(list).filter { it.isNotBlank() }
        // Waits for all three names before checking their order, because the list fills only after
        // the server answers.
        idleUntil("the blocked members") { shown().size == 3 }
        assertEquals(listOf("Cem", "Bo", "Aki"), shown())

        // Finds Bo's row by its text; single() fails the test if the name appears zero times or
        // more than once, and the row's action button sits in the parent of the text view.
        val bo = ArrayList<View>().also { list.findViewsWithText(it, "Bo", View.FIND_VIEWS_WITH_TEXT) }.single()
        (bo.parent as View).findViewById<View>(R.id.action_button).performClick()
        // Confirms the unblock dialog; the server check after it depends on this answer.
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)
        idleUntil("Bo unblocked") { shown() == listOf("Cem", "Aki") }
        // Checks the server's state, not only the screen, once the row has gone.
        assertEquals(listOf("Cem", "Aki"), blocked())

        // Unblock all is reached through the options menu and also needs its dialog confirmed.
        SignInSteps.menu(settings, R.id.menu_unblock_all)
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)
        idleUntil("everyone unblocked") { shown().isEmpty() }
        assertEquals(emptyList<String>(), blocked())
    }
}

/** The settings hub's blocked list: a confirmed unblock, then "unblock all", reach the server. */
@RunWith(RobolectricTestRunner::class)
class BlockListHubUnblockTest {

    @Test
    fun confirmingUnblocksOneThenEveryone() {
        val client = HornetApiClientImpl.getInstance(app)
        SignInSteps.signInToHome().get()
        val others = listOf("Aki", "Bo").map { OtherMember(it) }
        others.forEach { client.blockUser(it.id).blockingAwait() }
        // The settings bridge is taken from the app's Hilt singleton component, so the model runs
        // on the app's own wiring.
        val bridge = (app.generatedComponent() as DaggerHornetApplication_HiltComponents_SingletonC.SingletonCImpl).settingsBridge()
        val model = BlockListViewModel(bridge, SettingsHubState())

        // Sends the request and then its confirmation for Bo (others[1]) only, so Aki must stay
        // blocked.
        model.onAction(BlockListSettings.Unblock(MicroMemberSearchResult(id = others[1].id)))
        model.onAction(BlockListSettings.ConfirmUnblock(MicroMemberSearchResult(id = others[1].id)))
        idleUntil("Bo unblocked") { blocked() == listOf("Aki") }

        // UnblockAll(1) followed by ConfirmUnblockAll must leave the server with no blocks.
        model.onAction(BlockListSettings.UnblockAll(1))
        model.onAction(BlockListSettings.ConfirmUnblockAll)
        idleUntil("everyone unblocked") { blocked().isEmpty() }
    }
}

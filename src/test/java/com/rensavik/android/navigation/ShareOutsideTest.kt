/*
 * Opens the story share sheet through ShareScreen's default onObjectShareClick and checks what its
 * first two entries do. A fake Router records moment opens in shared, and the failure callback
 * records "failed". The activity's shadow reports any Intent that was started. pick finds the
 * sheet's ListView by walking the dialog's view tree, clicks an entry by position and checks that
 * the sheet closed. Entry 1 must start a chooser that wraps an ACTION_SEND of the story link, and
 * entry 0 must open the moment composer without starting any activity.
 */
package com.rensavik.android.navigation

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavik.android.R
import com.rensavik.android.TestFirebase
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.local.StoryShareData
import com.rensavik.android.routing.Router
import com.rensavik.testing.unused
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Sharing a story offers "post as moment" and "send via", the latter handing its link to the system share sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareOutsideTest {

    private val activity = TestFirebase.activity()
    private val shared = mutableListOf<String>()
    private val router = object : Router by unused() {
        override fun openPostMomentShare(payload: ShareObject) { shared += "moment:${payload.id}" }
    }
    /**
     * The id "7" and the link are the values the assertions below look for.
     */
    private val story = StoryShareData("7", "image", "A story", "https://app.example/stories/7", false)

    /** Opens the share sheet and picks the entry at [position]. */
    private fun pick(position: Int) {
        // The anonymous ShareScreen adds nothing, so the interface's own onObjectShareClick runs.
        object : ShareScreen {}.onObjectShareClick(story, onFail = { shared += "failed" }, context = activity, router = router)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val list = sheet.window!!.decorView.findListView()
        // Clicks with a null view, passing the position as the row id as well.
        list!!.performItemClick(null, position, position.toLong())
        assertFalse(sheet.isShowing)
    }

    /**
     * Depth-first search returning the first ListView found, or null when the tree has none; the
     * !! in pick turns null into a test failure.
     */
    private fun View.findListView(): ListView? = when (this) {
        is ListView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findListView() }
        else -> null
    }

    @Test
    fun sendViaHandsTheLinkToTheSystemShareSheet() {
        pick(1)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(activity.getString(R.string.discover_story_share_via), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "https://app.example/stories/7"),
            listOf(send.action, send.type, send.getStringExtra(Intent.EXTRA_TEXT)))
        // Neither the router nor onFail may have been called.
        assertEquals(emptyList<String>(), shared)
    }

    @Test
    fun postAsMomentOpensTheMomentComposer() {
        pick(0)
        assertEquals(listOf("moment:7"), shared)
        // null means no Intent was started for the moment path.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

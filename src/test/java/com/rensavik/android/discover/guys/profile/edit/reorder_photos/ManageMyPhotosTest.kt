/*
 * Walks the photo manager from Edit profile and checks each change against both the screen's grids
 * and the server. `upload` taps the cell after the last photo, answers the picker with a file and
 * steps twice through the crop screen. `act` opens a photo's menu dialog and clicks an item by its
 * text. `onServer` fetches the member's full profile and splits its photos into public and private
 * ids in slot order. `screen` is set once the manager opens, and every helper reads from it, so
 * none of them can run before that.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * From Edit profile the member opens his photos, uploads two (the picker answers with a
 * file, the crop screen sends them), makes the second his profile photo, moves the first to his
 * private photos and removes the second: the grids and the server's profile follow each change.
 */
@RunWith(RobolectricTestRunner::class)
class ManageMyPhotosTest {

    private lateinit var screen: ReorderPublicAndPrivatePhotosActivity

    /**
     * `first` throws if no grid with that mode is attached, so callers must wait until the screen
     * has built its grids.
     */
    private fun grid(mode: Int) = screen.supportFragmentManager.fragments
        .filterIsInstance<ProfilePhotoGridFragment>().first { it.mode == mode }

    /**
     * Assumes every adapter item has a photo; an item without one makes the `!!` throw.
     */
    private fun photoIds(mode: Int) = grid(mode).adapter.items.map { it.photo!!.id }

    /**
     * Reads only the public grid's cells; the view holder must already be laid out, or the `!!`
     * throws.
     */
    private fun cell(position: Int) = grid(ProfilePhotoGridFragment.PUBLIC).list.findViewHolderForAdapterPosition(position)!!.itemView

    /** The member touches the "Add photo" cell, picks [file] and goes on twice on the crop screen (photo, then avatar). */
    private fun upload(file: File) {
        // The "Add photo" cell sits right after the last photo, at the index equal to the photo
        // count; with one photo it is cell 1.
        val before = photoIds(ProfilePhotoGridFragment.PUBLIC).size
        cell(before).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker never runs; its start is taken from the shadow and answered with the file's
        // URI, as if the member had picked it.
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        repeat(2) { step ->
            idleUntil("the crop screen, step $step", stepMs = 20) { screen.findViewById<android.view.View>(R.id.continueButton)?.isEnabled == true && screen.supportFragmentManager.backStackEntryCount == 1 }
            Thread.sleep(300)
            SignInSteps.tap(screen, R.id.continueButton)
        }
        // The upload is done once the public grid holds one more photo than before.
        idleUntil("the uploaded photo in the grid", stepMs = 20) { photoIds(ProfilePhotoGridFragment.PUBLIC).size == before + 1 }
    }

    /** The member touches the photo at [position] and picks [action] in its menu. */
    private fun act(position: Int, action: String) {
        cell(position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The items are read as strings, so [action] must match the menu text exactly; an unknown
        // action gives index -1.
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        shadowOf(menu.listView).performItemClick(items.indexOf(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The member's public and private photos as the server has them now (slot order). */
    private fun onServer(): Pair<List<Long>, List<Long>> {
        val client = HornetApiClientImpl.getInstance(screen)
        // Reads the profile id from the client's stored session and fetches the full member; the
        // `!!`s fail the test if either is missing.
        val me = client.getFullMember(client.sessionKernel.session!!.profile!!.id).blockingGet().member!!
        // Sorting by slot gives the order that the checks compare with the grids.
        val photos = me.photos.orEmpty().map { it.photo!! }.sortedBy { it.slot }
        return photos.filter { it.isPublic }.map { it.id } to photos.filter { !it.isPublic }.map { it.id }
    }

    @Test
    fun myPhotosAreUploadedReorderedMadePrivateAndRemoved() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both permissions are granted to the app before any screen asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val home = SignInSteps.signInToHome().get()
        MemberSteps.tab(home, R.id.profile_nav_item)
        idleUntil("the profile tab", stepMs = 20) { SignInSteps.texts(home).contains("Edit") }
        SignInSteps.tapText(home, "Edit")
        val edit = MemberSteps.next(home, EditProfileActivity::class.java)
        SignInSteps.tap(edit, R.id.editPublicPhotoTextView)
        screen = MemberSteps.next(edit, ReorderPublicAndPrivatePhotosActivity::class.java)

        upload(File("tools/steps/member-photo.png"))
        upload(File("tools/steps/member-photo.png"))
        // Destructuring takes the first two ids; with fewer than two it throws.
        val (first, second) = photoIds(ProfilePhotoGridFragment.PUBLIC)
        assertEquals(listOf(first, second) to emptyList<Long>(), onServer())

        // Cell 1 is the second photo; making it the profile photo moves it to the front, and the
        // wait checks that order on the server.
        act(1, "Make profile photo")
        idleUntil("the new order", stepMs = 20) { onServer().first == listOf(second, first) }
        assertEquals(listOf(second, first), photoIds(ProfilePhotoGridFragment.PUBLIC))

        // After the reorder, cell 1 holds the first photo.
        act(1, "Make photo private")
        idleUntil("the photo in the private grid", stepMs = 20) { photoIds(ProfilePhotoGridFragment.PRIVATE) == listOf(first) }
        assertEquals(listOf(second) to listOf(first), onServer())

        // Cell 0 is now the second photo, the last public one, while the private grid keeps the
        // first.
        act(0, "Delete photo")
        idleUntil("the photo gone", stepMs = 20) { photoIds(ProfilePhotoGridFragment.PUBLIC).isEmpty() }
        assertEquals(emptyList<Long>() to listOf(first), onServer())
    }
}

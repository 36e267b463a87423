/*
 * Shows the user's private photos in a three-column grid. onCreate sets up the toolbar and the
 * grid. The presenter is built with this activity as both of its arguments, and it pushes photo
 * lists back through loadFeaturedAndPrivatePhotos and setPrivatePhotos into the adapter. Activity
 * results go to AddImagePicker, and the crop callbacks show or hide the crop container. Progress
 * dialogs are keyed by a task string and handled by ProgressViewImpl, and saving only waits
 * briefly before leaving the screen.
 */
package com.rensavik.android.discover.guys.profile.edit.private_photos

import androidx.appcompat.widget.Toolbar
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.rensavik.android.R
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.discover.guys.profile.edit.commons.AddImagePicker
import com.rensavik.android.discover.guys.profile.edit.commons.EditImageDialogView
import com.rensavik.android.discover.guys.profile.edit.commons.FragmentImageCropperView
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressView
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressViewImpl
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.helpers.mainThreadLazy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@Layout(R.layout.activity_edit_private_photos)
class EditPrivatePhotosActivity : PresenterBaseActivity<EditPrivatePhotosPresenter>(), EditPrivatePhotosView,
    FragmentImageCropperView, EditImageDialogView {
    // Views of the layout, looked up on each use.
    private val cropContainer: View
        get() = findViewById(R.id.cropContainer)
    private val recyclerView: androidx.recyclerview.widget.RecyclerView
        get() = findViewById(R.id.recyclerView)
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)


    /**
     * Lets shared helpers that expect a BaseActivity get this screen without a cast.
     */
    override val activity: BaseActivity
        get() = this

    var progressDialog: ProgressDialog? = null

    private val progressView: ProgressView by mainThreadLazy { ProgressViewImpl(this) }

    /**
     * The crop fragment is hosted in the same view whose visibility hideCropFragmentContainer and
     * showCropFragmentContainer toggle.
     */
    override val cropFragmentContainerResId: Int = R.id.cropContainer

    /**
     * Built on first access, with this activity passed as both constructor arguments.
     */
    override val presenter: EditPrivatePhotosPresenter by mainThreadLazy {
        EditPrivatePhotosPresenter(this, this)
    }

    val addImagePicker: AddImagePicker by mainThreadLazy { AddImagePicker(this) }

    var progressTasks = HashSet<String>()
    val prefs: PrefsDecorator by mainThreadLazy { PrefsDecorator(this) }
    val adapter: EditPrivatePhotosAdapter by mainThreadLazy { EditPrivatePhotosAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        setActionBarTitle()
        enableActionBarBackButton()
        setRecyclerView()
    }

    private fun setRecyclerView() {
        // With three spans and the lookup below, a type 0 item followed by five type 1 items lays
        // out as one full-width row, then a row of three cells, then a row of two.
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View types 0 and 2 span the full row, everything else takes one cell
                return when (adapter.getItemViewType(position)) {
                    0 -> 3
                    1 -> 1
                    2 -> 3
                    else -> 1
                }
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Makes the toolbar's up arrow act like the system back button, and returning true marks the
     * event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun openPhotoViewer(photo: PhotoWrapper.Photo) {

    }

    /**
     * Replaces the adapter's contents with the given list rather than appending to it.
     */
    override fun loadFeaturedAndPrivatePhotos(photoWrappers: ArrayList<PhotoWrapper>) {
        adapter.updatePhotoWrappers(photoWrappers)
    }

    private fun setActionBarTitle() {
        supportActionBar?.title = getString(R.string.profile_page_private_photos)
    }

    private fun enableActionBarBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // The same task key is passed to dismissProgressDialog below, so the dialog opened
                // here is the one that gets closed.
                showProgressDialog("dismissModal")
                GlobalScope.launch(Dispatchers.Main) {
                    // The sleep runs on the Default dispatcher, so the main thread stays free
                    // while await suspends the Main coroutine for about 500 ms. The dismiss and
                    // back steps then run on Main.
                    async(Dispatchers.Default) {
                        Thread.sleep(500)
                    }.await()
                    dismissProgressDialog("dismissModal")
                    onBackPressed()
                }
                // Returns as soon as the coroutine is launched, before the delay ends and the
                // screen closes.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun hideCropFragmentContainer() {
        cropContainer.visibility = View.GONE
    }

    override fun showCropFragmentContainer() {
        cropContainer.visibility = View.VISIBLE
    }

    override fun setPublicPhotos() {

    }

    override fun setPrivatePhotos() {
        // Reads the list from the presenter instead of receiving it as an argument.
        adapter.updatePhotoWrappers(presenter.getPrivatePhotos())
    }

    override fun showProgressDialog(task: String) {
        progressView.showProgressDialog(task)
    }

    override fun dismissProgressDialog(task: String) {
        progressView.dismissProgressDialog(task)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the picker, whatever its request code, after the base class
        // has handled it.
        addImagePicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun showError(error: String?) {
        // The safe call means a null dialog from the helper simply shows nothing.
        DialogHelper.createErrorDialog(this, error)?.show()
    }

}

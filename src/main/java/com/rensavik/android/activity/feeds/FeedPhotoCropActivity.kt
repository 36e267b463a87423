/*
 * Hosts the crop fragment for a photo file taken from the launching intent and hands cropping and
 * upload to FeedPhotoCropPresenter. The presenter reports back through the FeedPhotoCropView
 * methods, and the activity turns each outcome into setResult and finish. A finished crop returns
 * the file, the rect and the original size. A finished upload returns the photo id and status.
 * Back, up and cancel return RESULT_CANCELED. A progress dialog runs from upload start until
 * success or failure.
 */
package com.rensavik.android.activity.feeds

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.HornetActivity
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.models.net.response.PhotoUploadStatus
import com.rensavik.android.reactivex.AppObservable
import com.rensavik.android.utils.AppUtils
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import java.io.File

@Layout(layoutId = R.layout.activity_settings_photo)
class FeedPhotoCropActivity : PresenterBaseActivity<FeedPhotoCropPresenter>(), FeedPhotoCropView {

    /**
     * The activity passes itself both as the view and as the context.
     */
    override val presenter: FeedPhotoCropPresenter by mainThreadLazy { FeedPhotoCropPresenter(this, this) }

    /**
     * Null until onPhotoUploadStart runs; kept so that hideProgressDialog can close it.
     */
    private var uploadProgressDialog : ProgressDialog? = null

    override fun showPhotoCropFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun onPhotoUploadStart() {
        val uploadDialog = ProgressDialog(this, R.style.AppTheme_HornetAlertDialog)
        uploadDialog.setTitle(getString(R.string.feed_upload_feed_photo))
        uploadDialog.setMessage(getString(R.string.feed_upload_feed_photo_uploading))
        uploadDialog.isIndeterminate = true
        // Not cancelable, so the user cannot dismiss it during the upload; only hideProgressDialog
        // closes it.
        uploadDialog.setCancelable(false)
        uploadProgressDialog = uploadDialog
        uploadDialog.show()

    }

    override fun onPhotoCropComplete(photoFile: File, photoRect: Rect, originalWidth: Int, originalHeight: Int) {
        val result = Intent()
        result.putExtra(UPLOADED_PHOTO_CROPPED_RECT, photoRect)
        result.putExtra(UPLOADED_PHOTO_ORIGINAL_HEIGHT, originalHeight)
        result.putExtra(UPLOADED_PHOTO_ORIGINAL_WIDTH, originalWidth)
        setResult(Activity.RESULT_OK, result.putExtra(PHOTO_FILE_EXTRA, photoFile))
        finish()
    }

    override fun onPhotoUploadSuccess(uploadedPhotoId: Long, uploadStatus: PhotoUploadStatus) {
        // The result is set and the activity finished only when ACTIVITY_VALIDATOR accepts this
        // activity; otherwise the callback does nothing at all, not even hiding the dialog.
        if (AppObservable.ACTIVITY_VALIDATOR.test(this)) {
            hideProgressDialog()

            val result = Intent()
            result.putExtra(UPLOADED_PHOTO_ID_EXTRA, uploadedPhotoId)

            setResult(Activity.RESULT_OK, result.putExtra(PHOTO_UPLOAD_STATUS_EXTRA, uploadStatus))
            finish()
        }
    }

    override fun onPhotoUploadCancelled() {
        if (AppObservable.ACTIVITY_VALIDATOR.test(this)) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * The dialog closes and the error is logged, but no result is set and the activity stays open.
     */
    override fun onPhotoUploadFailure(e: Throwable) {
        hideProgressDialog()
        Crashlytics.logException(e)
    }

    private fun hideProgressDialog() {
        // Dismissal is skipped when AppUtils reports the activity finishing, when no dialog was
        // ever created, or when it is already hidden.
        if (!AppUtils.isActivityReallyFinishing(this)) {
            uploadProgressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                HornetActivity.navigateUpOrBack(this, null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.isValid()) {
            setupAppBar()
            onViewCreated()

            // With no extras, or no PHOTO_FILE_EXTRA, the activity finishes at once without
            // setting a result.
            intent.extras?.let { extras ->
                if(extras.containsKey(PHOTO_FILE_EXTRA)) {
                    // 131 is the public photo mode
                    presenter.cropAndUploadImage(
                        extras.getSerializable(PHOTO_FILE_EXTRA) as File,
                        extras.getBoolean(PROFILE_PHOTO_UPLOAD, false),
                        131
                    )
                } else finish()
            } ?: finish()
        }
    }

    /**
     * The cancelled result is set before the default back handling finishes the activity.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    private fun setupAppBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The non-null assertion depends on setSupportActionBar having just received the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    }

    companion object {
        const val UPLOAD_AND_CROP_PHOTO_REQUEST_CODE = 1003

        /**
         * Keys for extras read from the launching intent (PHOTO_FILE_EXTRA, PROFILE_PHOTO_UPLOAD)
         * and for extras written to the result intent.
         */
        const val PHOTO_FILE_EXTRA = "photoFile"
        const val UPLOADED_PHOTO_ID_EXTRA = "uploadedPhotoId"
        const val UPLOADED_PHOTO_CROPPED_RECT = "uploadedPhotoCroppedRect"
        const val UPLOADED_PHOTO_ORIGINAL_WIDTH = "uploadedPhotoOriginalWidth"
        const val UPLOADED_PHOTO_ORIGINAL_HEIGHT = "uploadedPhotoOriginalHeight"
        const val PROFILE_PHOTO_UPLOAD = "profilePhotoUpload"
        const val PHOTO_UPLOAD_STATUS_EXTRA = "photoUploadStatus"
    }

}

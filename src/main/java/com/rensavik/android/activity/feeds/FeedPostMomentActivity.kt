/*
 * Runs the screen where a user writes a moment: a caption plus an optional cropped photo, or a
 * caption attached to a shared story or activity. The activity shows views and forwards user input
 * to FeedPostMomentPresenter, which holds the moment's state. It also implements the view
 * callbacks that the presenter and the shared ImagePickerPresenter call back into. A photo goes
 * through three steps: the picker returns a file, FeedPhotoCropActivity returns a crop rect and
 * the original size, and the presenter is updated with them. Posting ends by setting a result
 * Intent with the uploaded ids and finishing, or by routing to the activity feed.
 */
package com.rensavik.android.activity.feeds

import com.rensavik.android.views.BezelImageView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.AppCompatEditText
import android.widget.TextView
import android.widget.RelativeLayout
import android.widget.LinearLayout
import android.widget.ImageView
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.activity.feeds.FeedPostMomentPresenter.Companion.PhotoSource
import com.rensavik.android.activity.feeds.FeedPostMomentPresenter.Companion.ShareSource
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.commons.extensions.setTextWithColor
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.models.local.ActivityShareData
import com.rensavik.android.models.local.StoryShareData
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.PhotoUploadStatus
import com.rensavik.android.presentation.shared.ImagePickerHostView
import com.rensavik.android.presentation.shared.ImagePickerPresenter
import com.rensavik.android.reactivex.AppObservable
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.AppUtils
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.widget.ForegroundAwareLinearLayout


import java.io.File

@Layout(layoutId = R.layout.activity_post_moment)
class FeedPostMomentActivity : PresenterBaseActivity<FeedPostMomentPresenter>(), ImagePickerHostView,
        FeedPostMomentView {
    /**
     * Each of these properties calls findViewById on every access, so none caches a view; each
     * read is a fresh lookup in the inflated layout.
     */
    private val momentPhotoDisplay: BezelImageView get() = findViewById(R.id.momentPhotoDisplay)
    private val momentCaptionEditText: AppCompatEditText get() = findViewById(R.id.momentCaptionEditText)
    private val momentStoryView: LinearLayout get() = findViewById(R.id.momentStoryView)
    private val momentPhotoRemoveIcon: ImageView get() = findViewById(R.id.momentPhotoRemoveIcon)
    private val momentPhotoLoading: ContentLoadingProgressBar get() = findViewById(R.id.momentPhotoLoading)
    private val momentImageView: RelativeLayout get() = findViewById(R.id.momentImageView)
    private val storyImage: BezelImageView get() = findViewById(R.id.storyImage)
    private val storyTitle: TextView get() = findViewById(R.id.storyTitle)
    private val momentPhotoIcon: ImageView get() = findViewById(R.id.momentPhotoIcon)
    private val momentPhotoRemoveBackground: View get() = findViewById(R.id.momentPhotoRemoveBackground)
    private val ambassadorToggleSwitch: SwitchCompat get() = findViewById(R.id.ambassadorToggleSwitch)
    private val ambassadorToggleLayout: LinearLayout get() = findViewById(R.id.ambassadorToggleLayout)
    private val postingAMomentLayout: LinearLayout get() = findViewById(R.id.postingAMomentLayout)
    private val profileImage: BezelImageView get() = findViewById(R.id.profileImage)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val ambassadorToggleText: TextView get() = findViewById(R.id.ambassadorToggleText)

    /**
     * The image picker presenter is passed through the spread vararg as a child presenter, so both
     * presenters are created on first access on the main thread.
     */
    override val presenter: FeedPostMomentPresenter by mainThreadLazy {
        FeedPostMomentPresenter(this, this, presenters = *arrayOf(imagePickerPresenter))
    }

    private val imagePickerPresenter: ImagePickerPresenter by mainThreadLazy { ImagePickerPresenter(this, this) }
    private var progressDialog: ProgressDialog? = null
    private var uploadProgressDialog: ProgressDialog? = null
    /**
     * An anonymous BaseRouter with no overrides; onStoryShareSuccess uses it to open the activity
     * feed.
     */
    val router: Router by mainThreadLazy {
        object : BaseRouter(this) {
        }
    }

    /**
     * Setup runs only when isValid() passes; otherwise the activity stays with its default,
     * unpopulated views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isValid()) {
            setupAppBar()
            onViewCreated()

            //set presenter share object based on share type passed in through intent
            presenter.shareObject = intent.getParcelableExtra(MOMENT_SHARE_OBJECT)

            //Update UI based on share object
            populateShareView()

            //Add text watcher to update caption on presenter
            momentCaptionEditText.addTextChangedListener(object : TextWatcher {
                // Every keystroke pushes the whole current caption to the presenter; a null
                // CharSequence is sent as a null caption.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    onCaptionAdded(s?.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
            })

            // The posting layout is made visible only after the share view and listeners are set
            // up.
            postingAMomentLayout.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // On RESULT_OK the crop screen must have returned the photo file, the cropped Rect and
            // both original dimensions; the non-null assertion and the casts throw if any is
            // missing.
            FeedPhotoCropActivity.UPLOAD_AND_CROP_PHOTO_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.updateMomentPhoto(
                            data!!.getSerializableExtra(PHOTO_FILE_EXTRA) as File,
                            data.getParcelableExtra("uploadedPhotoCroppedRect") as Rect,
                            data.getSerializableExtra("uploadedPhotoOriginalWidth") as Int,
                            data.getSerializableExtra("uploadedPhotoOriginalHeight") as Int)
                    // Hides the spinner and makes the photo area tappable again. A cancelled crop
                    // also brings back the add-photo icon.
                    photoSelected()
                } else {
                    photoSelectionCancelled()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * STORY and ACTIVITY differ only in the cast type and the caption hint. The shareObject must
     * be the matching class, or the cast throws. Only NONE wires up the photo area.
     */
    override fun populateShareView() {
        when (presenter.shareType) {
            ShareSource.STORY -> {
                val shareObject = presenter.shareObject as StoryShareData
                momentImageView.visibility = View.GONE
                momentStoryView.visibility = View.VISIBLE
                momentCaptionEditText.hint = getString(R.string.story_moment_caption)
                GlideApp.with(this)
                        .load(shareObject.image)
                        .placeholder(R.color.hornet_placeholder)
                        .error(R.color.hornet_placeholder)
                        .into(storyImage)
                storyTitle.text = shareObject.title
            }
            ShareSource.ACTIVITY -> {
                val shareObject = presenter.shareObject as ActivityShareData
                momentImageView.visibility = View.GONE
                momentStoryView.visibility = View.VISIBLE
                momentCaptionEditText.hint = getString(R.string.activity_moment_caption)
                GlideApp.with(this)
                        .load(shareObject.image)
                        .placeholder(R.color.hornet_placeholder)
                        .error(R.color.hornet_placeholder)
                        .into(storyImage)
                storyTitle.text = shareObject.title
            }
            ShareSource.NONE -> {
                momentStoryView.visibility = View.GONE

                //set on click listener to add a photo, or to show the delete icon if a photo is set
                momentPhotoDisplay.setOnClickListener {
                    // The first tap with no photo opens the source picker. Later taps show the
                    // remove overlay and schedule its hiding 3000 ms later. Each tap posts another
                    // delayed hide.
                    if (!presenter.momentHasPhoto) {
                        onAddPhotoButtonClick()
                    } else {
                        Handler().postDelayed({ hidePhotoRemoveDisplay() }, 3000)
                        showPhotoRemoveDisplay()
                    }
                }

                //set click listener for photo remove
                momentPhotoRemoveIcon.setOnClickListener { onPhotoRemoveClick() }
            }
            else -> {
            }
        }
    }

    override fun showProfileImage(profilePhoto: PhotoWrapper.Photo?) {
        // A null photo leaves the view as it is; otherwise the large thumbnail loads with the user
        // placeholder.
        if (profilePhoto == null) return
        profileImage?.let {
            GlideApp.with(this)
                    .load(profilePhoto.thumbnailLarge)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(it)
        }
    }

    /**
     * The dialog is indeterminate and not cancelable, so only hideProgressDialog closes it. It
     * shares the uploadProgressDialog field with onPostMomentStarted.
     */
    override fun onPhotoUploadStart() {
        uploadProgressDialog = ProgressDialog(this, R.style.AppTheme_HornetAlertDialog)
                .apply {
                    setTitle(getString(R.string.feed_upload_feed_photo))
                    setMessage(getString(R.string.feed_upload_feed_photo_uploading))
                    isIndeterminate = true
                    setCancelable(false)
                }
        uploadProgressDialog!!.show()
    }

    /**
     * Replaces whatever dialog the field held. hideProgressDialog then dismisses only the most
     * recent one.
     */
    override fun onPostMomentStarted() {
        uploadProgressDialog = ProgressDialog(this, R.style.AppTheme_HornetAlertDialog)
                .apply {
                    setMessage(getString(R.string.post_moment_progress))
                    isIndeterminate = true
                    setCancelable(false)
                }
        uploadProgressDialog!!.show()
    }

    private fun hideProgressDialog() {
        // Dismisses only while the activity isn't finishing and the dialog is actually showing.
        if (!AppUtils.isActivityReallyFinishing(this) && uploadProgressDialog?.isShowing == true) {
            uploadProgressDialog!!.dismiss()
        }
    }

    private fun onPhotoRemoveClick() {
        // Passing all nulls clears the moment photo on the presenter.
        presenter.updateMomentPhoto(null, null, null, null)
        hidePhotoRemoveDisplay()
    }

    /**
     * Opens a bottom sheet offering camera or gallery. Each button starts the matching picker,
     * records the source on the presenter and closes the sheet. The window's FLAG_ALT_FOCUSABLE_IM
     * flag changes how it interacts with the soft keyboard.
     */
    fun onAddPhotoButtonClick() {
        val momentDrawer = BottomSheetDialog(this)
        momentDrawer.window?.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        momentDrawer.setContentView(R.layout.dialog_feed_moment_drawer)
        momentDrawer.findViewById<ForegroundAwareLinearLayout>(R.id.feedMomentCameraButton)
                ?.setOnClickListener {
                    imagePickerPresenter?.showCameraPicker()
                    presenter.selectedPhotoSource = PhotoSource.CAMERA
                    momentDrawer.dismiss()
                }

        momentDrawer.findViewById<ForegroundAwareLinearLayout>(R.id.feedMomentGalleryButton)
                ?.setOnClickListener {
                    imagePickerPresenter?.showImagePicker(false)
                    presenter.selectedPhotoSource = PhotoSource.GALLERY
                    momentDrawer.dismiss()
                }

        momentDrawer.show()
    }

    /**
     * Loading state: spinner shown, add icon hidden and taps blocked. photoSelected and
     * photoSelectionCancelled are the two ways out of it.
     */
    private fun selectingPhoto() {
        momentPhotoLoading.visibility = View.VISIBLE
        momentPhotoIcon.visibility = View.GONE
        momentPhotoDisplay.isClickable = false
    }

    private fun photoSelectionCancelled() {
        momentPhotoLoading.visibility = View.GONE
        momentPhotoIcon.visibility = View.VISIBLE
        momentPhotoDisplay.isClickable = true
    }

    private fun photoSelected() {
        momentPhotoLoading.visibility = View.GONE
        momentPhotoDisplay.isClickable = true
    }

    fun showPhotoRemoveDisplay() {
        momentPhotoRemoveBackground.visibility = View.VISIBLE
        momentPhotoRemoveIcon.visibility = View.VISIBLE
    }

    fun hidePhotoRemoveDisplay() {
        // The check lets the delayed hide posted from the photo click listener do nothing once the
        // activity is no longer valid.
        if (isValid()) {
            momentPhotoRemoveBackground.visibility = View.GONE
            momentPhotoRemoveIcon.visibility = View.GONE
        }
    }

    private fun onCaptionAdded(caption: String?) {
        presenter.updateMomentCaption(caption)
    }

    /**
     * A non-null file is decoded and cropped into the preview. A null file resets the preview to
     * the default background and leaves the loading state.
     */
    override fun onPhotoAdded(photoFile: File?, photoRect: Rect?, photoWidth: Int?, photoHeight: Int?) {
        if (photoFile != null) {
            // clamp the crop rect to the photo bounds and make it square
            photoRect?.apply {
                left = if (left > photoWidth!! || left < 0) 0 else left
                top = if (top > photoHeight!! || top < 0) 0 else top
                right = if (right > photoWidth) photoWidth - 1 else right
                bottom = if (bottom > photoHeight) photoHeight - 1 else bottom

                if (width() > height()) right -= width() - height()
                if (height() > width()) bottom -= height() - width()
            }

            // If the file can't be decoded, the method returns and the preview is left unchanged.
            // Otherwise the clamped square region is cut from the full bitmap.
            momentPhotoDisplay.setImageBitmap(Bitmap.createBitmap(BitmapFactory.decodeFile(photoFile.absolutePath) ?: return,
                    photoRect!!.left,
                    photoRect.top,
                    photoRect.width(),
                    photoRect.height()))
        } else {
            momentPhotoDisplay.setImageResource(R.drawable.bg_moment_photo)
            photoSelectionCancelled()
        }
    }

    /**
     * Rebuilding the menu re-evaluates whether the share button is enabled.
     */
    override fun onMomentChanged() {
        invalidateOptionsMenu()
    }

    override fun onPhotoUploadSuccess(uploadedBody: String?, uploadedPhotoId: Long?, uploadStatus: PhotoUploadStatus?) {
        // When the validator rejects the activity, nothing happens: the dialog stays and no result
        // is set.
        if (AppObservable.ACTIVITY_VALIDATOR.test(this)) {
            hideProgressDialog()
            // The caller receives the uploaded photo id, the caption text and the upload status,
            // then this screen closes.
            setResult(Activity.RESULT_OK,
                    Intent()
                            .putExtra(FeedPostMomentActivity.UPLOADED_PHOTO_ID_EXTRA, uploadedPhotoId)
                            .putExtra(FeedPostMomentActivity.UPLOADED_TEXT_ID_EXTRA, uploadedBody)
                            .putExtra(FeedPostMomentActivity.PHOTO_UPLOAD_STATUS_EXTRA, uploadStatus))
            finish()
        }
    }

    override fun onPostUploadSuccess(activity: Activities.Activity?) {
        // The dialog is dismissed before the null and validity checks, so it closes even when no
        // result is set.
        hideProgressDialog()
        if (activity != null && AppObservable.ACTIVITY_VALIDATOR.test(this)) {
            setResult(Activity.RESULT_OK,
                    Intent().putExtra(FeedPostMomentActivity.UPLOADED_POST_ID_EXTRA, activity.id)
                            .putExtra(FeedPostMomentActivity.UPLOADED_TEXT_ID_EXTRA, activity.body)
                            .let {
                                (presenter.shareObject as? StoryShareData)
                                        ?.let { story ->
                                            it.putExtra(FeedPostMomentActivity.UPLOADED_TEXT_ID_EXTRA, story)
                                        } ?: it
                            })
            finish()
        }
    }

    override fun onStoryShareSuccess() {
        // Story shares end by navigating to the activity feed rather than by returning a result.
        router.openActivityFeed()
    }

    override fun onPhotoUploadFailed(error: Throwable?) {
        hideProgressDialog()
    }

    /**
     * Dismisses any progress dialog first, then shows the generic error. The supplied retry runs
     * from the dialog's action, so the presenter decides what is retried.
     */
    override fun showGenericErrorWithRetry(retry: () -> Unit) {
        if (isValid()) {
            hideProgressDialog()
            DialogHelper.showErrorDialog(this, R.string.global_error_generic) {
                retry.invoke()
            }
        }
    }

    override fun openImagePicker(imagePickerIntent: Intent, requestCode: Int) {
        if (isValid()) {
            // The picker's result comes back through onActivityResult with the request code the
            // picker chose. Codes other than the crop code go to super.
            startActivityForResult(imagePickerIntent, requestCode)
        }
    }

    override fun onImagePickFailure(error: Throwable) {
        // The error is always logged, even when the activity can no longer show a dialog.
        Crashlytics.logException(error)
        if (isValid()) {
            AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.global_error_generic)
                    .setMessage(
                            "${error.localizedMessage ?: error}"
                                    + "${error.cause?.localizedMessage?.let { "\n$it" } ?: ""}")
                    .setNeutralButton(android.R.string.ok, null).show()
        }
    }

    override fun displayPermissionRequests(permissions: Array<String>, requestCode: Int) {
        if (isValid()) {
            ActivityCompat.requestPermissions(this, permissions, requestCode)
        }
    }

    override fun onImagePickSuccess(imageFile: File) {
        // The crop screen receives the picked file and replies with
        // UPLOAD_AND_CROP_PHOTO_REQUEST_CODE, which onActivityResult handles.
        if (isValid()) {
            // Blocks further clicks on the photo area until the crop result arrives.
            selectingPhoto()
            startActivityForResult(Intent(this, FeedPhotoCropActivity::class.java)
                    .putExtra(PHOTO_FILE_EXTRA, imageFile),
                    FeedPhotoCropActivity.UPLOAD_AND_CROP_PHOTO_REQUEST_CODE)
        } else {
            // When the activity is invalid, the picked image is dropped and only a warning is
            // logged.
            Crashlytics.log(
                    Log.WARN,
                    "HornetApp",
                    "onImagePickSuccess() called, but timeline feed fragment is detached")
        }
    }

    /**
     * Reports false whenever the activity is invalid, so no rationale is requested then.
     */
    override fun shouldDisplayPermissionRequestRationale(permission: String): Boolean =
            isValid() && ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

    /**
     * The positive button opens this app's system details settings in a new task, where
     * permissions can be granted by hand. The negative button just closes the dialog.
     */
    override fun displayPermissionRequestsRationale(title: Int, message: CharSequence) {
        if (isValid()) {
            AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.global_settings) { _, _ ->
                        startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:$packageName")).apply {
                            addCategory(Intent.CATEGORY_DEFAULT)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    }
                    .setNegativeButton(android.R.string.ok, null)
                    .show()
        }
    }

    private fun setupAppBar() {
        configureActionBarWithBackArrow()?.apply {
            title = getString(R.string.feed_share_moment)
        }

        // Back navigation finishes with any shared-element transition reversed.
        toolbar.setNavigationOnClickListener { supportFinishAfterTransition()  }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.moment_share, menu)

        // Assumes the share action is the first item of the inflated menu. It is enabled and
        // orange only when the presenter allows sharing and no upload is running; otherwise it is
        // light gray and disabled.
        if (menu.size() > 0) {
            val enableShareButton = presenter.canShareMoment && !presenter.isUploadingMoment

            menu.getItem(0).apply {
                isEnabled = enableShareButton
                setTextWithColor(this@FeedPostMomentActivity,
                        R.string.profile_share,
                        if (enableShareButton)
                            ContextCompat.getColor(this@FeedPostMomentActivity, R.color.hornet_gui_orange)
                        else
                            Color.LTGRAY)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_share) {
            // The menu is invalidated right after posting starts, so the share button is
            // re-evaluated against the presenter's upload state.
            presenter.postMoment()
            invalidateOptionsMenu()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Read from the switch each time the presenter asks, so it reflects the toggle at posting
     * time.
     */
    override val publicShare: Boolean get() = ambassadorToggleSwitch.isChecked
    override fun showAmbassadorToggle(text: String, defaultState: Boolean) {
        ambassadorToggleLayout.visibility = View.VISIBLE
        ambassadorToggleText.text = text
        ambassadorToggleSwitch.isChecked = defaultState
    }

    override fun hideAmbssadorToggle() {
        ambassadorToggleLayout.visibility = View.GONE
    }

    /**
     * Intent extra keys and a request code shared with callers. UPLOADED_STORY_ID_EXTRA and
     * UPLOADED_TEXT_ID_EXTRA hold the same string, so they name the same extra.
     */
    companion object {
        const val PHOTO_FILE_EXTRA = "photoFile"
        const val PHOTO_UPLOAD_STATUS_EXTRA = "photoUploadStatus"
        const val UPLOADED_PHOTO_ID_EXTRA = "uploadedPhotoId"
        const val UPLOADED_TEXT_ID_EXTRA = "uploadedTextId"
        const val UPLOADED_POST_ID_EXTRA = "UPLOADED_POST_ID_EXTRA"
        const val UPLOADED_STORY_ID_EXTRA = "uploadedTextId"
        const val UPLOAD_MOMENT_REQUEST_CODE = 1004
        const val MOMENT_SHARE_OBJECT = "MOMENT_SHARE_OBJECT"
    }
}

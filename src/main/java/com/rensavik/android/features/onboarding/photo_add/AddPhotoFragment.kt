/*
 * The onboarding screen where the user adds a photo: onCreate builds the presenter and progress
 * view, onViewCreated wires each button to a presenter callback, and the presenter drives the
 * screen back through the AddPhotoContracts.View methods to relabel buttons, show progress, set or
 * clear the photo and navigate. A photo is chosen in SelectPhotoActivity: openPhotoChooser starts
 * it for a result, and onActivityResult passes the extracted request to the presenter. The
 * presenter's photoUploadRequest is the state shared across recreation; it is written into the
 * saved-state bundle field by field and rebuilt in onViewStateRestored. The presenter exists only
 * if an activity was attached in onCreate, so every call to it is null-safe.
 */
package com.rensavik.android.features.onboarding.photo_add

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.commons.components.ProgressButton
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressView
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressViewImpl
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.features.onboarding.animateTransition
import com.rensavik.android.features.onboarding.getSplashActivity
import com.rensavik.android.features.onboarding.photo_interactors.PhotoInteractorInterface
import com.rensavik.android.features.onboarding.photo_select.SelectPhotoActivity
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.views.BezelImageView
import java.io.File
import kotlin.math.abs

class AddPhotoFragment : BaseFragment(R.layout.fragment_onboarding_add_photo), AddPhotoContracts.View {

    companion object {
        fun build(): AddPhotoFragment {
            return AddPhotoFragment()
        }
    }

    /**
     * Created in onCreate together with the presenter; if no activity was attached it stays null
     * and the dialog methods do nothing.
     */
    private var progressView: ProgressView? = null

    /**
     * Set in onCreate and destroyed and cleared in onDestroy; because every callback uses a safe
     * call, clicks that arrive after onDestroy are ignored.
     */
    var presenter: AddPhotoPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            progressView = ProgressViewImpl(it)
            presenter = AddPhotoPresenter(this, SimpleDi.horneClient(it), SimpleDi.router(it), SimpleDi.photoInteractor(it), SimpleDi.fullMemberInteractor(it))
        }
    }

    /**
     * Each view is looked up on its own and skipped if missing; the inner lambda is invoked at
     * once, so each text is set exactly once.
     */
    override fun configureView(name: String, age: String, email: String) {
        requireView().findViewById<TextView>(R.id.nameTextView)?.let { { it.text = name }() }
        requireView().findViewById<TextView>(R.id.ageTextView)?.let { { it.text = age }() }
        requireView().findViewById<TextView>(R.id.emailTextView)?.let { { it.text = email }() }
    }

    /**
     * The presenter is destroyed while the reference is still held, then dropped so later
     * callbacks reach nothing; super runs last.
     */
    override fun onDestroy() {
        presenter?.destroy()
        presenter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            presenter?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.skipButton).setOnClickListener {
            it.clickAnim()
            presenter?.onSkipClicked()
        }

        configureRemoveButton()
        configurePrimaryButton()
        configureSecondaryButton()
        // Runs after the three configure calls, so any labels the presenter sets through the view
        // callbacks are not overwritten by the defaults those calls apply.
        presenter?.configureView()

        requireView().findViewById<TextView>(R.id.footerLinkTextView).setOnClickListener {
            it.clickAnim()
            presenter?.onReadRulesClicked()
        }

    }

    private fun configureRemoveButton() {
        requireView().findViewById<AppCompatImageView>(R.id.removeImageView)?.let {
            it.setOnClickListener {
                it.clickAnim()
                presenter?.onRemovePhotoClicked()
            }
        }
    }

    /**
     * The primary button starts as the add-photo label; setPrimaryButtonToContinue and
     * setPrimaryButtonToAddPhoto switch it later, and the click only reports to the presenter,
     * which decides what it means.
     */
    private fun configurePrimaryButton() {
        requireView().findViewById<ProgressButton>(R.id.primaryButton)?.let {
            it.setText(getString(R.string.onboarding_add_photo_button_add))
        }
        requireView().findViewById<ProgressButton>(R.id.primaryButton)?.let {
            it.setButtonClickListener {
                presenter?.onPrimaryButtonClicked()
            }
        }
    }

    /**
     * Request code 0 is passed, but onActivityResult checks only the result code; the transition
     * animation is applied after the activity is started.
     */
    override fun openPhotoChooser() {
        startActivityForResult(Intent(context, SelectPhotoActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP), 0)

        activity?.animateTransition()
    }
    private fun configureSecondaryButton() {
        requireView().findViewById<Button>(R.id.secondaryButton)?.let {
            it.setText(R.string.onboarding_add_photo_button_later)
        }
        requireView().findViewById<Button>(R.id.secondaryButton)?.let {
            it.setOnClickListener {
                it.clickAnim()
                presenter?.onSecondaryButtonClicked()
            }
        }
    }

    override fun showProgressDialog() {
        progressView?.showProgressDialog("")
    }

    override fun hideProgressDialog() {
        progressView?.dismissProgressDialog("")
    }

    /**
     * Besides the spinner on the primary button, the secondary button is disabled so a second
     * action cannot start while one runs; hideProgress undoes both.
     */
    override fun showProgress() {
        requireView().findViewById<ProgressButton>(R.id.primaryButton)?.showProgress()
        requireView().findViewById<Button>(R.id.secondaryButton)?.isEnabled = false
    }

    override fun hideProgress() {
        requireView().findViewById<ProgressButton>(R.id.primaryButton)?.hideProgress()
        requireView().findViewById<Button>(R.id.secondaryButton)?.isEnabled = true
    }

    override fun navigateToNextScreen() {
        getSplashActivity()?.navigateToStayUpToDateFragment()
    }

    override fun showGenericError() {
        getSplashActivity()?.showGenericErrorDialog()

    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * Refreshes the screen from the presenter each time the fragment resumes, including on return
     * from SelectPhotoActivity.
     */
    override fun onResume() {
        super.onResume()
        presenter?.updateView()
    }

    override fun setSecondaryButtonToChangePhoto() {
        requireView().findViewById<Button>(R.id.secondaryButton)?.let {
            it.setText(R.string.onboarding_add_photo_button_change)
        }
    }

    override fun setSecondaryButtonToDoItLater() {
        requireView().findViewById<Button>(R.id.secondaryButton)?.let {
            it.setText(R.string.onboarding_add_photo_button_later)
        }
    }

    override fun setPrimaryButtonToContinue() {
        requireView().findViewById<ProgressButton>(R.id.primaryButton)?.let {
            it.setText(getString(R.string.onboarding_add_photo_button_continue))
        }
    }

    override fun setPrimaryButtonToAddPhoto() {
        requireView().findViewById<ProgressButton>(R.id.primaryButton)?.let {
            it.setText(getString(R.string.onboarding_add_photo_button_add))
        }
    }

    /**
     * Nothing is saved when no request exists; the keys written here must match the ones read in
     * onViewStateRestored exactly, including "originalWith".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter?.photoUploadRequest?.let { request ->
            outState.putSerializable(
                "file",
                request.file
            )
            outState.putBoolean(
                "isProfilePhoto",
                request.isProfilePhoto
            )
            outState.putBoolean(
                "isPublic",
                request.isPublic
            )
            outState.putParcelable(
                "profileRect",
                request.profileRect
            )
            outState.putParcelable(
                "avatarRect",
                request.avatarRect
            )
            outState.putInt(
                "originalWith",
                request.originalWidth
            )
            outState.putInt(
                "originalHeight",
                request.originalHeight
            )

        }
        // The request entries are added before super, so they are part of the bundle the framework
        // stores.
        super.onSaveInstanceState(outState)

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)


        // A request is rebuilt only when the "file" entry is a File, which happens only if one was
        // saved; both rects are cast without a null check because they are saved alongside the
        // file.
        savedInstanceState?.let { bundle ->
            (bundle.getSerializable("file") as? File)?.let { file ->
                presenter?.let {
                    it.photoUploadRequest =
                        PhotoInteractorInterface.PhotoUploadRequest(
                            file = file,
                            isProfilePhoto = bundle.getBoolean("isProfilePhoto"),
                            isPublic = bundle.getBoolean("isPublic"),
                            profileRect = bundle.getParcelable<Parcelable>("profileRect") as Rect,
                            avatarRect = bundle.getParcelable<Parcelable>("avatarRect") as Rect,
                            originalWidth = bundle.getInt("originalWith"),
                            originalHeight = bundle.getInt("originalHeight")

                        )
                }
            }
            // Runs whenever a saved bundle exists, whether or not a request was restored, so the
            // view matches the presenter's state.
            presenter?.updateView()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // A cancelled chooser is ignored; if extract yields null for the returned data, the
        // presenter is not called either.
        if (resultCode == Activity.RESULT_OK) {
            SelectPhotoActivity.extract(data)?.let { request ->
                presenter?.onPhotoUploadRequest(request)
            }
        }
    }

    /**
     * Removes the remove-cross icon and puts back the add-photo drawable; both setPhoto overloads
     * set the cross again.
     */
    override fun clearPhoto() {
        requireView().findViewById<AppCompatImageView>(R.id.removeImageView)?.setImageBitmap(null)
        requireView().findViewById<BezelImageView>(R.id.photoImageView)?.let {
            it.setImageResource(R.drawable.ic_onboarding_add_photo)
        }
    }



    /**
     * Only acts when isValid() holds; the whole file is decoded, then cropped to avatarRect.
     */
    override fun setPhoto(photoUploadRequest: PhotoInteractorInterface.PhotoUploadRequest) {
        if (isValid()) {
            val path = photoUploadRequest.file.path
            val rect = photoUploadRequest.avatarRect
            val left = rect.left
            val top = rect.top
            // Example: avatarRect (left 100, top 50, right 400, bottom 350) gives a 300 by 300
            // crop starting at (100, 50); abs keeps the size positive even for a reversed rect,
            // but the origin always comes from left and top.
            val width = abs(rect.right - rect.left)
            val height = abs(rect.bottom - rect.top)


            // Show only the avatar crop of the chosen image
            val bitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(path) ?: return, left, top, width, height)
            requireView().findViewById<BezelImageView>(R.id.photoImageView)?.let {
                it.setImageBitmap(bitmap)
            }
            requireView().findViewById<AppCompatImageView>(R.id.removeImageView)?.setImageResource(R.drawable.delete_cross)

        }
    }

    /**
     * Loads the image asynchronously through Glide, showing the logo placeholder until it arrives;
     * the remove-cross is set only when a context is available.
     */
    override fun setPhoto(path: String?) {
        if (isValid()) {
            requireView().findViewById<BezelImageView>(R.id.photoImageView)?.let {
                context?.let { context ->
                    GlideApp
                        .with(context)
                        .load(path)
                        .placeholder(R.drawable.ic_hornet_logo)
                        .into(it)
                    requireView().findViewById<AppCompatImageView>(R.id.removeImageView)?.setImageResource(R.drawable.delete_cross)
                }
            }
        }
    }
}

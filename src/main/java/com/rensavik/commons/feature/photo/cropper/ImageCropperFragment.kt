/*
 * Runs a one- or two-step photo crop inside ImagePickerActivity. After the first layout, it reads
 * the image file's pixel size and EXIF orientation, shows the image in the cropper view, and picks
 * a portrait or square frame. Each continue press stores the current crop rectangle, portrait
 * first and then square. Once no rectangle is left to take, onCropCompleted either waits for one
 * more press or at once returns the file, both rectangles and the upright size to the activity as
 * a RESULT_OK intent.
 */
package com.rensavik.commons.feature.photo.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.rensavik.commons.R
import com.rensavik.commons.databinding.ImageCropperFragmentBinding
import com.rensavik.commons.feature.photo.component.PhotoCropperFrameType
import java.io.File

class ImageCropperFragment : Fragment() {

    private var file: File? = null

    private var avatarRectRequired = true
    private var profileRectRequired = true
    private var confirmationRequired = true
    private var confirmationLabel: String? = null

    /**
     * Crop rectangles taken from the cropper view in order, profileRect first; each stays null
     * until its step runs, and a skipped step leaves it null in the result.
     */
    private var avatarRect: Rect? = null
    private var profileRect: Rect? = null
    /**
     * Never changes from true, so every check on profilePhotoUpload reduces to its other operand.
     */
    private val profilePhotoUpload = true
    /**
     * Upright pixel size set by the global layout step; both stay 0 when decoding or the EXIF read
     * fails.
     */
    private var originalHeight: Int = 0
    private var originalWidth: Int = 0

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var viewBinding: ImageCropperFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        file = args?.getSerializable(KEY_INTENT_IMG_FILE) as? File
        // The true fallback applies only when arguments is null; a present bundle that lacks the
        // key gives false from getBoolean, which skips that step.
        avatarRectRequired = args?.getBoolean(KEY_AVATAR_REQUIRED) ?: true
        profileRectRequired = args?.getBoolean(KEY_PROFILE_REQUIRED) ?: true
        confirmationRequired = args?.getBoolean(KEY_CONFIRMATION_REQUIRED) ?: true
        confirmationLabel = args?.getString(KEY_CONFIRMATION_LABEL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.image_cropper_fragment, container, false)
                as ImageCropperFragmentBinding
        return viewBinding.root
    }

    /**
     * With confirmation on, the continue button is relabelled and its listener replaced, so the
     * next press finishes instead of taking another crop.
     */
    private fun onCropCompleted() {
        if (confirmationRequired) {
            if (!confirmationLabel.isNullOrBlank()) {
                viewBinding.continueButton.text = confirmationLabel
            }
            viewBinding.continueButton?.setOnClickListener { completeImageCropping() }
        } else {
            completeImageCropping()
        }
    }

    fun completeImageCropping() {
        val activity = activity
        // Hosted by any other activity, this does nothing and no result is set.
        if (activity is ImagePickerActivity) {
            // Throws when no file argument was given.
            val imageFile = file!!
            val profileRect = profileRect
            val avatarRect = avatarRect
            val isProfilePhoto = profilePhotoUpload
            val originalWidth = originalWidth
            val originalHeight = originalHeight
            // KEY_IS_PUBLIC is always true, and rectangles are null for steps that were not
            // required.
            val resultIntent = Intent()
                .putExtra(KEY_INTENT_IMG_FILE, imageFile)
                .putExtra(KEY_IS_PROFILE_PHOTO, isProfilePhoto)
                .putExtra(KEY_IS_PUBLIC, true)
                .putExtra(KEY_PROFILE_RECT, profileRect)
                .putExtra(KEY_AVATAR_RECT, avatarRect)
                .putExtra(KEY_ORIGINAL_WIDTH, originalWidth)
                .putExtra(KEY_ORIGINAL_HEIGHT, originalHeight)
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancel sets no result here and defers to the activity's back handling.
        viewBinding.cancelButton?.setOnClickListener {
            activity?.onBackPressed()
        }

        viewBinding.continueButton?.setOnClickListener {
            // Presses before the cropper has a bitmap or a resource id are ignored.
            if (!(viewBinding.cropperView!!.bitmap == null && viewBinding.cropperView!!.bitmapResId == null)) {
                // First step: capture the portrait rectangle, then switch the same view to a
                // square frame for the avatar. With both flags true, press one stores profileRect,
                // press two stores avatarRect, and with confirmation a third press finishes.
                if (profileRect == null && profilePhotoUpload && profileRectRequired) {
                    profileRect = viewBinding.cropperView!!.getCropRect()
                    viewBinding.cropperView!!.setAspectRatio(PhotoCropperFrameType.SQUARE)
                    viewBinding.cropperView!!.animateNextCrop()

                    viewBinding.headerTextView?.setText(R.string.avatar)
                } else {
                    // When the avatar is not required or already stored, a press goes straight to
                    // onCropCompleted.
                    if (avatarRect == null && avatarRectRequired) {
                        avatarRect = viewBinding.cropperView!!.getCropRect()
                        onCropCompleted()
                    } else {
                        onCropCompleted()
                    }
                }
            }
        }

        viewBinding.cropperView?.let { cropperView ->
            cropperView.
                viewTreeObserver?.
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener first makes this body run once, after the view has
                        // its first layout size.
                        if (viewBinding.cropperView?.viewTreeObserver?.isAlive == true) {
                            viewBinding.cropperView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            val imageFile = file

                            val options = BitmapFactory.Options()
                            // Only width and height are filled in; no pixels are decoded.
                            options.inJustDecodeBounds = true

                            try {
                                BitmapFactory.decodeFile(imageFile!!.absolutePath, options)

                                val exif = ExifInterface(imageFile.absolutePath)
                                // A missing orientation tag throws here and is handled by the
                                // catch below.
                                val orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION)!!

                                // For example, 4000x3000 bounds give originalWidth 3000 and
                                // originalHeight 4000 for ROTATE_90 or ROTATE_270, and keep 4000x3000
                                // for NORMAL, ROTATE_180 or any other value.
                                when (orientation.toInt()) {
                                    ExifInterface.ORIENTATION_ROTATE_90,
                                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                                        originalWidth = options.outHeight
                                        originalHeight = options.outWidth
                                    }
                                    ExifInterface.ORIENTATION_NORMAL,
                                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                                        originalWidth = options.outWidth
                                        originalHeight = options.outHeight
                                    }
                                    else -> {
                                        originalWidth = options.outWidth
                                        originalHeight = options.outHeight
                                    }
                                }
                            } catch (e: Exception) {
                                // Original dimensions stay unset when the file or its EXIF orientation can't be read.
                            }
                            // The frame is hidden only when neither rectangle is wanted.
                            viewBinding.cropperView!!.hideCropFrame = !profileRectRequired && !avatarRectRequired
                            viewBinding.cropperView!!.setImage(file!!.path)

                            // Sets the first step: portrait if the profile rectangle is wanted,
                            // square for an avatar-only crop, otherwise completes with no crop at
                            // all.
                            if (profilePhotoUpload &&
                                profileRectRequired
                            ) {
                                viewBinding.cropperView!!.setAspectRatio(PhotoCropperFrameType.PORTRAIT)
                                viewBinding.headerTextView?.visibility = View.VISIBLE
                                viewBinding.headerTextView?.setText(R.string.portrait_photo)
                            } else if (avatarRectRequired) {
                                viewBinding.cropperView!!.setAspectRatio(PhotoCropperFrameType.SQUARE)
                                viewBinding.headerTextView?.visibility = View.INVISIBLE
                            } else {
                                viewBinding.headerTextView?.visibility = View.INVISIBLE
                                onCropCompleted()
                            }
                        }
                    }
                })
        }
    }

    companion object {
        /**
         * Keys shared by the arguments bundle and the result intent; senders and readers must use
         * these same strings.
         */
        const val KEY_INTENT_IMG_FILE = "file"
        const val KEY_AVATAR_REQUIRED = "avatar_required"
        const val KEY_PROFILE_REQUIRED = "profile_required"
        const val KEY_CONFIRMATION_REQUIRED = "confirmation_required"
        const val KEY_CONFIRMATION_LABEL = "confirmation_label"
        const val KEY_IS_PROFILE_PHOTO = "isProfilePhoto"
        const val KEY_IS_PUBLIC = "isPublic"
        const val KEY_PROFILE_RECT = "profileRect"
        const val KEY_AVATAR_RECT = "avatarRect"
        const val KEY_ORIGINAL_WIDTH = "originalWith"
        const val KEY_ORIGINAL_HEIGHT = "originalHeight"
    }
}

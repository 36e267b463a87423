/*
 * Run from FragmentImageCropper's main-thread post, this reveals the container and packs the
 * upload flags, mode and file into the crop fragment's arguments. It then wires a
 * CropFragmentListener with the shared API client and adds the fragment under back stack name
 * "crop" for later popping.
 */
package com.rensavik.android.commons

import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment
import com.rensavik.android.net.HornetApiClientImpl
import java.io.File

class ShowCropFragmentRunnable(
    private val view: FragmentImageCropperView,
    private val isPrimaryPhoto: Boolean,
    private val mode: Int,
    private val file: File
) : Runnable { override fun run() {

    view.showCropFragmentContainer()

    val builder = ProfilePhotoCropFragment.Builder()
    builder.args.putBoolean("profilePhotoUpload", true)
    builder.args.putBoolean("isPrimaryPhoto", isPrimaryPhoto)
    builder.args.putInt("mode", mode)
    builder.args.putSerializable("file", file)

    val cropFragment = ProfilePhotoCropFragment()
    cropFragment.arguments = builder.args
    cropFragment.listener =
        CropFragmentListener(view, cropFragment, HornetApiClientImpl.getInstance(view.getBaseContext()))

    // commitAllowingStateLoss lets the add proceed after state is saved, where a plain commit
    // would throw.
    view.getSupportFragmentManager()
        .beginTransaction()
        .add(view.cropFragmentContainerResId, cropFragment)
        .addToBackStack("crop")
        .commitAllowingStateLoss()
}
}

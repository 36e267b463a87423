/*
 * Handles crop fragment callbacks for a FragmentImageCropperView. Crop completion only hides the
 * container. Upload start shows the "cropImage" progress task and subscribes a
 * PhotoUploadStartedObserver on the main thread, and that observer does the cleanup. Cancel posts
 * a PhotoUploadCancelledRunnable to the main looper, which does the same cleanup plus a back stack
 * pop.
 */
package com.rensavik.android.commons

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment
import com.rensavik.android.models.net.response.PhotoUploadResult
import com.rensavik.android.net.HornetApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleCache

class CropFragmentListener(
    private val view: FragmentImageCropperView,
    private val cropFragment: ProfilePhotoCropFragment,
    client: HornetApiClient) : ProfilePhotoCropFragment.OnPhotoUploadedListener {

    private val client: HornetApiClient = client

    override fun onPhotoCropComplete(rect: Rect, rotation: Int, scaleFactor: Int) {
        view.hideCropFragmentContainer()
    }

    override fun onPhotoUploadStarted(uploadObservable: SingleCache<PhotoUploadResult>) {
        // The "cropImage" name must match the task both cleanup paths dismiss, or the dialog stays
        // shown.
        view.showProgressDialog("cropImage")
        uploadObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(PhotoUploadStartedObserver(view, cropFragment, client)
        )
    }

    override fun onPhotoUploadCancelled(cropFragment: Fragment) {
        Looper.getMainLooper()?.let { Handler(it).postDelayed(PhotoUploadCancelledRunnable(view), 0) }
    }
}

/*
 * Carries out the photo edits offered by the profile editor's photo menus: switching a photo
 * between public and private, deleting it, and the small scale animations around the menu. Each
 * server action shows a progress dialog under a task key and calls the server. On success it
 * updates the session kernel's public and private lists, refreshes the cached profile and redraws
 * both photo lists. Failures go through onError with the same key so that dialog can be dismissed.
 * Making a photo private or public is gated by canAddMorePhotos, and a refusal opens the
 * unlimited_photos paywall instead.
 */
package com.rensavik.android.commons

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.guys.commons.CacheHelper
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.discover.guys.profile.edit.abstracts.OnAnimationEndListener
import com.rensavik.android.features.onboarding.photo_interactors.PhotoInteractor
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.product.currency.isNotExpired
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.member_repo.FullMemberInteractor
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.utils.helpers.isValid
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException

class EditImageDialogHelper constructor(val view: EditImageDialogView, val client: HornetApiClient = HornetApiClientImpl.getInstance(view.activity)) {

    companion object {
        @JvmStatic
        fun findPhotoWrapper(list: ArrayList<PhotoWrapper>, photoId: Long): PhotoWrapper? {
            for (photoWrapper in list) {
                if (photoWrapper.photo.id == photoId)
                    return photoWrapper
            }
            return null
        }
    }

    /**
     * Built on first access with no locking, so reads must come from one thread; it opens the
     * paywall and purchase screens when canAddMorePhotos refuses.
     */
    val router by lazy(LazyThreadSafetyMode.NONE) { object: BaseRouter(view.activity) { } }
    /**
     * Holds the server subscriptions started here and by the profile photo update in
     * PhotoOptionsClickListener.
     */
    val compositeDisposable = CompositeDisposable()
    val photoInteractor: PhotoInteractor = PhotoInteractor(client)

    @SuppressLint("CheckResult")
    fun makePhoto(isMadePublic: Boolean, photoId: Long, callback: (Long) -> Unit) {
        val task: String = "makePhotoTask"
        view.showProgressDialog(task)
        compositeDisposable.add(client
            .changePhotoMode(photoId.toString(), isMadePublic).observeOn(AndroidSchedulers.mainThread()).subscribe({
                view.onEditPhotosCompleted()
                // The session and cache follow the server even when the activity is gone.
                callback(photoId)

                // Only the dismissal and redraw need a live activity, and the cast means view must
                // be an EditProfileActivity.
                if (view.activity.isValid()) {
                    var frag = view as EditProfileActivity

                    frag.dismissProgressDialog(task)
                    frag.setPublicPhotos()
                    frag.setPrivatePhotos()
                }
            }) { error ->
                onError(task, error)
            })
    }

    /**
     * The limit is checked against the current private count: with 3 private photos
     * canAddMorePhotos(3) passes by count alone, while with 4 it needs a premium session or an
     * unexpired unlimited_photos entitlement.
     */
    fun makePhotoPrivateAction(photoId: Long) {
        Analytics.log(EventIn.MyProfile.TapOnMakePrivate())
        if (canAddMorePhotos(client.sessionKernel.privatePhotos.size)) {
            val task = "makePhotoTask"
            view.showProgressDialog(task)
            makePhoto(false, photoId) {
                // The wrapper is looked up in the public list; if it is missing the lists stay as
                // they are, but the cached profile is still refreshed.
                val photoWrapper = findPhotoWrapper(client.sessionKernel.publicPhotos, photoId)
                if (photoWrapper != null) {
                    val photo: PhotoWrapper.Photo? = photoWrapper.photo

                    if (photo != null) {
                        val publicPhotos = client.sessionKernel.publicPhotos
                        val privatePhotos = client.sessionKernel.privatePhotos

                        // Removing from the public list before appending to the private one keeps
                        // the photo out of the public list once it is private; updatePhotos then
                        // stores both lists in the kernel.
                        publicPhotos.remove(photoWrapper)
                        photo.setIsPublic(false)
                        privatePhotos.add(photoWrapper)

                        client.sessionKernel.updatePhotos(publicPhotos, privatePhotos)
                    }
                }

                CacheHelper.updateMyCachedProfile(view.activity)
            }
        } else {
            // Over the limit, the paywall is opened with a block that opens the premium purchase
            // screen tagged with the source action.
            router.openDynamicPayWall("unlimited_photos") {
                router.openPurchasePremium("Photos tapMakePrivate")
            }
        }
    }

    /**
     * Deletes through photoInteractor, which receives the success Runnable and an error Consumer.
     * On success the cached profile is refreshed, the photo is removed from the session, the tile
     * v shrinks, and both lists are redrawn when the animation ends.
     */
    fun deletePhotoAction(photoId: Long, v: View) {
        val callback = Runnable {
            CacheHelper.updateMyCachedProfile(view.activity)
            client.sessionKernel.removePhoto(photoId)
            if (view.activity.isValid()) {
                var activity = view as EditProfileActivity
                activity.dismissProgressDialog("deletePhoto")
                // ANIMATE THE DELETE
                val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.shrink)
                animation.setAnimationListener(OnAnimationEndListener {
                    // THIS CODE MUST BE IN AN ANIMATION END
                    view.setPrivatePhotos()
                    view.setPublicPhotos()
                })
                v.startAnimation(animation)
            }
            (view as EditProfileActivity).shouldRereshProfile = true
        }

        val task: String = "deletePhoto"
        debug(task)
        Analytics.log(EventIn.MyProfile.TapOnDeletePhoto())
        view.showProgressDialog(task)
        photoInteractor.deletePhoto(photoId, callback, Consumer { error ->
            onError(task, error)
        })
    }

    /**
     * Receives the task key of the failed action so the matching progress dialog is the one
     * dismissed.
     */
    fun onError(task: String, error: Throwable) {
        var err = error
        // A 404 reloads the member's photos and redraws both lists. If that reload fails, the
        // original error, not the reload error, is reported and the generic error is shown.
        if (error is HttpException && error.code() == 404) {
            FullMemberInteractor(view.activity).getMyPhotos(onComplete = {
                if (view.activity.isValid()) {
                    // A successful reload with no valid activity does nothing further.
                    var frag = view as EditProfileActivity
                    frag.dismissProgressDialog(task)
                    frag.setPrivatePhotos()
                    frag.setPublicPhotos()
                }
            }, onError = { e ->
                Crashlytics.logException(err)
                view.dismissProgressDialog(task)
                view.showError(null)
            })
        } else {
            // Any other failure, HTTP or not, is logged and answered with the generic error at
            // once.
            Crashlytics.logException(error)
            view.dismissProgressDialog(task)
            view.showError(null)
        }
    }

    fun getString(resId: Int): String {
        return view.activity.getString(resId)
    }

    /**
     * Grows v from 94% to full size about its center over the platform's short animation time;
     * fillAfter keeps the end scale, reversing scaleOutView.
     */
    fun scaleInView(v: View) {
        val anim = ScaleAnimation(0.94f, 1f, 0.94f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.fillAfter = true
        anim.duration = view.activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        anim.interpolator = AccelerateDecelerateInterpolator()
        v.startAnimation(anim)
    }

    /**
     * Shrinks v to 94% about its center, and fillAfter holds it there until scaleInView restores
     * it.
     */
    fun scaleOutView(v: View) {
        val anim = ScaleAnimation(1.0f, 0.94f, 1.0f, 0.94f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.fillAfter = true
        anim.duration = view.activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        anim.interpolator = AccelerateDecelerateInterpolator()
        v.startAnimation(anim)
    }

    /**
     * Callers pass the size of the list the photo would join. For example, 4 with no premium falls
     * through to the entitlement check, and premium without a session is not enough on its own.
     */
    fun canAddMorePhotos(maxFreePhotos: Int): Boolean {
        //Check to see if the user can add more photos.

        val sessionKernelCopy = client.sessionKernel
        // onResume runs on the kernel before its session is read, the same order used before
        // session!! in PhotoOptionsClickListener.
        sessionKernelCopy.onResume()
        val sessionCopy = sessionKernelCopy.session

        //Premium members with a session can always add photos.
        if (sessionCopy != null && SimpleDi.hasPremium) return true

        //Below 4 photos, more can be added.
        if (maxFreePhotos < 4) return true

        //From 4 photos on, more can only be added with an unexpired unlimited photos entitlement.
        return SimpleDi.getEntitlement("unlimited_photos").isNotExpired()
    }
}

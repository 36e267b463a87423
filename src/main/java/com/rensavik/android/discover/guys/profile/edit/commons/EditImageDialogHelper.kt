/*
 * Runs the tap menus for the user's own main, public and private photos and carries out the chosen
 * action through the API client, keeping the session's public and private photo lists in step.
 * Each menu shrinks the tapped view while it is open. A choice flows through an analytics call,
 * sometimes a premium photo-limit check, then a request that shows a progress dialog keyed by a
 * task string; on success the session lists change and the view redraws. Failures go to onError,
 * which on HTTP 404 reloads the photos instead of showing an error.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

import android.content.res.Resources
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation

import androidx.appcompat.app.AlertDialog

import com.rensavik.android.R
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.guys.commons.CacheHelper
import com.rensavik.android.discover.guys.profile.edit.EditProfileAnalytics
import com.rensavik.android.discover.guys.profile.edit.abstracts.OnAnimationEndListener
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.repositories.member_repo.FullMemberInteractor
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.helpers.isValid

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.net.HttpURLConnection
import retrofit2.HttpException

/**
 * The client defaults to the shared instance for the view's activity; another client can be passed
 * in instead.
 */
class EditImageDialogHelper(val view: EditImageDialogView, val client: HornetApiClient = HornetApiClientImpl.getInstance(view.activity)) {
    /**
     * Holds the photo-slot update subscription; the field is public, so the owner can dispose it.
     */
    val compositeDisposable = CompositeDisposable()
    val resources: Resources
        get() = view.activity.resources

    /**
     * Indices follow the order of the items array in showActionDialogForMainPhoto, so reordering
     * that array means changing these values.
     */
    private val MAKE_MAIN_PHOTO_PRIVATE = 0
    private val DELETE_MAIN_PHOTO = 1

    /**
     * Indices for the public-photo menu, in items-array order; MAKE_PHOTO_PUBLIC and
     * DELETE_PHOTO_PRIVATE below match the private-photo menu.
     */
    private val MAKE_PROFILE_PHOTO = 0
    private val MAKE_PHOTO_PRIVATE = 1
    private val DELETE_PHOTO = 2
    private val MAKE_PHOTO_PUBLIC = 0
    private val DELETE_PHOTO_PRIVATE = 1
    fun getString(resId: Int): String = view.activity.getString(resId)
    /**
     * The main photo's menu has no make-profile-photo item, so its indices differ from the public
     * menu's.
     */
    fun showActionDialogForMainPhoto(photoId: Long, photoView:View) {
        // Shrinks the view now; the dismiss listener grows it back, and choosing an item also
        // dismisses the dialog, so the view is restored on every path.
        photoView.scaleOutView()
        AlertDialog.Builder(view.activity)
            .setItems(arrayOf(getString(R.string.profile_edit_make_photo_private), getString(R.string.profile_edit_delete_photo)))
            { dialog, which ->
                when (which) {
                    MAKE_MAIN_PHOTO_PRIVATE -> makePhotoPrivateAction(photoId)
                    DELETE_MAIN_PHOTO -> deletePhotoAction(photoId, photoView)
                }
            }
            .setOnDismissListener { photoView.scaleInView() }
            .show()
    }

    fun showActionDialogForPublicPhotos(photoId: Long, photoView: View) {
        photoView.scaleOutView()
        AlertDialog.Builder(view.activity)
            .setItems(arrayOf(getString(R.string.profile_edit_make_profile_photo), getString(R.string.profile_edit_make_photo_private), getString(R.string.profile_edit_delete_photo)))
            { dialog, which ->
                when (which) {
                    MAKE_PROFILE_PHOTO -> makeProfilePhotoAction(photoId)
                    MAKE_PHOTO_PRIVATE -> makePhotoPrivateAction(photoId)
                    DELETE_PHOTO -> deletePhotoAction(photoId, photoView)
                }
            }
            .setOnDismissListener { photoView.scaleInView() }
            .show()
    }

    /**
     * The photo is reordered and stored in the session first, and only then are the photo slots
     * sent to the server.
     */
    private fun makeProfilePhotoAction(photoId: Long) {
        EditProfileAnalytics.tapOnSetAsProfilePhoto()
        val photos = makeProfilePhoto(photoId)
        syncPublicPhotos(photos)
        updatePhotoAfterMakingProfile()
    }

    private fun makePhotoPrivateAction(photoId: Long) {
        EditProfileAnalytics.tapOnMakePrivate()
        // The limit is checked against the album the photo moves into, here the private one.
        if (canAddMorePhotos(client.sessionKernel.privatePhotos.size)) {
            makePhotoPrivate(photoId)
        } else {
            navigateToPremiumScreen("Photos tapMakePrivate")
        }
    }

    fun showActionDialogForPrivatePhotos(photoId: Long, photoView: View) {
        photoView.scaleOutView()
        AlertDialog.Builder(view.activity)
            .setItems(arrayOf(getString(R.string.profile_edit_make_photo_public), getString(R.string.profile_edit_delete_photo)))
            { dialog, which ->
                when (which) {
                    MAKE_PHOTO_PUBLIC -> makePhotoPhotoPublicAction(photoId)
                    DELETE_PHOTO_PRIVATE -> deletePhotoAction(photoId, photoView)
                }
            }
            .setOnDismissListener { photoView.scaleInView() }
            .show()
    }

    private fun makePhotoPhotoPublicAction(photoId: Long) {
        // Here analytics is logged only when the move is allowed, while makePhotoPrivateAction
        // logs before its check.
        if (canAddMorePhotos(client.sessionKernel.publicPhotos.size)) {
            EditProfileAnalytics.tapOnMakePublic()
            makePhotoPublic(photoId)
        } else {
            navigateToPremiumScreen("Photos tapMakePublic")
        }
    }

    fun deletePhotoAction(photoId: Long, photoView: View) {
        // The callback runs on the main thread after the server confirms; the cached profile is
        // refreshed before the photo leaves the session.
        deletePhoto(photoId) {
            CacheHelper.updateMyCachedProfile(view.activity)
            onDeletePhotoCompleted(photoId, photoView)
        }
    }

    private fun onDeletePhotoCompleted(photoId: Long, photoView: View) {
        // The session is updated even when the activity is no longer valid; only the UI work is
        // skipped.
        client.sessionKernel.removePhoto(photoId)
        if (view.activity.isValid()) {
            view.dismissProgressDialog(deletePhotoTask)
            val shrink = AnimationUtils.loadAnimation(view.activity, R.anim.shrink)
            // The albums are redrawn only after the shrink ends, so the animating view is not
            // replaced halfway.
            shrink.setAnimationListener(OnAnimationEndListener {
                view.setPrivatePhotos()
                view.setPublicPhotos()
            })
            photoView.startAnimation(shrink)
        }
    }

    private fun navigateToPremiumScreen(referrer: String) {
        PremiumMembershipUtils.showPremiumMembershipScreen(
                view.activity,
                PrefsDecorator(view.activity),
                Referrer(referrer),
                R.string.settings_premium_feature_unlimited_photos)
    }

    private fun getSession() = client.sessionKernel.session
    // Members without active premium may keep at most 4 photos in an album
    private fun canAddMorePhotos(currentPhotosCount: Int): Boolean {
        // With no session or no active premium it falls back to the count: 3 photos gives true, 4
        // gives false.
        if (getSession() != null && AATPresenter.premiumIsActive(getSession()!!)) return true
        return currentPhotosCount < 4
    }

    /**
     * Moves the matching photo to index 0 and marks it primary; for example [A, B, C] with C's id
     * becomes [C, A, B]. An unknown id returns the list unchanged.
     */
    private fun makeProfilePhoto(photoId: Long): ArrayList<PhotoWrapper> {
        val publics = getPublicPhotos()
        val wrap = findPhotoWrapper(publics, photoId)
        if (wrap != null) {
            publics.remove(wrap)
            wrap.photo.setPrimary(true)
            publics.add(0, wrap)
        }
        return publics
    }

    private fun getPrivatePhotos() = client.sessionKernel.privatePhotos
    private fun getPublicPhotos() = client.sessionKernel.publicPhotos

    private fun updatePhotoAfterMakingProfile() {
        view.showProgressDialog(updatePhotoTask)
        // Needs a non-null session because of the !! call; the request runs in the background and
        // its result is handled on the main thread.
        compositeDisposable.add(client.updatePhotoSlots(client.sessionKernel.session!!.profile.photos).completeInBackground()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (view.activity.isValid()) {
                        view.dismissProgressDialog(updatePhotoTask)
                        view.setPublicPhotos()
                    }
                }, { onError(it, updatePhotoTask) }))
    }

    private fun onError(throwable: Throwable, task: String) {
        // A 404 is handled by reloading the photos from the server and redrawing. The original
        // throwable is logged only if that reload also fails.
        if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            FullMemberInteractor(view.activity).getMyPhotos({
                if (view.activity.isValid()) {
                    view.dismissProgressDialog(task)
                    view.setPrivatePhotos()
                    view.setPublicPhotos()
                }
            }, {
                Crashlytics.logException(throwable)
                view.dismissProgressDialog(task)
                view.showError()
            })
        } else {
            Crashlytics.logException(throwable)
            view.dismissProgressDialog(task)
            view.showError()
        }
    }

    private fun syncPublicPhotos(photos: ArrayList<PhotoWrapper>) {
        client.sessionKernel.replacePublicPhotos(photos)
    }

    /**
     * Each key ties a showProgressDialog call to its matching dismissProgressDialog call, so a
     * request closes only its own dialog.
     */
    private val makePhotoTask = "makePhotoTask"
    private val updatePhotoTask = "updatePhotoTask"
    private val deletePhotoTask = "deletePhoto"
    private fun deletePhoto(photoId: Long, onDeleted: () -> Unit) {
        EditProfileAnalytics.tapOnDelete()
        view.showProgressDialog(deletePhotoTask)
        client.removePhoto(photoId.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onDeleted.invoke() }, { onError(it, deletePhotoTask) })
    }

    private fun View.scaleOutView() {
        // Scales from 100% to 94% around the view's centre; fillAfter keeps it shrunk until
        // scaleInView runs.
        val mAnimationSet = ScaleAnimation(1f, 0.94f, 1f, 0.94f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        mAnimationSet.fillAfter = true
        val duration = this@EditImageDialogHelper.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        mAnimationSet.duration = duration
        mAnimationSet.interpolator = AccelerateDecelerateInterpolator()
        startAnimation(mAnimationSet)
    }

    private fun View.scaleInView() {
        // The reverse of scaleOutView, from 94% back to 100% around the centre, using the same
        // short system duration.
        val mAnimationSet = ScaleAnimation(0.94f, 1f, 0.94f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        mAnimationSet.fillAfter = true
        val duration = this@EditImageDialogHelper.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        mAnimationSet.duration = duration
        mAnimationSet.interpolator = AccelerateDecelerateInterpolator()
        startAnimation(mAnimationSet)
    }

    private fun makePhotoPrivate(photoId: Long) {
        view.showProgressDialog(makePhotoTask)
        makePhoto(false, photoId = photoId) { onMakePhotoPrivateCompleted(it) }
    }

    private fun makePhotoPublic(photoId: Long) {
        view.showProgressDialog(makePhotoTask)
        makePhoto(true, photoId = photoId) { onMakePhotoPublicCompleted(it) }
    }

    /**
     * The completion callback moves the photo between session lists before the redraw, so
     * setPublicPhotos and setPrivatePhotos see the new lists. It runs even when the activity is no
     * longer valid.
     */
    private fun makePhoto(isPublic: Boolean, photoId: Long, onMakePhotoCompleted: (Long) -> Unit) {
        view.showProgressDialog(makePhotoTask)
        client.changePhotoMode(photoId.toString(), isPublic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onMakePhotoCompleted(photoId)
                    if (view.activity.isValid()) {
                        view.dismissProgressDialog(makePhotoTask)
                        view.setPublicPhotos()
                        view.setPrivatePhotos()
                    }
                }, { onError(it, makePhotoTask) })
    }

    private fun onMakePhotoPublicCompleted(photoId: Long) {
        // Moves the wrapper from the private list to the end of the public list, marks it public
        // and writes both lists back. If the id is not in the private list, only the cached
        // profile is refreshed.
        val privateWrapper = findPhotoWrapper(getPrivatePhotos(), photoId)
        if (privateWrapper != null && privateWrapper.photo != null) {
            val publicPhotos = getPublicPhotos()
            val privatePhotos = getPrivatePhotos()

            privatePhotos.remove(privateWrapper)
            privateWrapper.photo.setIsPublic(true)
            publicPhotos.add(privateWrapper)
            client.sessionKernel.updatePhotos(publicPhotos, privatePhotos)
        }
        CacheHelper.updateMyCachedProfile(view.activity);
    }

    private fun onMakePhotoPrivateCompleted(photoId: Long) {
        // Mirror of onMakePhotoPublicCompleted. Despite its name, privateWrapper is looked up in
        // the public list and moved to the end of the private list.
        val privateWrapper = findPhotoWrapper(getPublicPhotos(), photoId)
        if (privateWrapper != null && privateWrapper.photo != null) {
            val publicPhotos = getPublicPhotos()
            val privatePhotos = getPrivatePhotos()

            publicPhotos.remove(privateWrapper)
            privateWrapper.photo.setIsPublic(false)
            privatePhotos.add(privateWrapper)
            client.sessionKernel.updatePhotos(publicPhotos, privatePhotos)
        }
        CacheHelper.updateMyCachedProfile(view.activity);

    }

    /**
     * Linear scan that returns the first wrapper whose photo id matches, or null when none does.
     */
    private fun findPhotoWrapper(privatePhotos: ArrayList<PhotoWrapper>, photoId: Long): PhotoWrapper? {
        for (wrap in privatePhotos) {
            if (wrap.photo.id == photoId) {
                return wrap
            }
        }
        return null
    }
}

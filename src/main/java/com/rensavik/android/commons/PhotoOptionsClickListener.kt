/*
 * Turns a tap in a photo's options dialog into an edit, choosing the action from menuType and the
 * tapped index which. Make private and delete are handed to EditImageDialogHelper. Setting the
 * profile photo and making a photo public are carried out here against the helper's client and
 * session kernel. These use the helper's progress dialog, subscriptions, router and error
 * handling. Indices with no branch do nothing.
 */
package com.rensavik.android.commons

import android.content.DialogInterface
import android.view.View
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.discover.guys.commons.CacheHelper
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.reactivex.completeInBackground
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

// menuType 0: set as profile photo / make private / delete,
// 1: make private / delete, otherwise: make public / delete.
class PhotoOptionsClickListener constructor(val helper: EditImageDialogHelper, val photoId: Long, val view: View, val menuType: Int): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        when (menuType) {
            0 -> {
                val client = helper.client
                when (which) {
                    0 -> {
                        Analytics.log(EventIn.MyProfile.TapOnSetAsProfilePhoto())
                        // Setting the profile photo moves the wrapper to the front of the public
                        // list with isPrimary set; if it is absent, the list is stored back
                        // unchanged.
                        val publicPhotos = client.sessionKernel.publicPhotos
                        val photoWrapper: PhotoWrapper? = EditImageDialogHelper.findPhotoWrapper(publicPhotos, photoId)
                        if (photoWrapper != null) {
                            publicPhotos.remove(photoWrapper)
                            photoWrapper.photo.isPrimary = true
                            publicPhotos.add(0, photoWrapper)
                        }
                        client.sessionKernel.replacePublicPhotos(publicPhotos)
                        helper.view.showProgressDialog("updatePhotoTask")

                        val sessionKernel = client.sessionKernel
                        sessionKernel.onResume()
                        // The session must be non-null after onResume or the !! throws; its
                        // profile photos, read after replacePublicPhotos, are sent to
                        // updatePhotoSlots.
                        val photos = sessionKernel.session!!.profile.photos
                        // On success, only the public list is redrawn. A failure goes to
                        // helper.onError under the same task key so its dialog is dismissed.
                        helper.compositeDisposable.add(client.updatePhotoSlots(photos).completeInBackground()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                helper.view.dismissProgressDialog("updatePhotoTask")
                                helper.view.setPublicPhotos()
                            }) { throwable ->
                                helper.onError("updatePhotoTask", throwable)
                            })
                    }
                    1 -> {
                        helper.makePhotoPrivateAction(photoId)
                    }
                    2 -> {
                        helper.deletePhotoAction(photoId, view)
                    }
                }
            }
            1 -> {
                when (which) {
                    0 -> {
                        helper.makePhotoPrivateAction(photoId)
                    }
                    1 -> {
                        helper.deletePhotoAction(photoId, view)
                    }
                }
            }
            else -> {
                when (which) {
                    0 -> {
                        // Making public is gated by the public count. With 3 public photos it
                        // passes by count alone, and from 4 it needs a premium session or the
                        // unlimited_photos entitlement; otherwise the paywall opens.
                        if (helper.canAddMorePhotos(helper.client.sessionKernel.publicPhotos.size)) {
                            Analytics.log(EventIn.MyProfile.TapOnMakePublic())
                            helper.view.showProgressDialog("makePhotoTask")
                            helper.makePhoto(true, photoId) {
                                // After the server confirms, the wrapper moves from the private
                                // list to the end of the public list. The cached profile is
                                // refreshed even when the wrapper is not found.
                                val photoWrapper: PhotoWrapper? = EditImageDialogHelper.findPhotoWrapper(helper.client.sessionKernel.privatePhotos, photoId)
                                if (photoWrapper != null) {
                                    val photo: PhotoWrapper.Photo? = photoWrapper.photo
                                    photo?.let {
                                        val publicPhotos = helper.client.sessionKernel.publicPhotos
                                        val privatePhotos = helper.client.sessionKernel.privatePhotos

                                        privatePhotos.remove(photoWrapper)
                                        photo.setIsPublic(true)
                                        publicPhotos.add(photoWrapper)

                                        helper.client.sessionKernel.updatePhotos(publicPhotos, privatePhotos)
                                    }
                                }

                                CacheHelper.updateMyCachedProfile(helper.view.activity)
                            }
                        } else {
                            helper.router.openDynamicPayWall("unlimited_photos") {
                                helper.router.openPurchasePremium("Photos tapMakePublic")
                            }
                        }
                    }
                    1 -> {
                        helper.deletePhotoAction(photoId, view)
                    }
                }
            }
        }
    }
}

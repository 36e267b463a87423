/*
 * Logs analytics for taps on the photo-edit screen and turns failed photo requests into updates on
 * a ProfilePhotoGridView. The view is nullable and detachView clears it, so every view call goes
 * through a safe call and does nothing once detached. On a 404, onError reloads the member's
 * photos through FullMemberInteractor and resets the grid if that works. Any other error, or a
 * failed reload, is logged and shown as an error.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos

import android.content.Context

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.member_repo.FullMemberInteractor

import retrofit2.HttpException

class ProfilePhotoGridPresenter(val context: Context, var view: ProfilePhotoGridView?) {
        val client: HornetApiClientImpl = HornetApiClientImpl.getInstance(context)
        fun logDeletePhoto() = Analytics.log(EventIn.MyProfileEditPhotos.TapOnDelete())
        fun logEventMakeProfilePhoto() =
            Analytics.log(EventIn.MyProfileEditPhotos.TapOnSetAsProfilePhoto())

        /**
         * Only the exact string "Private" counts as private, so any other value, including a
         * different case, is logged as a make-public tap.
         */
        fun logChangePhotoGallery(newGallery: String) {
            if (newGallery == "Private") {
                Analytics.log(EventIn.MyProfileEditPhotos.TapOnMakePrivate())
            } else {
                Analytics.log(EventIn.MyProfileEditPhotos.TapOnMakePublic())
            }
        }

        fun detachView() {
            view = null
        }

        fun onError(throwable: Throwable) {
            // On a 404 the photos are reloaded instead of showing an error right away
            if (throwable is HttpException && throwable.code() == NOT_FOUND) {
                FullMemberInteractor(context).getMyPhotos(
                    {
                        view?.hideProgress(true)
                        view?.resetPhotos()
                    },
                    {
                        // The reload failed here, but the logged exception is the original 404,
                        // not the reload's own error.
                        Crashlytics.logException(throwable)
                        view?.hideProgress(false)
                        view?.showError()
                    }
                )
            } else {
                Crashlytics.logException(throwable)
                view?.hideProgress(false)
                view?.showError()
            }
        }

        companion object {
            const val NOT_FOUND = 404
        }
    }

/*
 * Uploads and deletes user photos through the API client and reports each result to
 * caller-supplied callbacks on the Android main thread. uploadPhoto unpacks the request and hands
 * it to execute. execute picks the profile or feed upload call by the request's profile flag, then
 * passes the new photo's id to onSuccess. deletePhoto removes the photo on the server and then
 * from the client's session cache; a not-found response also counts as success.
 */
package com.rensavik.android.features.onboarding.photo_interactors

import android.graphics.Rect

import com.rensavik.android.commons.firebase.FireBaseAnalyticsLoggerInterface
import com.rensavik.android.models.net.response.PhotoUploadResult
import com.rensavik.android.net.HornetApiClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import java.io.File
import java.net.HttpURLConnection

import retrofit2.HttpException

class PhotoInteractor(
    val client: HornetApiClient,
    val logger: FireBaseAnalyticsLoggerInterface
) : PhotoInteractorInterface {
    val disposable = CompositeDisposable()

    override fun uploadPhoto(
        request: PhotoInteractorInterface.PhotoUploadRequest,
        onSuccess: (Long) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        execute(
            file = request.file,
            isProfilePhoto = request.isProfilePhoto,
            isPublic = request.isPublic,
            profileRect = request.profileRect,
            avatarRect = request.avatarRect,
            originalWidth = request.originalWidth,
            originalHeight = request.originalHeight,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    override fun deletePhoto(
        photoId: Long,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // The API takes the photo id as a string, so the Long is converted here.
        client.removePhoto(photoId.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {}
            .subscribe(
                {
                    // The cache is updated before onSuccess runs, so the callback already sees the
                    // photo gone locally.
                    removePhotoFromCache(photoId)
                    onSuccess()
                },
                {
                    // Only an HTTP 404 is treated as success. Any other HTTP code, and any
                    // non-HTTP error, goes to onFailure with the cache left unchanged.
                    if (it is HttpException && it.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        // if the photo has already been deleted
                        removePhotoFromCache(photoId)
                        onSuccess()
                    } else {
                        onFailure(it)
                    }
                }
            )
    }

    private fun removePhotoFromCache(photoId: Long) {
        client.sessionKernel.removePhoto(photoId)
    }

    private fun execute(
        file: File,
        isProfilePhoto: Boolean,
        isPublic: Boolean,
        profileRect: Rect,
        avatarRect: Rect,
        originalWidth: Int,
        originalHeight: Int,
        onSuccess: (Long) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Profile uploads send the public flag and both rectangles. Feed uploads send only
        // avatarRect and the original size, so isPublic and profileRect are ignored for them.
        val observableRequest = when (isProfilePhoto) {
            true -> client.uploadProfilePhoto(
                photoFile = file,
                pPublic = isPublic,
                pProfile = profileRect,
                pAvatar = avatarRect,
                originalWidth = originalWidth,
                originalHeight = originalHeight
            ).cache()
            false -> client.uploadFeedPhoto(
                photoFile = file,
                rect = avatarRect,
                origWidth = originalWidth,
                origHeight = originalHeight
            ).doAfterSuccess {
                // This analytics event fires only for feed uploads, after a successful result;
                // profile uploads log nothing here.
                logger.logEvent("FeedPhotos_uploadComplete")
            }.cache()
        }

        // Because of observeOn, both callbacks below run on the main thread, whichever thread the
        // upload finished on.
        observableRequest
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<PhotoUploadResult>() {
                override fun onSuccess(photoUploadResult: PhotoUploadResult) {
                    // Of the whole upload result, only its id reaches the caller.
                    onSuccess(photoUploadResult.id)
                }

                override fun onError(e: Throwable) {
                    onFailure(e)
                }
            })
    }
}

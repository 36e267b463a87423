/*
 * Defines a callback-based contract for uploading and deleting photos. It also defines the request
 * object that carries a photo file, its public and profile flags, two crop rectangles and the
 * image's original size.
 */
package com.rensavik.android.features.onboarding.photo_interactors

import android.graphics.Rect

import java.io.File

interface PhotoInteractorInterface {
    fun uploadPhoto(
        request: PhotoUploadRequest,
        onSuccess: (id: Long) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    fun deletePhoto(
        photoId: Long,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    )

    class PhotoUploadRequest(
        val file: File,
        val isProfilePhoto: Boolean,
        val isPublic: Boolean,
        val profileRect: Rect,
        val avatarRect: Rect,
        val originalWidth: Int,
        val originalHeight: Int
    ) {
        // Returns only the file name, so logging a request leaves out its flags, rectangles and
        // size.
        override fun toString(): String = file.name

        companion object {
            /**
             * Builds a profile, public request whose rectangles and dimensions are all zero.
             */
            fun mock() = PhotoUploadRequest(
                file = File(""),
                isProfilePhoto = true,
                isPublic = true,
                profileRect = Rect(0, 0, 0, 0),
                avatarRect = Rect(0, 0, 0, 0),
                originalWidth = 0,
                originalHeight = 0
            )
        }
    }

    companion object {
        const val PUBLIC = 131
        const val PRIVATE = 550
    }
}

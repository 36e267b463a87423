/*
 * Builds multipart form bodies for photo uploads. Each builder resolves an extension and MIME type
 * through getExtensionAndMimeType, attaches the file under the filename "image.<extension>", and
 * sends Rect corners as x1/y1/x2/y2 form fields beside the image's original size. The profile body
 * carries separate crop and thumb rectangles, while the feed and moment bodies carry one square as
 * the thumb.
 */
package com.rensavik.android.utils

import android.graphics.Rect
import android.webkit.MimeTypeMap
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

object PhotoRequestBodyFactory {

    /**
     * full goes to the crop fields and thumb to the thumb fields; both groups repeat the same
     * original width and height.
     */
    fun buildProfilePhotoRequestBody(
        file: File,
        isPublic: Boolean,
        full: Rect,
        thumb: Rect,
        originalWidth: Int,
        originalHeight: Int
    ): RequestBody {
        val (extension, mimeType) = getExtensionAndMimeType(file)

        return MultipartBody.Builder().apply {
            // FORM sets the multipart/form-data type that these named and file parts are sent as.
            setType(MultipartBody.FORM)

            // Photo
            addFormDataPart("photo[public]", isPublic.toString())
            addFormDataPart(
                "photo[photo]",
                "image.$extension",
                file.asRequestBody(mimeType.toMediaTypeOrNull())
            )

            // Effected photo params
            addFormDataPart("photo[crop_x1]", full.left.toString())
            addFormDataPart("photo[crop_y1]", full.top.toString())
            addFormDataPart("photo[crop_x2]", full.right.toString())
            addFormDataPart("photo[crop_y2]", full.bottom.toString())
            addFormDataPart("photo[crop_width]", originalWidth.toString())
            addFormDataPart("photo[crop_height]", originalHeight.toString())

            // Thumb params
            addFormDataPart("photo[thumb_x1]", thumb.left.toString())
            addFormDataPart("photo[thumb_y1]", thumb.top.toString())
            addFormDataPart("photo[thumb_x2]", thumb.right.toString())
            addFormDataPart("photo[thumb_y2]", thumb.bottom.toString())
            addFormDataPart("photo[thumb_width]", originalWidth.toString())
            addFormDataPart("photo[thumb_height]", originalHeight.toString())
        }.build()
    }

    /**
     * Unlike the profile body, it sends no public flag and no crop fields; square fills only the
     * thumb fields.
     */
    fun buildFeedPhotoRequestBody(
        file: File,
        square: Rect,
        originalWidth: Int,
        originalHeight: Int
    ): RequestBody {
        val (extension, mimeType) = getExtensionAndMimeType(file)

        return MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)

            // Photo
            addFormDataPart(
                "photo[photo]",
                "image.$extension",
                file.asRequestBody(mimeType.toMediaTypeOrNull())
            )

            // Thumb params
            addFormDataPart("photo[thumb_x1]", square.left.toString())
            addFormDataPart("photo[thumb_y1]", square.top.toString())
            addFormDataPart("photo[thumb_x2]", square.right.toString())
            addFormDataPart("photo[thumb_y2]", square.bottom.toString())
            addFormDataPart("photo[thumb_width]", originalWidth.toString())
            addFormDataPart("photo[thumb_height]", originalHeight.toString())
        }.build()
    }

    /**
     * Every argument but publicShare is optional: without a file, no image or thumb fields are
     * sent, and a null caption leaves out text[body]. public_share is always sent.
     */
    fun buildFeedMomentRequestBody(
        file: File?,
        square: Rect?,
        originalWidth: Int?,
        originalHeight: Int?,
        caption: String?,
        publicShare: Boolean
    ): RequestBody {

        return MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)

            // Photo
            file?.let {
                val (extension, mimeType) = getExtensionAndMimeType(it)

                addFormDataPart(
                    "feed_photo[photo]",
                    "image.$extension",
                    file.asRequestBody(mimeType.toMediaTypeOrNull())
                )

                // A file requires a square; a null square throws NullPointerException here before
                // any thumb field is added.
                square!!

                // Thumb params
                addFormDataPart("feed_photo[thumb_x1]", square.left.toString())
                addFormDataPart("feed_photo[thumb_y1]", square.top.toString())
                addFormDataPart("feed_photo[thumb_x2]", square.right.toString())
                addFormDataPart("feed_photo[thumb_y2]", square.bottom.toString())
                addFormDataPart("feed_photo[thumb_width]", originalWidth.toString())
                addFormDataPart("feed_photo[thumb_height]", originalHeight.toString())
            }

            // Message
            caption?.let { addFormDataPart("text[body]", caption) }

            //Share mode
            addFormDataPart("public_share", publicShare.toString())

        }.build()
    }

    /**
     * Reads the extension from the file path, falling back to "jpg" when it is blank and to
     * "image/jpeg" when the platform knows no MIME type for it; e.g. "/x/a.png" gives ("png",
     * "image/png") and "/x/a" gives "jpg" with its mapped type.
     */
    fun getExtensionAndMimeType(file: File): Pair<String, String> =
        MimeTypeMap.getFileExtensionFromUrl(file.absolutePath).let { extension ->
            val typeExt = extension.ifBlank { "jpg" }
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(typeExt)
                ?: "image/jpeg"
            Pair(typeExt, mimeType)
        }
}

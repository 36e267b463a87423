/*
 * Builds the multipart form body for uploading a profile photo, carrying the image file, a public
 * flag, a full crop rectangle and an avatar thumbnail rectangle, together with the original image
 * size.
 */
package com.rensavik.android.utils;

import android.graphics.RectF;
import android.webkit.MimeTypeMap;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfilePhotoRequestBody {

    /**
     * The crop_* parts take full's edges and the thumb_* parts take avatar's edges, while both
     * width/height pairs send the original image size. A null rectangle throws
     * NullPointerException while the parts are being built.
     */
    public static RequestBody prepareBody(File originalFile, boolean is_public, RectF full, RectF avatar, int originalFileWidth, int originalFileHeight) {
        MimeTypeMap typeMap = MimeTypeMap.getSingleton();
        String path = originalFile.getAbsolutePath();
        // The extension is taken from the absolute path, for example "/x/photo.png" gives "png",
        // which maps to "image/png".
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String contentType = typeMap.getMimeTypeFromExtension(extension);
        // Default to a common image type if we can't figure out a better one
        if (contentType == null) {
            contentType = "image/jpeg";
        }

        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("photo[public]", Boolean.toString(is_public))
                .addFormDataPart("photo[photo]", "image.jpg", RequestBody.create(MediaType.parse(contentType), originalFile))
                .addFormDataPart("photo[crop_x1]", String.valueOf(full.left))
                .addFormDataPart("photo[crop_y1]", String.valueOf(full.top))
                .addFormDataPart("photo[crop_x2]", String.valueOf(full.right))
                .addFormDataPart("photo[crop_y2]", String.valueOf(full.bottom))
                .addFormDataPart("photo[crop_width]", String.valueOf(originalFileWidth))
                .addFormDataPart("photo[crop_height]", String.valueOf(originalFileHeight))
                .addFormDataPart("photo[thumb_x1]", String.valueOf(avatar.left))
                .addFormDataPart("photo[thumb_y1]", String.valueOf(avatar.top))
                .addFormDataPart("photo[thumb_x2]", String.valueOf(avatar.right))
                .addFormDataPart("photo[thumb_y2]", String.valueOf(avatar.bottom))
                .addFormDataPart("photo[thumb_width]", String.valueOf(originalFileWidth))
                .addFormDataPart("photo[thumb_height]", String.valueOf(originalFileHeight))
                .build();
    }

}

/*
 * Request body for switching a photo between public and private; Wrapper nests it under "photo",
 * giving {"photo":{"public":true}} for a public photo.
 */
package com.rensavik.android.models.net.request;

import com.google.gson.annotations.SerializedName;

public class UpdatePhotoModeRequest{
    @SerializedName("public")
    final boolean isPublic;

    public static class Wrapper {
        final UpdatePhotoModeRequest photo;

        public Wrapper(UpdatePhotoModeRequest photo) {
            this.photo = photo;
        }
    }

    public UpdatePhotoModeRequest(boolean isPublic) {
        this.isPublic = isPublic;
    }

}

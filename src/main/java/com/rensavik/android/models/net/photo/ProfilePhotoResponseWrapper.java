/*
 * Gson-mapped model of a profile photo response: the wrapper holds one photo entry with its id,
 * slot and public flag, and that entry's Photo holds several sized image variants, each a Url
 * object carrying a string. The Photo getters reach through the nested Url, so a variant must be
 * present in the parsed JSON before its getter is called.
 */
package com.rensavik.android.models.net.photo;

import com.google.gson.annotations.SerializedName;

public class ProfilePhotoResponseWrapper {

    ProfilePhotoResponse photo;

    public ProfilePhotoResponse getPhoto() {
        return photo;
    }

    public static class ProfilePhotoResponse {

        int id;
        int slot;
        /**
         * The JSON key is "public", which is a Java keyword and cannot be a field name, so the
         * annotation maps it onto isPublic.
         */
        @SerializedName("public")
        boolean isPublic;
        Photo photo;

        public int getId() {
            return id;
        }

        public Photo getPhoto() {
            return photo;
        }

        public int getSlot() {
            return slot;
        }

        public boolean isPublic() {
            return isPublic;
        }
    }

    public static class Photo {
        @SerializedName("cropped_retina")
        Url cropRetina;
        @SerializedName("cropped_noretina")
        Url cropNoRetina;

        /**
         * Returns the URL string rather than the Url object, so callers never handle the inner
         * wrapper type.
         */
        public String getCropRetina() {
            return cropRetina.getUrl();
        }

        public String getCropNoRetina() {
            return cropNoRetina.getUrl();
        }

        public String getThumbRetina() {
            return thumbRetina.getUrl();
        }

        public String getThumbNoRetina() {
            return thumbNoRetina.getUrl();
        }

        public String getSquareRetina() {
            return squareRetina.getUrl();
        }

        /**
         * Gson binds fields by name regardless of where they sit in the class, so declaring these
         * after the getters makes no difference to parsing.
         */
        @SerializedName("thumbnail_retina")
        Url thumbRetina;
        @SerializedName("thumbnail_noretina")
        Url thumbNoRetina;
        @SerializedName("square_retina")
        Url squareRetina;
    }

    public static class Url {
        String url;

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Wraps one photo model for display and transfer. Three constructors build it: a private copy of
 * another wrapper's photo with a flag for showing it as a link to a private gallery, a photo taken
 * from a profile-photo upload result, and a placeholder that uses one URL for every size. The
 * inner Photo is read by Gson from JSON and passed between Android components as a Parcelable,
 * which writes only some of its fields.
 */
package com.rensavik.android.models.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.rensavik.android.models.net.response.ProfilePhotoUploadData;
import com.rensavik.android.models.net.response.ProfilePhotoUploadResult;
import com.rensavik.android.models.net.response.ProfilePhotoUploadUrls;
import com.rensavik.android.utils.JsonUtils;

public class PhotoWrapper {
    Photo photo;
    /**
     * Volatile so a value written on one thread is seen by reads on another; only the copying
     * constructor sets it away from false.
     */
    volatile boolean showAsLinkToPrivateGallery = false;

    /**
     * Builds a fresh Photo instead of sharing the source's, so forcing it private here leaves the
     * source photo's visibility unchanged.
     */
    public PhotoWrapper(PhotoWrapper photo, boolean showAsLinkToPrivateGallery) {
        this.photo = new Photo(photo.getPhoto());
        this.photo.setIsPublic(false);
        this.showAsLinkToPrivateGallery = showAsLinkToPrivateGallery;
    }

    /**
     * Takes the id from the result, and the slot, visibility and four URLs from its nested photo
     * data, mapping thumbnail, cropped, square and v6CroppedRetina to the thumbnail, full, square
     * and v6 full fields. isPrimary stays false, and a missing nested object makes this throw
     * NullPointerException.
     */
    public PhotoWrapper(ProfilePhotoUploadResult data) {
        ProfilePhotoUploadData photoData = data.photo;
        ProfilePhotoUploadUrls photoUrls = photoData.photoUrls;
        photo = new Photo(
                data.getId(),
                photoData.slot,
                photoData.isPublic,
                photoUrls.thumbnail.url,
                photoUrls.cropped.url,
                photoUrls.square.url,
                photoUrls.v6CroppedRetina.url
        );
    }

    /**
     * A placeholder photo (a member with no photos): the url stands for every size, and the
     * photo is marked as a placeholder with the given visibility.
     */
    public PhotoWrapper(boolean isPublic, String url) {
        photo = new Photo(0, 0, isPublic, url, url, url, url);
        photo.isPlaceHolder = true;
    }

    public Photo getPhoto() {
        return photo;
    }

    public boolean showAsLinkToPrivateGallery() {
        return showAsLinkToPrivateGallery;
    }

    /**
     * Gson reads id and slot under their field names and isPlaceHolder under its own name, while
     * the two transient flags are skipped during JSON handling.
     */
    public static class Photo implements Parcelable {
        @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter.class)
        long id;
        @SerializedName("thumbnail_large_url")
        String thumbnailLarge;
        @SerializedName("full_large_url")
        String fullLargeUrl;
        @SerializedName("square_url")
        String squareUrl;
        @SerializedName("v6_full_url")
        String v6FulllUrl;
        int slot;
        @SerializedName("is_public")
        boolean isPublic;
        @SerializedName("is_primary")
        boolean isPrimary;
        /**
         * A Boolean starting as false; writeToParcel unboxes it, so it must not be set to null
         * through setPlaceHolder.
         */
        public Boolean isPlaceHolder=false;
        /**
         * Screen-side flags, not part of the JSON: the placeholder stands on another member's
         * profile, and the photo is the blurred stand-in for hidden private photos.
         */
        public transient boolean theirPlaceHolder;
        public transient boolean isBlurryPlaceholder;

        public Photo(){
        }

        public Photo(long id, int slot, boolean isPublic, String thumbnailLarge, String fullLargeUrl, String squareUrl, String v6FulllUrl) {
            this.id = id;
            this.slot = slot;
            this.isPublic = isPublic;
            this.thumbnailLarge = thumbnailLarge;
            this.fullLargeUrl = fullLargeUrl;
            this.squareUrl = squareUrl;
            this.v6FulllUrl = v6FulllUrl;
        }

        /**
         * Reads in exactly the order writeToParcel writes: id, four URLs, then three ints as
         * booleans. Slot and the transient flags are not parcelled, so a restored photo has slot 0
         * and both flags false.
         */
        public Photo(Parcel in) {
            id = in.readLong();
            thumbnailLarge = in.readString();
            fullLargeUrl = in.readString();
            squareUrl = in.readString();
            v6FulllUrl = in.readString();
            isPublic = in.readInt()==1;
            isPrimary = in.readInt()==1;
            isPlaceHolder = in.readInt()==1;
        }

        // Copies only the URLs and visibility flags; id, slot and placeholder state are left at their defaults.
        public Photo(Photo photo) {
            this.thumbnailLarge = photo.getThumbnailLarge();
            this.fullLargeUrl = photo.getFullLargeUrl();
            this.squareUrl = photo.getSquareUrl();
            this.v6FulllUrl = photo.getV6FulllUrl();
            this.isPublic = photo.isPublic();
            this.isPrimary = photo.isPrimary();
        }

        public long getId() {
            return id;
        }


        public String getFullLargeUrl() {
            return fullLargeUrl;
        }

        public int getSlot() {
            return slot;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }

        public boolean isPublic() {
            return isPublic;
        }

        public boolean isPrivate(){return !isPublic;}

        public boolean isPrimary() {
            return isPrimary;
        }

        public void setPrimary(boolean primary) {
            isPrimary = primary;
        }

        public String getThumbnailLarge() {
            return thumbnailLarge;
        }

        public String getV6FulllUrl() {
            return v6FulllUrl;
        }

        public String getSquareUrl() {
            return squareUrl;
        }

        public void setIsPublic(boolean isPublic) {
            this.isPublic = isPublic;
        }

        public Boolean getPlaceHolder() {
            return isPlaceHolder;
        }

        public void setPlaceHolder(Boolean placeHolder) {
            isPlaceHolder = placeHolder;
        }

        /**
         * Raw Creator whose createFromParcel rebuilds a Photo through the Parcel constructor.
         */
        public static final Creator CREATOR = new Creator() {
            @Override
            public Photo createFromParcel(Parcel in) {
                return new Photo(in);
            }

            @Override
            public Photo[] newArray(int size) {
                return new Photo[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written into the parcel, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match Photo(Parcel); a new field has to be added at the same
            // position in both methods.
            dest.writeLong(id);
            dest.writeString(thumbnailLarge);
            dest.writeString(fullLargeUrl);
            dest.writeString(squareUrl);
            dest.writeString(v6FulllUrl);
            dest.writeInt(isPublic ? 1 : 0);
            dest.writeInt(isPrimary? 1 : 0);
            dest.writeInt(isPlaceHolder ? 1 : 0);

        }
    }
}

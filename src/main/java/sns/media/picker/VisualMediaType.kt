package sns.media.picker

import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A parcelable equivalent of a [ActivityResultContracts.PickVisualMedia.VisualMediaType]
 */
sealed interface VisualMediaType : Parcelable {
    /**
     * Computed on each access, never stored.
     */
    val mediaPickerVisualType: ActivityResultContracts.PickVisualMedia.VisualMediaType

    @Parcelize
    object ImageOnly : VisualMediaType {
        /**
         * Kept out of the parcel; after unparceling, the getter derives the value again from which
         * object was restored.
         */
        @IgnoredOnParcel
        override val mediaPickerVisualType: ActivityResultContracts.PickVisualMedia.VisualMediaType
            get() = PickVisualMedia.ImageOnly
    }

    @Parcelize
    object VideoOnly : VisualMediaType {
        @IgnoredOnParcel
        override val mediaPickerVisualType: ActivityResultContracts.PickVisualMedia.VisualMediaType
            get() = PickVisualMedia.VideoOnly
    }

    @Parcelize
    object ImageAndVideo : VisualMediaType {
        @IgnoredOnParcel
        override val mediaPickerVisualType: ActivityResultContracts.PickVisualMedia.VisualMediaType
            get() = PickVisualMedia.ImageAndVideo
    }
}

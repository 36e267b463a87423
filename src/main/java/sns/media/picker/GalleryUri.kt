/*
 * Parcelable MediaPickerUri subtype carrying a gallery Uri, told apart from camera results only by
 * type.
 */
package sns.media.picker

import android.net.Uri

import kotlinx.parcelize.Parcelize

@Parcelize
class GalleryUri(
    override val uri: Uri
) : MediaPickerUri(uri)

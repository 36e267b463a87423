/*
 * Parcelable MediaPickerUri subtype carrying a camera Uri in its overridden uri property.
 */
package sns.media.picker

import android.net.Uri

import kotlinx.parcelize.Parcelize

@Parcelize
class CameraUri(
    override val uri: Uri
) : MediaPickerUri(uri)

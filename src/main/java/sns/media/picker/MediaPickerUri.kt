/*
 * Parcelable base holding a Uri returned by the media picker.
 */
package sns.media.picker

import android.net.Uri
import android.os.Parcelable

sealed class MediaPickerUri(
    open val uri: Uri
): Parcelable

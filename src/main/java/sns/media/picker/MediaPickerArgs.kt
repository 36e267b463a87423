package sns.media.picker

import android.os.Parcelable

/**
 * What the media picker is opened for: picking existing media or capturing new media.
 */
abstract class MediaPickerArgs : Parcelable

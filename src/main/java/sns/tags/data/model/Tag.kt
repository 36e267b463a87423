package sns.tags.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tag a streamer can put on a broadcast: its id, the title shown, and an optional image
 * (image tags show the image instead of the title).
 */
@Parcelize
data class Tag(
    val id: String,
    val title: String,
    val imageUrl: String? = null
) : Parcelable

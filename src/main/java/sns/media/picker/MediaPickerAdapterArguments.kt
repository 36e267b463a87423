package sns.media.picker

import kotlinx.parcelize.Parcelize

/**
 * @property maxItems the maximum number of media items that can be selected
 * @property visualMediaType the type of media that can be selected
 * @property mimeTypes the mime types of the media supported for picking
 */
@Parcelize
data class MediaPickerAdapterArguments(
    val maxItems: Int,
    val visualMediaType: VisualMediaType,
    val mimeTypes: List<String> = emptyList()
) : MediaPickerArgs()

package io.wondrous.sns.data.config

/**
 * The buttons of the video call's bottom bar, by the names the config's order list uses.
 */
object VideoCallingButtons {
    const val GIFTS = "GIFTS"
    const val FACE_FILTERS = "FACE_FILTERS"
    const val SWITCH_CAMERA = "SWITCH_CAMERA"
    const val MICROPHONE = "MICROPHONE"
    const val CAMERA = "CAMERA"

    /** The order used when the config names none. */
    @JvmField
    val DEFAULT_SORT: List<String> = listOf(GIFTS, FACE_FILTERS, SWITCH_CAMERA, MICROPHONE, CAMERA)
}

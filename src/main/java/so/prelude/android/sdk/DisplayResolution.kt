package so.prelude.android.sdk

/**
 * The dimensions of the physical display, in pixels.
 */
public data class DisplayResolution(

    /**
     * The number of pixels on the width of the display.
     */
    val width: Int,

    /**
     * The number of pixels on the height of the display.
     */
    val height: Int
) {
    /**
     * Width and height are kept as given, since zero or negative values are not rejected.
     */
    public companion object
}

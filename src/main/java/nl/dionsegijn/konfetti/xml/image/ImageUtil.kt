package nl.dionsegijn.konfetti.xml.image

/**
 * Image utility.
 */
internal object ImageUtil {
}

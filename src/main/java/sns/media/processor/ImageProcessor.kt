/*
 * Marker interface for image processors, with a Factory type tied to the concrete processor.
 */
package sns.media.processor

interface ImageProcessor {
    interface Factory<T : ImageProcessor>
}

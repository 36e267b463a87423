/*
 * Injectable class that holds a factory for any ImageProcessor subtype.
 */
package sns.media.processor

import javax.inject.Inject

class RxImageProcessor @Inject constructor(val factory: ImageProcessor.Factory<out ImageProcessor>)

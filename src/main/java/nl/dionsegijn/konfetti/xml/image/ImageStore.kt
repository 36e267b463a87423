package nl.dionsegijn.konfetti.xml.image

import android.graphics.drawable.Drawable
import nl.dionsegijn.konfetti.core.models.CoreImageStore

/**
 * DrawableImage store.
 */
class ImageStore : CoreImageStore<Drawable> {
  /**
   * LinkedHashMap keeps entries in the order they were first inserted.
   */
  val images = LinkedHashMap<String, DrawableImage>()
}

/*
 * Binds one tag to an image row: its imageUrl is loaded into the image through the injected
 * loader, and the indicator is shown only while the tag is selected.
 */
package sns.tags.selection

import android.view.View
import android.widget.ImageView
import io.wondrous.sns.SnsImageLoader
import sns.tags.R
import sns.tags.data.model.Tag

internal class ImageTagsViewHolder(
    private val imageLoader: SnsImageLoader,
    view: View
) : TagsViewHolder(view) {

    private val image: ImageView = view.findViewById(R.id.sns_tag_image)
    private val indicator: View = view.findViewById(R.id.sns_tag_indicator)

    override fun bind(tag: Tag, isSelected: Boolean) {
        imageLoader.loadImage(tag.imageUrl, image)
        // INVISIBLE rather than GONE keeps the indicator's space, so the row does not change size
        // when selection toggles.
        indicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }
}

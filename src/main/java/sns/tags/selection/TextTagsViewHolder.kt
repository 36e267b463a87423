/*
 * Binds a text tag to a chip that shows its title and is checked when selected.
 */
package sns.tags.selection

import android.view.View
import com.google.android.material.chip.Chip
import sns.tags.R
import sns.tags.data.model.Tag

internal class TextTagsViewHolder(view: View) : TagsViewHolder(view) {

    val chip: Chip = view.findViewById(R.id.tag)

    override fun bind(tag: Tag, isSelected: Boolean) {
        chip.apply {
            // Keeps the chip at its own size, without touch-target padding.
            setEnsureMinTouchTargetSize(false)
            text = tag.title
            isChecked = isSelected
        }
    }
}

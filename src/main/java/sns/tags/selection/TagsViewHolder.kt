/*
 * Base holder whose subclasses draw a tag and show whether it is selected.
 */
package sns.tags.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sns.tags.data.model.Tag

internal abstract class TagsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(tag: Tag, isSelected: Boolean)
}

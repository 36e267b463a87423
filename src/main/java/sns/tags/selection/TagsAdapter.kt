/*
 * Shows tags in a RecyclerView, picking a text or image row layout for each tag and tracking which
 * tags the user has selected. A row click toggles the tag in the shared selected set, asking the
 * callback whether another tag may be added, then rebinds that row and tells the callback. Binding
 * reads the same set, so each row reflects its current selection.
 */
package sns.tags.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import io.wondrous.sns.SnsImageLoader
import java.util.HashSet
import sns.tags.R
import sns.tags.data.model.Tag

internal class TagsAdapter(
        private val imageLoader: SnsImageLoader,
        internal val callback: TagsSelectionCallback)
    : ListAdapter<Tag, RecyclerView.ViewHolder>(TagDiffUtil()) {

    companion object {
        private const val ITEM_VIEW_TYPE_TEXT = 1
        private const val ITEM_VIEW_TYPE_IMAGE = 2
    }

    internal val _selectedTags = HashSet<Tag>()
    /**
     * Same set object as _selectedTags, exposed read-only, so callers see every toggle at once.
     */
    val selectedTags: Set<Tag> = this._selectedTags
    
    override fun getItemViewType(position: Int): Int {
        val tag = getItem(position)
        // A null or empty imageUrl gives the text layout; any other value gives the image layout.
        return if (tag.imageUrl.isNullOrEmpty()) ITEM_VIEW_TYPE_TEXT else ITEM_VIEW_TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            ITEM_VIEW_TYPE_TEXT -> {
                val view = inflater.inflate(R.layout.sns_tags_selection_text_item, parent, false)
                TextTagsViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.sns_tags_selection_image_item, parent, false)
                ImageTagsViewHolder(imageLoader, view)
            }
        }

        holder.itemView.setOnClickListener {
            // The position is read at click time because a recycled holder may now show a
            // different tag.
            val item = getItem(holder.bindingAdapterPosition)
            val chip = it as? Chip
            // Deselecting never consults the limit.
            if (_selectedTags.contains(item)) {
                _selectedTags.remove(item)
            } else if (callback.canSelectMoreTags) {
                _selectedTags.add(item)
                chip?.isChecked = true
            } else {
                // selection limit reached: keep the chip unchecked
                chip?.isChecked = false
                return@setOnClickListener
            }
            // Rebinding passes the updated selected flag to bind.
            notifyItemChanged(holder.bindingAdapterPosition)
            callback.onTagSelectionChanged()
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val viewHolder = holder as TagsViewHolder

        viewHolder.bind(item, _selectedTags.contains(item))
    }
}

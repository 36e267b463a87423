/*
 * Lets a list differ treat two tags as the same row when their ids match, and unchanged only when
 * the whole Tag values are equal.
 */
package sns.tags.selection

import androidx.recyclerview.widget.DiffUtil
import sns.tags.data.model.Tag

internal class TagDiffUtil : DiffUtil.ItemCallback<Tag>() {

    override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean = (oldItem.id == newItem.id)

    override fun areContentsTheSame(oldItem: Tag, newItem: Tag): Boolean = oldItem == newItem
}

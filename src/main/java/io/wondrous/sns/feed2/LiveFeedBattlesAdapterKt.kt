@file:JvmName("LiveFeedBattlesAdapterKt")

package io.wondrous.sns.feed2

import androidx.recyclerview.widget.DiffUtil
import com.meetme.util.Objects
import io.wondrous.sns.data.model.battles.SnsBattle

/**
 * DiffUtil matches rows by battleId for item identity and compares whole battles for content.
 */
val COMPARATOR = object : DiffUtil.ItemCallback<SnsBattle>() {
    override fun areItemsTheSame(oldItem: SnsBattle, newItem: SnsBattle): Boolean {
        return oldItem.battleId == newItem.battleId
    }

    override fun areContentsTheSame(oldItem: SnsBattle, newItem: SnsBattle): Boolean {
        return Objects.equals(oldItem, newItem)
    }
}

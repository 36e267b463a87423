package io.wondrous.sns.data.battles

import io.wondrous.sns.data.model.battles.SnsTag

/**
 * Finds the full [SnsTag] of a battle's tag name among the known tags; an unknown name gets a tag
 * of its own that shows the name as it is.
 */
class TagResolver(private val tags: List<SnsTag>) {

    fun from(name: String): SnsTag = tags.firstOrNull { it.name == name } ?: SnsTag(name, name)
}

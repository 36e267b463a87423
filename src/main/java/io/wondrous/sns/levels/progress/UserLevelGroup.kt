/*
 * A level group with its unlock state, an optional image URL override and the user's level in it.
 */
package io.wondrous.sns.levels.progress

import io.wondrous.sns.data.model.levels.LevelGroup

data class UserLevelGroup(
        val levelGroup: LevelGroup,
        val isUnlocked: Boolean,
        val imageUrlOverride: String? = null,
        val userLevelInGroup: String?
)

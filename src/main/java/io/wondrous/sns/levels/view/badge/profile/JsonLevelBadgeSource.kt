/*
 * Badge source carrying its definition as inline JSON text.
 */
package io.wondrous.sns.levels.view.badge.profile

data class JsonLevelBadgeSource(
    val json: String,
    override val resolver: LevelUrlResolver
) : LevelBadgeSource()

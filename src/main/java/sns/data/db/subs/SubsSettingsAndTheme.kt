/*
 * Pairs one settings row with the theme row that shares its theme_id.
 */
package sns.data.db.subs

import androidx.room.Embedded
import androidx.room.Relation

data class SubsSettingsAndTheme(
    @Embedded val settings: SubsSettingsEntity,
    @Relation(
        parentColumn = "theme_id",
        entityColumn = "theme_id"
    )
    val theme: SubsThemeEntity
)

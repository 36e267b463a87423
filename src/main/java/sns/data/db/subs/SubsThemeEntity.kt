/*
 * Room entity for subs_themes keyed by theme_id, embedding light colors under the light_ column
 * prefix, e.g. light_color_surface_hex, and optional dark colors under dark_.
 */
package sns.data.db.subs

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "subs_themes",
)
data class SubsThemeEntity(
    @PrimaryKey
    @ColumnInfo(name = "theme_id")
    @JvmField val id: String,
    @Embedded(prefix = "light_")
    @JvmField val light: SubsThemeColorEntity,
    @Embedded(prefix = "dark_")
    @JvmField val dark: SubsThemeColorEntity?,
)

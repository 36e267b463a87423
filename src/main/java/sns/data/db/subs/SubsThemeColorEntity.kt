/*
 * Holds the two surface color hex strings of one theme variant, embedded into theme rows.
 */
package sns.data.db.subs

import androidx.room.ColumnInfo

data class SubsThemeColorEntity(
    @ColumnInfo(name = "color_surface_hex")
    @JvmField val colorSurfaceHex: String,
    @ColumnInfo(name = "color_on_surface_hex")
    @JvmField val colorOnSurfaceHex: String,
)

/*
 * Chat color theme identified by id; the dark variant may be null.
 */
package sns.live.subs.data

data class SubsChatColorTheme(
    val id: String,
    val light: SubsChatColor,
    val dark: SubsChatColor?
)

package sns.profile.edit.page.module.height

import java.io.Serializable

/**
 * One height the page offers, in millimetres (the unit profiles store heights in).
 */
data class Item(val valueMm: Int) : Serializable

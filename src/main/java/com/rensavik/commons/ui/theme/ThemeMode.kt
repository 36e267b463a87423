/*
 * Lists the three theme choices: follow the system, light, or dark.
 */
package com.rensavik.commons.ui.theme

enum class ThemeMode {
    FOLLOW_SYSTEM,
    LIGHT,
    DARK
}

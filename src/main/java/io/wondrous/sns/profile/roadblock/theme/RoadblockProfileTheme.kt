/*
 * Delegates all SnsTheme members to the given theme, which is roadblockTheme by default.
 */
package io.wondrous.sns.profile.roadblock.theme

import io.wondrous.sns.theme.SnsTheme

class RoadblockProfileTheme(theme : SnsTheme = roadblockTheme) : SnsTheme by theme

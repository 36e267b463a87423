/*
 * Bundles scheduled-show settings: feature switches, menu order, a start-button time in minutes, a
 * show duration in milliseconds, and minimum and maximum limits for title and description lengths.
 */
package io.wondrous.sns.data.config

/**
 * No parameter has a default, so callers must supply every value.
 */
data class ScheduledShowsConfig(
    val enabled: Boolean,
    val menuOrder: List<String>,
    val createFromShowsTabEnabled: Boolean,
    val showTitleCharCountMin: Int,
    val showTitleCharCountMax: Int,
    val descriptionCharCountMin: Int,
    val descriptionCharCountMax: Int,
    val descriptionLinesCountMax: Int,
    val errorHighlighting: Boolean,
    val startButtonTimeInMinutes: Int,
    val calendarButtonEnabled: Boolean,
    val showDurationInMillis: Long,
    val languageFilterEnabled: Boolean
)

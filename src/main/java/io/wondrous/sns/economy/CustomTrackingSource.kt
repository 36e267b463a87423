/*
 * Tracking source carrying a free-form string; equality compares that string.
 */
package io.wondrous.sns.economy

data class CustomTrackingSource(val customSource: String) : TrackingSource

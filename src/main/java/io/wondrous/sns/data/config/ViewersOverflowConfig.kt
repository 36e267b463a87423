/*
 * The order of the viewers overflow menu's items, given as a list of names.
 */
package io.wondrous.sns.data.config

interface ViewersOverflowConfig {
    val sortOrder: List<String>
}

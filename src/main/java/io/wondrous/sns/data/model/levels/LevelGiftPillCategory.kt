/*
 * Gift pill categories; DEFAULT and EXCLUSIVE both map to the "exclusive" string.
 */
package io.wondrous.sns.data.model.levels

enum class LevelGiftPillCategory(val category: String) {
    EXCLUSIVE("exclusive"), ALL("all"), DEFAULT("exclusive");
}

/*
 * Enum whose constants each carry a badgeName string.
 */
package io.wondrous.sns.data.model.nextdate

enum class NextDateBadge(val badgeName: String) {
}

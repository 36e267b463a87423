/*
 * Mutable game flags; BaseNextDateHelper writes them from view model observers.
 */
package io.wondrous.sns.nextdate

data class NextDateActiveGameFeatures(
    var isBlindDateActive: Boolean = false,
    var isUnlimitedPlayEnabled: Boolean = false,
    var isUnlimitedPlayForNextedEnabled: Boolean = false
)

package io.wondrous.sns.places

/**
 * Opens the places screens for the live SDK; each places plugin supplies its own.
 */
interface SnsPlacesUiNavigator

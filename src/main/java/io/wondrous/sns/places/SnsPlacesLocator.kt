package io.wondrous.sns.places

/**
 * Finds places for the live SDK; each places plugin supplies its own.
 */
interface SnsPlacesLocator

package io.wondrous.sns.economy

/**
 * Marker interface.
 */
interface DismissTouchListener

package io.wondrous.sns.broadcast

/**
 * Arguments of one overlay message (new gifter bonus, diamond milestone) waiting in the
 * broadcast's overlay queue.
 */
interface OverlayArgs

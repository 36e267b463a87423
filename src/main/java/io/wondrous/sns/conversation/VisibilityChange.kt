/*
 * Records whether something should become visible and whether that change should animate.
 */
package io.wondrous.sns.conversation

data class VisibilityChange(val isVisible: Boolean, val isWithAnimation: Boolean)

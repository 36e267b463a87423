package io.wondrous.sns.data.model.announcement

/**
 * One card of the live feed's announcements carousel; its subclasses say what a tap opens.
 */
sealed class Announcement

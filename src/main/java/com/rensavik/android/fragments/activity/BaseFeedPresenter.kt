package com.rensavik.android.fragments.activity

/**
 * These are screen names, and NOTIFICATIONS is what NotificationsPresenter reports.
 */
const val NOTIFICATIONS = "Notifications"
const val SOCIAL_PROFILE = "Social Profile"
const val FEED = "Feed"
const val MY_PROFILE = "My Profile"

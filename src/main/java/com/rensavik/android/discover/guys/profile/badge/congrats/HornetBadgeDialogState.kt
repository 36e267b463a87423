/*
 * Selects which texts and header visibility HornetBadgeDialog.configureView applies.
 */
package com.rensavik.android.discover.guys.profile.badge.congrats

enum class HornetBadgeDialogState {
    MADE_PROGRESS, BADGE_RECEIVED, YOU_HAVE_BADGE, USER_HAS_BADGE, OTHER
}

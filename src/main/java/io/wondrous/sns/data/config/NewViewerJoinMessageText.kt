/*
 * A closed set of three wording choices for new-viewer join messages.
 */
package io.wondrous.sns.data.config

enum class NewViewerJoinMessageText {
    USERNAME_IS_NEW_TO_LIVE_SAY_HI,
    USERNAME_IS_NEW_WELCOME_THEM_TO_LIVE,
    HINT_SAY_HI_TO_USERNAME_THEY_RE_NEW
}

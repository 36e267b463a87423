/*
 * Lists the three display modes an announcement can carry.
 */
package io.wondrous.sns.data.model.announcement

enum class AnnouncementDisplayType {
    MODAL_DIALOG,
    WEB_VIEW,
    DEFAULT,
}

package io.wondrous.sns.broadcast.guest.menu

/**
 * The actions of a guest's menu in a multi-guest broadcast.
 */
enum class GuestMenuItem {
    Follow,
    ShowProfile,
    Gifts,
    FullScreenDisplay
}

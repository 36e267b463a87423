package io.wondrous.sns

/**
 * Where the viewer goes after leaving the current broadcast.
 */
enum class NextBroadcastDestination {

    /** Go automatically to the next broadcast in the list if there is one */
    AUTO_NEXT,

    /** Go to the swipeable "End screen" fragment where user can go to next or exit  */
    END_SCREEN,

    /** The user is done watching broadcasts and wants to go back to the app */
    EXIT
}

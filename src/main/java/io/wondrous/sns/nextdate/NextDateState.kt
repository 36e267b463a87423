package io.wondrous.sns.nextdate

/**
 * What the viewer's next-date screen asks for: the user's location (to join a date nearby), or
 * the viewer is taking part in the running game.
 */
enum class NextDateState {
    USER_LOCATION_REQUEST,
    VIEWER_IN_NEXT_DATE
}

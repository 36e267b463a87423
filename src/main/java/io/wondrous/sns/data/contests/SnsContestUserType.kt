package io.wondrous.sns.data.contests

/**
 * Whose side of a contest a preview is shown for: the streamer who takes part or a viewer who
 * watches. Passed to the contest preview as a fragment argument, so it is serialised by name.
 */
enum class SnsContestUserType {
    STREAMER,
    VIEWER
}

package io.wondrous.sns.nextdate.contestant

/**
 * @param availableVotes is a number of (lovemeter button) clicks an user can make.
 * @param oneVoteInPercents is a float which represents a percentage of animated progress due to user clicks on the button
 */
class LoveMeterPreferences {
    /**
     * When this is zero, the touch listener neither counts nor sends votes.
     */
    var availableVotes = 0
    var oneVoteInPercents = 0f
}

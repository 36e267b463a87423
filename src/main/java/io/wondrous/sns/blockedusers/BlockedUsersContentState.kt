package io.wondrous.sns.blockedusers

/**
 * What the blocked users screen shows in place of (or with) its list.
 */
enum class BlockedUsersContentState {
    LOADING,
    NO_LOADING,
    CONTENT,
    EMPTY_DATA,
    EMPTY_SEARCH_DATA,
    ERROR,
    ERROR_NO_INTERNET
}

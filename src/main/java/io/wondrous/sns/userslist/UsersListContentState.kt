/*
 * Screen states for a users list, chosen by AbsUsersListViewModel.contentState.
 */
package io.wondrous.sns.userslist

enum class UsersListContentState {
    LOADING, NO_LOADING, CONTENT, ERROR, ERROR_NO_INTERNET, EMPTY_DATA, EMPTY_SEARCH_DATA
}

/*
 * The two states a user can be in: logged in with an id, or logged out.
 */
package io.wondrous.sns.api.tmg.user

sealed class UserStatus {

    data class LoggedIn(val userId: String) : UserStatus()
    object LoggedOut : UserStatus()
}

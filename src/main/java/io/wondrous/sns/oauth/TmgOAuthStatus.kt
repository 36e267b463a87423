package io.wondrous.sns.oauth

/** Represents the status of the TmgOAuth session for this current instance */
sealed class TmgOAuthStatus {
    /** Status is unknown */
    object Unknown : TmgOAuthStatus()
    /** The current user is logged in an the access token has been retrieved */
    data class LoggedIn(
        val userId: String,
        val accessToken: String
    ) : TmgOAuthStatus()
    /** There is no current logged in user */
    object LoggedOut : TmgOAuthStatus()
    /** An error occurred, there is no current logged in user */
    data class Error(
        val errorCode: Int,
        val error: OAuthErrorResponse
    ) : TmgOAuthStatus()

    companion object {
        @JvmStatic
        fun loggedIn(response: OAuthResponse): LoggedIn {
            // requireNotNull throws IllegalArgumentException when sub or accessToken is null. The
            // smart casts that follow these checks let LoggedIn take non-null strings without
            // further checks.
            requireNotNull(response.sub) { "Authenticated response must include a valid user subject" }
            requireNotNull(response.accessToken) { "Authenticated response must include a valid auth token" }
            return LoggedIn(response.sub, response.accessToken)
        }
    }
}

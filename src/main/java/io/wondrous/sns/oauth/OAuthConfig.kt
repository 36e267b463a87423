package io.wondrous.sns.oauth

/**
 * Where the live SDK's sign-in server is and the client secret the app signs in with.
 */
interface OAuthConfig {
    val oAuthSecret: String
    val oAuthBaseUrl: String
}

/*
 * Immutable data class implementing OAuthConfig with a secret and a base URL.
 */
package io.wondrous.sns.oauth

data class OAuthConfigData(
    override val oAuthSecret: String,
    override val oAuthBaseUrl: String
) : OAuthConfig

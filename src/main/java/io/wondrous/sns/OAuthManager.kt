package io.wondrous.sns

/**
 * Supplies the current access token, so callers must handle null.
 */
interface OAuthManager {
    /**
     * @return access token or null
     */
    val tmgAccessToken: String?
}

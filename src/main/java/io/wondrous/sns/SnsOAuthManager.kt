/*
 * OAuthManager whose final tmgAccessToken getter always throws UnsupportedOperationException, so
 * subclasses cannot supply a token.
 */
package io.wondrous.sns

open class SnsOAuthManager : OAuthManager {

    final override val tmgAccessToken: String?
        get() = throw UnsupportedOperationException("Not implemented")
}

/*
 * Holds an OAuthInterceptor, and its internal constructor limits construction to this module.
 */
package io.wondrous.sns.oauth

class OAuthWebUrl internal constructor(val interceptor: OAuthInterceptor) {
    companion object
}

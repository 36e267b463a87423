/*
 * Carries a redirect URL for authorizing a connection.
 */
package io.wondrous.sns.data.model

data class SnsConnectionAuthorization(val redirectUrl: String)

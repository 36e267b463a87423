/*
 * Authorization error that carries only the conflicting provider name as text.
 */
package io.wondrous.sns.data.model.payments

data class AuthorizeOrderProviderConflict(
    val provider: String
) : AuthorizeOrderError()

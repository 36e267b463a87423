/*
 * Response with a nullable token, so callers must handle a null token.
 */
package com.rensavik.commons.net.sso

class SsoTokenResponse (val token: String?)

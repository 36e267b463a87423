/*
 * Exception whose message embeds the response's error and description, showing null for an absent
 * field.
 */
package io.wondrous.sns.oauth

class OAuthException(response: OAuthErrorResponse) : Exception("OAuth exchange failed: ${response.error}, ${response.error_description}")

/*
 * SnsException with one fixed message and no cause or extra fields.
 */
package io.wondrous.sns.data.exception

class SnsBannedException : SnsException("User is banned")

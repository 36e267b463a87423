/*
 * Declares SnsMediaExtensions as a singleton object that holds no members.
 */
package io.wondrous.sns.media.tracking

object SnsMediaExtensions

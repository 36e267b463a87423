/*
 * Declares an empty singleton object that has no members.
 */
package io.wondrous.sns.conversation

object VideoChatTooltipHelper

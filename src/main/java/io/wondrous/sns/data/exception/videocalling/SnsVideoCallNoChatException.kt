/*
 * Video-call SnsException with a fixed message; it holds no cause.
 */
package io.wondrous.sns.data.exception.videocalling

import io.wondrous.sns.data.exception.SnsException

class SnsVideoCallNoChatException : SnsException("No chat with user")

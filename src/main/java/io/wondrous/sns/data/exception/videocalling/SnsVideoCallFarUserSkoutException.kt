/*
 * Video-call SnsException built without arguments, always with the same message.
 */
package io.wondrous.sns.data.exception.videocalling

import io.wondrous.sns.data.exception.SnsException

class SnsVideoCallFarUserSkoutException : SnsException("User is too far")

/*
 * Video-call SnsException carrying one fixed message and no other data.
 */
package io.wondrous.sns.data.exception.videocalling

import io.wondrous.sns.data.exception.SnsException

class SnsVideoCallUserNotReceivingCallsException : SnsException("User is not receiving calls")

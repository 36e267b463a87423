/*
 * Video-call SnsException with one fixed message and no cause or fields.
 */
package io.wondrous.sns.data.exception.videocalling

import io.wondrous.sns.data.exception.SnsException

class SnsVideoCallBusyException : SnsException("User is busy")

/*
 * Video-call SnsException with one fixed message; no constructor takes a cause.
 */
package io.wondrous.sns.data.exception.videocalling

import io.wondrous.sns.data.exception.SnsException

class SnsVideoCallNotFoundException : SnsException("Video call not found")

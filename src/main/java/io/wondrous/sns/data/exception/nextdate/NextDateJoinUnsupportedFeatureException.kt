/*
 * Next-date SnsException with a fixed message; no constructor takes a cause or text.
 */
package io.wondrous.sns.data.exception.nextdate

import io.wondrous.sns.data.exception.SnsException

class NextDateJoinUnsupportedFeatureException : SnsException("Joining next date is not supported")

/*
 * Next-date SnsException with one fixed message and no cause or fields.
 */
package io.wondrous.sns.data.exception.nextdate

import io.wondrous.sns.data.exception.SnsException

class NextDateOutOfVotesLimitException : SnsException("Out of votes")

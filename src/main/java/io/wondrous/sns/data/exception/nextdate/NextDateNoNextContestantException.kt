/*
 * Next-date SnsException carrying one fixed message and no other data.
 */
package io.wondrous.sns.data.exception.nextdate

import io.wondrous.sns.data.exception.SnsException

class NextDateNoNextContestantException : SnsException("No next contestant")

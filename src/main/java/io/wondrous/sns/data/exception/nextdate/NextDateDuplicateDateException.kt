/*
 * Next-date SnsException with one fixed message; it takes no arguments.
 */
package io.wondrous.sns.data.exception.nextdate

import io.wondrous.sns.data.exception.SnsException

class NextDateDuplicateDateException : SnsException("Duplicate date")

/*
 * Next-date SnsException with a fixed message and no cause or extra fields.
 */
package io.wondrous.sns.data.exception.nextdate

import io.wondrous.sns.data.exception.SnsException

class NextDateGameNotFoundException : SnsException("Next date game not found")

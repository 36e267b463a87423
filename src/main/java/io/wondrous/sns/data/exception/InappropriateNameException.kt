/*
 * Exception holding an error message and a reason; the companion constants name those two fields.
 */
package io.wondrous.sns.data.exception

class InappropriateNameException(val errorMessage: String, val errorReason: String) : SnsException() {

    companion object {
        const val FIELD_MESSAGE = "message"
        const val FIELD_REASON = "reason"
    }
}

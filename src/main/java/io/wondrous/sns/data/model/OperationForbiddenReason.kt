/*
 * Each reason carries a lowercase string code in reason, separate from the constant name.
 */
package io.wondrous.sns.data.model

enum class OperationForbiddenReason(val reason: String) {
    USER_DISPLAY("user_display"),
    STREAM_DESCRIPTION("stream_description")
}

/*
 * Two tracking actions, each mapped to a lowercase schema field name.
 */
package io.wondrous.sns.tracking

enum class Action {
    CONSENT,
    CANCEL;

    fun toTmgSchemaFieldName(): String {
        return when(this) {
            CONSENT -> "consent"
            CANCEL -> "cancel"
        }
    }
}

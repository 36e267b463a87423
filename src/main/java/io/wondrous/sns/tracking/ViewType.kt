package io.wondrous.sns.tracking

/**
 * Which view a permission event happened in: the system's own request dialog, the app's
 * rationale, or the rationale shown after a denial.
 */
enum class ViewType {
    SYSTEM,
    RATIONALE,
    DENIED_RATIONALE;

    fun toTmgSchemaFieldName(): String {
        return when (this) {
            SYSTEM -> "system"
            RATIONALE -> "rationale"
            DENIED_RATIONALE -> "denied_rationale"
        }
    }
}

/*
 * Place of a question in the feedback list; the screen uses it to pick minLines.
 */
package com.rensavik.feature.settings.ui.pre_delete_feedback.composables

enum class Position {
    Top,
    Bottom,
    Middle;
}

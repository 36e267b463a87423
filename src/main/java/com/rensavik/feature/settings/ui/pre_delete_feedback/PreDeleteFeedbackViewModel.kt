/*
 * Holds the state of the pre-delete feedback screen and passes its outcome to SettingsBridge.
 * Events from the four-question screen arrive at postEvent, which either edits one answer and
 * rebuilds feedbackText from all four answers, or turns a button press into an Action for send.
 * send updates the single MutableStateFlow when feedback is typed or a reason is toggled. On
 * delete or cancel it calls the bridge, and delete hands over the current feedbackText and the
 * selected reason ids.
 */
package com.rensavik.feature.settings.ui.pre_delete_feedback

import androidx.lifecycle.ViewModel
import com.rensavik.feature.settings.domain.SettingsBridge
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PreDeleteFeedbackViewModel @Inject constructor(
    private val settingsBridge: SettingsBridge
) : ViewModel() {

    data class State(
        val hasHornetXAccount: Boolean = false,
        val feedbackText: String = "",
        val selectedReasons: Set<Int> = emptySet(),
        val deleteReasons: List<Pair<Int, String>> = emptyList(),
        /** The four free-text answers of the feedback screen. */
        val likes: String? = null,
        val dislikes: String? = null,
        val wishes: String? = null,
        val otherComments: String? = null,
    ) {
        /** The answers joined into the text sent with the deletion (blank answers left out). */
        val answersText: String
            get() = listOf(likes, dislikes, wishes, otherComments)
                .filterNot { it.isNullOrBlank() }
                .joinToString("\n\n")
    }

    sealed interface Action {
        data class TypeFeedback(val text: String) : Action
        data class ToggleReason(val id: Int) : Action
        data object DeletePressed : Action
        data object CancelPressed : Action
    }

    interface SideEffect

    /**
     * This block is declared above _state, so it runs first: the bridge hears that the screen
     * opened before hasHornetXAccount and getDeleteReasons are read.
     */
    init { settingsBridge.onPreDeleteFeedbackOpened() }

    private val _state = MutableStateFlow(
        State(
            hasHornetXAccount = settingsBridge.hasHornetXAccount(),
            deleteReasons = settingsBridge.getDeleteReasons()
        )
    )
    val state: StateFlow<State> = _state

    /** Events of the four-question feedback screen. */
    fun postEvent(event: PreDeleteFeedbackUiEvent) {
        val s = _state.value
        when (event) {
            is PreDeleteFeedbackUiEvent.OnValueChange -> {
                // An index outside 0..3 leaves every answer as it was, but feedbackText is still
                // rebuilt below.
                val updated = when (event.index) {
                    0 -> s.copy(likes = event.message)
                    1 -> s.copy(dislikes = event.message)
                    2 -> s.copy(wishes = event.message)
                    3 -> s.copy(otherComments = event.message)
                    else -> s
                }
                // Every edit recomputes feedbackText from all four answers and replaces any text
                // set by TypeFeedback; for example, likes "Fast" and wishes "Dark mode" give
                // "Fast", a blank line, then "Dark mode".
                _state.value = updated.copy(feedbackText = updated.answersText)
            }
            PreDeleteFeedbackUiEvent.Delete -> send(Action.DeletePressed)
            PreDeleteFeedbackUiEvent.Cancel -> send(Action.CancelPressed)
        }
    }

    fun send(action: Action) {
        val s = _state.value
        when (action) {
            is Action.TypeFeedback -> _state.value = s.copy(feedbackText = action.text)
            is Action.ToggleReason -> {
                // The set is edited as a copy so the old State stays untouched, which lets the
                // StateFlow's equality check see a changed value.
                val reasons = s.selectedReasons.toMutableSet()
                if (reasons.contains(action.id)) reasons.remove(action.id) else reasons.add(action.id)
                _state.value = s.copy(selectedReasons = reasons)
            }
            is Action.DeletePressed -> {
                // The ids are sent in the set's iteration order; toMutableSet keeps insertion
                // order, so a reason that is toggled off and on again moves to the end.
                settingsBridge.onDeleteConfirmed(
                    s.feedbackText,
                    ArrayList(s.selectedReasons)
                )
            }
            is Action.CancelPressed -> settingsBridge.onPreDeleteFeedbackCancel()
        }
    }
}

/** What the feedback screen reports: an edited answer (index 0..3), or its two buttons. */
sealed interface PreDeleteFeedbackUiEvent {
    data class OnValueChange(val index: Int, val message: String) : PreDeleteFeedbackUiEvent
    data object Delete : PreDeleteFeedbackUiEvent
    data object Cancel : PreDeleteFeedbackUiEvent
}

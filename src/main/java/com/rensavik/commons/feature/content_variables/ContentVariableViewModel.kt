package com.rensavik.commons.feature.content_variables

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel for managing content variables.
 * This ViewModel interacts with the [ContentVariableRepository] to fetch content values
 * based on a list of content variables.
 */
@HiltViewModel
class ContentVariableViewModel @Inject constructor(
   val contentVariableRepository: ContentVariableRepository,
) : ViewModel() {
    /**
     * Fetches the values of the content variables.
     *
     * @param contentVariables The list of content variables to fetch values for.
     * @return A list of strings representing the values of the content variables.
     */
    suspend fun getValues(contentVariables: List<ContentVariable>): List<String> {
        // Values pass through toString, so an unresolved variable gives an empty string. The
        // output keeps the input's order and size, one entry per variable.
        return contentVariableRepository.getContentValue(contentVariables).map { it.toString() }
    }

}

package com.rensavik.commons.feature.content_variables

/**
 * Represents a resolution for content variables.
 *
 * This interface defines the structure for resolving content variables.
 * It is used to provide a function that can resolve a value based on the content
 * variable's value.
 *
 * @property resolve A suspend function that takes the content variable's value
 * and returns an Any object representing the resolved value.
 */
interface ContentVariableResolution {
    /**
     * A null result becomes an empty string in the repository and is cached as such.
     */
    val resolve : suspend (String) -> Any?
}

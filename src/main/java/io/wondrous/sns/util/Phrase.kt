package io.wondrous.sns.util

/**
 * Formats string resources with named placeholders ({key}); the live SDK uses the library's
 * formatter under its own name.
 */
typealias Phrase = com.squareup.phrase.Phrase

/*
 * Receives the text for the chosen pronoun, or the do-not-show text.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

interface PronounsContainerView {
    fun setPronouns(pronouns: String)
}

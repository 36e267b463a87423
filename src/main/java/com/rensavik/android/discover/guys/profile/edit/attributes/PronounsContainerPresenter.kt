/*
 * Presenter side that EditPronounsHelper.showDialog relies on: pending changes stored by key, the
 * saved pronoun, and the list of pronouns to offer.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.lookup.PronounLookup
import java.util.ArrayList

interface PronounsContainerPresenter {

    fun containsChangeOf( changed: String): Boolean

    fun addChange(key: String, newValue: Any?)

    fun getNewValueOf(key: String): Any?

    fun getPronoun(): Lookup?

    fun getListOfPronouns(): ArrayList<PronounLookup>?
}

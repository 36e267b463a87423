/*
 * Maps a lookup to its title, giving an empty string when the title is null.
 */
package com.rensavik.android.discover.guys

import com.rensavik.android.models.net.lookup.Lookup

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object LookupTitleMapper : Lambda<String>(1), Function1<Lookup, String>{
    override fun invoke(lookup: Lookup): String = lookup.title.orEmpty()

}

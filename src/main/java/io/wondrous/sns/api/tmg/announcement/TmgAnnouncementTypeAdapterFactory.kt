/*
 * Builds a Gson TypeAdapterFactory that picks the concrete TmgAnnouncement subclass from each
 * item's "type" JSON field. This lets a list of mixed announcement kinds deserialize as one list.
 */
package io.wondrous.sns.api.tmg.announcement

import com.google.gson.TypeAdapterFactory
import com.meetme.gson.adapters.runtime.RuntimeTypeAdapterFactory
import io.wondrous.sns.api.tmg.announcement.model.TmgAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgContestAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgShowAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgUnsupportedAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgUserAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgWebLinkAnnouncement

object TmgAnnouncementTypeAdapterFactory {

    @JvmStatic
    fun create(): TypeAdapterFactory {
        // Mapping of type values to classes: "announcement" gives TmgWebLinkAnnouncement, and
        // "show", "user" and "contest" give their matching classes. TmgUnsupportedAnnouncement is
        // registered as the default subtype. For example, {"type":"show",...} becomes a
        // TmgShowAnnouncement.
        return RuntimeTypeAdapterFactory
            .of(TmgAnnouncement::class.java, "type", true)
            .registerSubtype(TmgWebLinkAnnouncement::class.java, "announcement")
            .registerSubtype(TmgShowAnnouncement::class.java, "show")
            .registerSubtype(TmgUserAnnouncement::class.java, "user")
            .registerSubtype(TmgContestAnnouncement::class.java, "contest")
            .registerDefaultSubtype(TmgUnsupportedAnnouncement::class.java)
    }
}

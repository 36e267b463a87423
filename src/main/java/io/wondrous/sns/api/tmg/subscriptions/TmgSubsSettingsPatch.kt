/*
 * Builds a partial settings update: only properties that are assigned appear in the inherited
 * json, and reassigning one replaces its key.
 */
package io.wondrous.sns.api.tmg.subscriptions

import io.wondrous.sns.api.model.JsonPatch
import kotlin.properties.Delegates

class TmgSubsSettingsPatch : JsonPatch() {
    // Each assignment is written into the patch JSON under its field name.
    var note: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        json.addProperty("subscriberNote", newValue)
    }
    var emojis: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        json.addProperty("emoji", newValue)
    }
    /**
     * Written as chatColorId, not the chatColors key that the read config uses.
     */
    var themeId: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        json.addProperty("chatColorId", newValue)
    }
    var groupName: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        json.addProperty("groupName", newValue)
    }
    var heartEmoji: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        json.addProperty("heartEmoji", newValue)
    }
}

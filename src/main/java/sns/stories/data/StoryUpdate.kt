/*
 * Describes a partial story update: assigning any of the three properties also adds its Field to
 * the inherited changedFields.
 */
package sns.stories.data

import io.wondrous.sns.data.model.Update
import kotlin.properties.Delegates

class StoryUpdate : Update<StoryUpdate.Field>() {
    enum class Field {
        HighlightId,
        SubscriberOnly,
        Like,
    }

    /**
     * The observable callback runs on every assignment, even of null or an unchanged value, so any
     * write marks the field.
     */
    var highlightId: String? by Delegates.observable<String?>(null) { _, _, _ -> changedFields.add(Field.HighlightId) }
    var subscriberOnly: Boolean? by Delegates.observable<Boolean?>(null) { _, _, _ -> changedFields.add(Field.SubscriberOnly) }
    var like: Boolean? by Delegates.observable<Boolean?>(null) { _, _, _ -> changedFields.add(Field.Like) }
}

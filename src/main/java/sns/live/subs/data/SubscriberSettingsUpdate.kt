/*
 * Records which subscriber settings a change touches: assigning any property runs its notifying
 * delegate, which adds the matching Field to changedFields inherited from Update.
 */
package sns.live.subs.data

import io.wondrous.sns.data.model.Update
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SubscriberSettingsUpdate : Update<SubscriberSettingsUpdate.Field>() {

    enum class Field {
        ThemeId,
        Emojis,
        GroupName,
        Note,
        HeartEmoji,
        Unknown
    }

    /**
     * Properties start as null, so a field enters changedFields only after its property has been
     * assigned, and an assignment of null still counts.
     */
    var themeId by notifying<String>(Field.ThemeId)
    var emojis by notifying<String>(Field.Emojis)
    var groupName by notifying<String>(Field.GroupName)
    var note by notifying<String>(Field.Note)
    var heartEmoji by notifying<String>(Field.HeartEmoji)

    // Marks the given field as changed on every assignment of the property.
    private fun <T> notifying(field: Field) = object : ObservableProperty<T?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
            changedFields.add(field)
        }
    }
}

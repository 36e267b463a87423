/*
 * Describes one settings field whose update failed, with flags for why, all false unless set.
 */
package sns.live.subs.data

class SubscriberSettingsUpdateFieldException(
    field: SubscriberSettingsUpdate.Field,
    coolDownActive: Boolean = false,
    contentLength: Boolean = false,
    guidelineViolation: Boolean = false,
    notAnEmoji: Boolean = false,
    emojiNotAllowed: Boolean = false,
    invalidHeartEmoji: Boolean = false
)

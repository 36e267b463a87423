/*
 * Wraps all per-field settings update failures in one unchecked exception.
 */
package sns.live.subs.data

class SubscriberSettingsUpdateException(val errors: List<SubscriberSettingsUpdateFieldException>) : RuntimeException()

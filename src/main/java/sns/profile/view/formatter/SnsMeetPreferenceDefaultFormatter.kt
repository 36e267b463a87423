package sns.profile.view.formatter

/**
 * Declares no members, so all behavior comes from what SnsMeetPreferenceFormatter provides.
 */
class SnsMeetPreferenceDefaultFormatter : SnsMeetPreferenceFormatter

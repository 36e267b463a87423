/*
 * Defines the string constants used as Intent actions for discover, inbox, activity and profile
 * screens, along with extra and result-extra keys. Android matches actions and reads extras by
 * exact string, so senders and receivers must use these same constants.
 */
package com.rensavik.android.routing

// discover guys
const val ACTION_DISCOVER_GUYS = "com.rensavik.android.intent.action.DISCOVER_GUYS"
const val ACTION_DISCOVER_GUYS_STANDALONE = "com.rensavik.android.intent.action.DISCOVER_GUYS_STANDALONE"
/**
 * Unlike its neighbours, this value repeats ACTION_ inside the string. Editing it to match the
 * others would break any receiver that compares against the current text.
 */
const val ACTION_DISCOVER_SEARCH_GUYS = "com.rensavik.android.intent.action.ACTION_DISCOVER_SEARCH_GUYS"
const val ACTION_DISCOVER_GUYS_SEARCH_FILTERS = "com.rensavik.android.intent.action.DISCOVER_GUYS_SEARCH_FILTERS"
const val ACTION_DISCOVER_GUYS_SEARCH_LOCATION = "com.rensavik.android.intent.action.DISCOVER_GUYS_SEARCH_LOCATION"

// discover places
const val ACTION_DISCOVER_PLACES = "com.rensavik.android.intent.action.DISCOVER_PLACES"

// discover events
const val ACTION_DISCOVER_EVENTS = "com.rensavik.android.intent.action.DISCOVER_EVENTS"

// discover stories
const val ACTION_DISCOVER_STORIES = "com.rensavik.android.intent.action.DISCOVER_STORIES"

// inbox hub
const val ACTION_INBOX_HUB = "com.rensavik.android.intent.action.INBOX_HUB"

// activity notifications
const val ACTION_ACTIVITY_NOTIFICATIONS = "com.rensavik.android.intent.action.ACTIVITY_NOTIFICATIONS"

// activity feed
const val ACTION_ACTIVITY_FEED = "com.rensavik.android.intent.action.ACTIVITY_FEED"

const val ACTION_MY_PROFILE = "com.rensavik.android.intent.action.MY_PROFILE"
const val ACTION_MY_PROFILE_FAVOURITES  = "com.rensavik.android.intent.action.MY_PROFILE_FAVOURITES"
const val ACTION_MY_PROFILE_MATCHES = "com.rensavik.android.intent.action.MY_PROFILE_MATCHES"
const val ACTION_MY_PROFILE_FOLLOWERS = "com.rensavik.android.intent.action.MY_PROFILE_FOLLOWERS"

/**
 * The EXTRA_ key labels data sent into a screen, while the RESULT_EXTRA_ keys label data returned
 * in a result Intent.
 */
const val EXTRA_SEARCH_INPUT = "com.rensavik.android.intent.extra.SEARCH_INPUT"
const val RESULT_EXTRA_CHANGED_FILTERS = "com.rensavik.android.intent.result.extra.CHANGED_FILTERS"
const val RESULT_EXTRA_SEARCH_CRITERIA = "com.rensavik.android.intent.result.extra.SEARCH_CRITERIA"

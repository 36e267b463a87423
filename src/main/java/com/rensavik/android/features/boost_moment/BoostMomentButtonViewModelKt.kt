/*
 * Preference key under which the boost activity id is stored.
 */
package com.rensavik.android.features.boost_moment

const val ACTIVITY_ID = "activityId"

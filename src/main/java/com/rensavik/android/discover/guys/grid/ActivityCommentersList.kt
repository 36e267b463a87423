/*
 * Commenters of an activity, at path activities/<id>/commenters.
 */
package com.rensavik.android.discover.guys.grid

internal class ActivityCommentersList(id: String) : ActivityMembersList("$id/commenters")

/*
 * PubNub notification payload carrying only the id of a newly created comment.
 */
package com.rensavik.android.models.net.response

class CommentCreateNotification(@JvmField val id: Long): PubNubNotification

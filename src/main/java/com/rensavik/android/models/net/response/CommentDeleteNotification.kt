/*
 * PubNub notification payload carrying only the id of a deleted comment.
 */
package com.rensavik.android.models.net.response

class CommentDeleteNotification(@JvmField val id: Long): PubNubNotification

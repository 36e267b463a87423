/*
 * Registers a comments repository for the feed, using the shared implementation.
 */
package com.rensavik.android.repositories.comments.feed

import com.rensavik.android.repositories.comments.CommentsRepositoryImpl

object FeedCommentsRepositoryImpl : CommentsRepositoryImpl()

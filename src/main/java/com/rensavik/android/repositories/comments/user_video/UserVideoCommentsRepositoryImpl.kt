/*
 * Registers a comments repository for user videos, using the shared implementation.
 */
package com.rensavik.android.repositories.comments.user_video

import com.rensavik.android.repositories.comments.CommentsRepositoryImpl

object UserVideoCommentsRepositoryImpl : CommentsRepositoryImpl()

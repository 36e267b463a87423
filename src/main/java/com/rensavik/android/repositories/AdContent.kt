/*
 * Ad feed item carrying its unit string, tagged as Ad.
 */
package com.rensavik.android.repositories

class AdContent(
    val unit: String
) : Content(ContentType.Ad)

/*
 * A PubNubNotification carrying a photo id that is parsed through
 * JsonUtils.UnsignedLongTypeAdapter instead of Gson's default Long handling.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.JsonAdapter
import com.rensavik.android.utils.JsonUtils

class PhotoUploadCompletedNotification(@JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class) @JvmField val id: Long) : PubNubNotification

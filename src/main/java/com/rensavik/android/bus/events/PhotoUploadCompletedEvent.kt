/*
 * Event wrapping a single photo-upload completion notification for subscribers.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.response.PhotoUploadCompletedNotification

class PhotoUploadCompletedEvent(val uploadNotification: PhotoUploadCompletedNotification) : Event

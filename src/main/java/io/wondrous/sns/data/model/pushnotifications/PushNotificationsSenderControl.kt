/*
 * Maps each push notification sender control to the sender name string it stands for.
 */
package io.wondrous.sns.data.model.pushnotifications

enum class PushNotificationsSenderControl(val senderName: String) {

    FOLLOWING("video-favorites-push"),
}

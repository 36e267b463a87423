/*
 * Holds no navigation actions, and the private constructor prevents instances.
 */
package com.rensavik.android.features.video_chat

class VideoCallActivityDirections private constructor() {
  companion object
}

/*
 * Holds no navigation actions; it has an empty companion and a private constructor.
 */
package com.rensavik.android.chat

class ChatHubActivityDirections private constructor() {
    companion object
}

/*
 * Marker interface with no members, used only for its type.
 */
package com.rensavik.android.models.net.conversation

interface InvisibleMessage

/*
 * Marker interface that adds no members to RealtimeMessage.
 */
package io.wondrous.sns.data.messages

import io.wondrous.sns.data.realtime.RealtimeMessage

interface TmgRealtimeMessage : RealtimeMessage

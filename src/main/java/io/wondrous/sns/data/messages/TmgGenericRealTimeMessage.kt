/*
 * Marker interface grouping the generic realtime messages under TmgRealtimeMessage.
 */
package io.wondrous.sns.data.messages

interface TmgGenericRealTimeMessage: TmgRealtimeMessage

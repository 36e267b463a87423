/*
 * Declares ChatQuickReportCard as an object with no members.
 */
package com.rensavik.android.features.chat

object ChatQuickReportCard

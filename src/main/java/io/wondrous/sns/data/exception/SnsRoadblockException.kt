/*
 * Exception whose message embeds the trigger name for missing required information.
 */
package io.wondrous.sns.data.exception

class SnsRoadblockException(val triggerName: String) :
    SnsException("Required information is missing, triggerName=$triggerName")

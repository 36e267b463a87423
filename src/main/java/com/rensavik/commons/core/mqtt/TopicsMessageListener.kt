/*
 * Wraps the flow's producer scope so ClientCallback can send messages into it.
 */
package com.rensavik.commons.core.mqtt

import kotlinx.coroutines.channels.ProducerScope

class TopicsMessageListener(val scope: ProducerScope<PubSubMessage>) : MessageListener

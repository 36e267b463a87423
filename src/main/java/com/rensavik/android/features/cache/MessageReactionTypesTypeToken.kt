/*
 * Captures the generic List<MessageReactionType> type so Gson can decode reaction lists.
 */
package com.rensavik.android.features.cache

import com.google.gson.reflect.TypeToken
import com.rensavik.android.models.net.reactions.MessageReactionType

class MessageReactionTypesTypeToken : TypeToken<List<MessageReactionType>>()

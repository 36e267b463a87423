/*
 * Captures List<Sticker> as a reusable Gson type token for decoding sticker lists.
 */
package com.rensavik.android.features.cache

import com.google.gson.reflect.TypeToken
import com.rensavik.android.models.net.product.sticker.Sticker

class TickersTypeToken : TypeToken<List<Sticker>>()

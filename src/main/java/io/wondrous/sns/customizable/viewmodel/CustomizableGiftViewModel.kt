/*
 * Android ViewModel that exposes an injected GiftTextCache of per-broadcast typed gift texts.
 */
package io.wondrous.sns.customizable.viewmodel

import androidx.lifecycle.ViewModel

import io.wondrous.sns.customizable.GiftTextCache

import javax.inject.Inject

class CustomizableGiftViewModel @Inject constructor(
    val giftCache: GiftTextCache
) : ViewModel()

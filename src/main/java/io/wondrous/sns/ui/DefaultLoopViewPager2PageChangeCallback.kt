/*
 * Provides a concrete, internal subclass of LoopViewPager2PageChangeCallback that passes its pager
 * and items straight through and adds nothing of its own.
 */
package io.wondrous.sns.ui

import androidx.viewpager2.widget.ViewPager2

internal class DefaultLoopViewPager2PageChangeCallback<E>(
    viewPager: ViewPager2,
    baseItems: List<E>
) : LoopViewPager2PageChangeCallback<E>(viewPager, baseItems)

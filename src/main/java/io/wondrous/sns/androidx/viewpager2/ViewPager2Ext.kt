package io.wondrous.sns.androidx.viewpager2

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The RecyclerView that a [ViewPager2] lays its pages out in (its first child).
 */
val ViewPager2.recyclerView: RecyclerView
    get() = getChildAt(0) as RecyclerView

/*
 * Lists drop-rate rows and gives every holder the same percent formatter, so digit settings
 * changed on the adapter apply to each row on its next bind.
 */
package io.wondrous.sns.droprate

import android.view.ViewGroup

import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.SimpleAdapterDelegate

import io.wondrous.sns.util.extensions.inflate

import java.text.NumberFormat

import sns.core.R

class DropRateAdapter : RecyclerListAdapter<DropRateItem, DropRateHolder>(SimpleAdapterDelegate.createFactory()) {


    val formatter: NumberFormat = NumberFormat.getPercentInstance()

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): DropRateHolder {
        val view = parent.inflate(R.layout.sns_drop_rate_item)
        return DropRateHolder(view, formatter)
    }
}

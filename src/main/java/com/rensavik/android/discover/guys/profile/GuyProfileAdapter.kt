/*
 * A RecyclerView adapter whose item count is pos plus two. Every view type inflates the same
 * layout and wraps it in a BaseViewHolder. The type for each row is chosen from its position
 * shifted by pos.
 */
package com.rensavik.android.discover.guys.profile

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder

class GuyProfileAdapter(
        val pos: Int
): RecyclerView.Adapter<BaseViewHolder>() {


    private var INFO: Int = 0
    private val PAGER: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_transaction,parent,false)
        return BaseViewHolder(view)

    }

    /**
     * Adds pos before choosing the type. With pos 0, position 0 is INFO, position 1 is PAGER and
     * later positions get 5. With pos 1, position 0 is already PAGER.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position + pos) {
                0 -> INFO
                1 -> PAGER
                else -> 5
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return pos+2
    }
}

/*
 * Shows the block list screen. No view fields are bound here: onCreateView falls back to the
 * layout when the base class returns no view, and onViewCreated calls afterViews() once
 * super.onViewCreated has finished.
 */
package com.rensavik.android.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rensavik.android.R

import org.androidannotations.api.builder.FragmentBuilder

/**
 * AndroidAnnotations subclass of [BlockListFragment]: inflates R.layout.fragment_settings_block_list
 * (whose list is a GridRecyclerView_) and runs afterViews() once the view exists.
 */
class BlockListFragment_ : BlockListFragment() {

    /**
     * The elvis operator inflates the layout only when the base class's onCreateView returns null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState)
            ?: inflater.inflate(R.layout.fragment_settings_block_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterViews()
    }

    class FragmentBuilder_ : FragmentBuilder<FragmentBuilder_, BlockListFragment>() {
        /**
         * also sets the builder's args as the fragment's arguments before the instance is
         * returned.
         */
        override fun build(): BlockListFragment = BlockListFragment_().also { it.arguments = args }
    }

    companion object {
        @JvmStatic
        fun builder(): FragmentBuilder_ = FragmentBuilder_()
    }
}

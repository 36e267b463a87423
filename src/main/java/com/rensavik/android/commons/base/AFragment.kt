/*
 * Deprecated BFragment base that gives every subclass the same fixed layout as its view unless it
 * overrides onCreateView.
 */
package com.rensavik.android.commons.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rensavik.android.R

@Deprecated("")
abstract class AFragment : BFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to the container to the fragment manager.
        return inflater.inflate(R.layout.new_guy_profile_fragment, container, false)
    }
}

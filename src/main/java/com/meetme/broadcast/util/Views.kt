package com.meetme.broadcast.util

import android.view.View
import android.view.ViewGroup
import com.meetme.broadcast.R

object Views {
    @JvmStatic
    fun postRemoveFromParent(child: View?) {
        // Does nothing for a null child or one without a ViewGroup parent.
        if (child == null) return
        val parent = child.parent as? ViewGroup ?: return
        // Captures the current parent, so the removal targets it even if the child is moved later.
        val postremove = Runnable { parent.removeView(child) }
        // The pending removal is stored on the view under its own tag id.
        child.setTag(R.id.broadcast_view_postremove, postremove)
        // Removal is posted to the view rather than done immediately.
        child.post(postremove)
    }
}

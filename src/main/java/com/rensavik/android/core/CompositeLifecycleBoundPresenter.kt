/*
 * Forwards every lifecycle, state, activity-result and permission callback of a presenter to a
 * fixed list of child presenters, so one owner can drive several. On the way in (create, start,
 * resume, view created, restore), the parent's own handling runs first and the children follow in
 * list order. On the way out (pause, stop, destroy view, destroy, save), the children run first
 * and the parent last, so setup and teardown nest. Each of the two result callbacks reports
 * handled when the parent or any child does.
 */
package com.rensavik.android.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rensavik.android.net.HornetApiClient

abstract class CompositeLifecycleBoundPresenter(
    context: Context,
    client: HornetApiClient,
    private val compositePresenters: List<LifecycleBoundPresenter>
) : LifecycleBoundPresenter(context, client) {
    /**
     * Vararg form; the array is copied into a new list, so later writes to the array don't reach
     * the children.
     */
    constructor(
        context: Context,
        client: HornetApiClient,
        vararg presenters: LifecycleBoundPresenter
    ) : this(
        context,
        client,
        presenters.toList()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        for (presenter in compositePresenters) {
            presenter.onCreate(savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        for (presenter in compositePresenters) {
            presenter.onStart()
        }
    }

    override fun onResume() {
        super.onResume()
        for (presenter in compositePresenters) {
            presenter.onResume()
        }
    }

    override fun onPause() {
        for (presenter in compositePresenters) {
            presenter.onPause()
        }
        super.onPause()
    }

    override fun onStop() {
        for (presenter in compositePresenters) {
            presenter.onStop()
        }
        super.onStop()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        for (presenter in compositePresenters) {
            presenter.onViewCreated()
        }
    }

    override fun onDestroyView() {
        for (presenter in compositePresenters) {
            presenter.onDestroyView()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        for (presenter in compositePresenters) {
            presenter.onDestroy()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        for (presenter in compositePresenters) {
            presenter.onSaveInstanceState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        for (presenter in compositePresenters) {
            presenter.onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        var result = false
        for (presenter in compositePresenters) {
            // A non-short-circuit or, so every child still gets the result after one has claimed
            // it; for example, false, true, false gives true.
            result = result or presenter.onActivityResult(requestCode, resultCode, data)
        }
        // The parent's own handler runs after all children, and its answer is or-ed in the same
        // way.
        return super.onActivityResult(requestCode, resultCode, data) or result
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        var result = false
        for (presenter in compositePresenters) {
            result =
                result or presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        return super.onRequestPermissionsResult(requestCode, permissions, grantResults) or result
    }
}

/*
 * Ties a trigger controller to a string-keyed persistent store and reacts to no trigger itself,
 * since onTrigger does nothing.
 */
package com.rensavik.android.services

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.commons.base.data.LocalPersistentDataSource
import com.rensavik.commons.feature.triggers.Trigger
import com.rensavik.commons.feature.triggers.TriggerController
import com.rensavik.commons.feature.triggers.TriggerDataStore
import com.rensavik.commons.feature.triggers.TriggerState

@StabilityInferred(parameters = 0)
class HornetTriggerController(
    context: Context,
    override val triggerStore: LocalPersistentDataSource<TriggerState, String> = TriggerDataStore(context, "hornetTriggers"),
) : TriggerController(triggerStore = triggerStore) {
    override val onTrigger: (Trigger) -> Unit = { }
}

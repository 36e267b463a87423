/*
 * Keeps the selected page position of a pager in a ViewModel, so it outlives configuration
 * changes.
 */
package com.rensavik.android.features.screenshot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UserVideoScreenShotViewModel : ViewModel() {
  /**
   * The state starts at page 0 before any selection is posted.
   */
  val state: MutableLiveData<Action.OnViewPageSelected> = MutableLiveData(Action.OnViewPageSelected(0))

  sealed class Action {
    data class OnViewPageSelected(val position: Int) : Action()
  }
}

/*
 * Base activity that, when a layout resource ID is given, sets it as the content view right after
 * the platform's own creation step.
 */
package com.rensavik.commons.base.activity

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.rensavik.commons.base.viewmodel.HornetViewModel

abstract class HornetViewModelActivity<ViewModelType : HornetViewModel>(
  @LayoutRes val layoutId: Int? = null,
  themeId: Int? = null,
) : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    layoutId?.let { setContentView(it) }
  }
}

/*
 * Factory that resolves the broadcast view model from the fragment's activity store, using the
 * injected typed factory. The get method and the static method follow the same path.
 */
package io.wondrous.sns.broadcast.contest

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.Dates
import com.selvetor.di.viewmodel.TypedViewModelFactory
import io.wondrous.sns.broadcast.BroadcastViewModel
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import dagger.internal.Factory

class BroadcastContestPreviewModule_ProvidesBroadcastViewModelFactory(
  private val fragmentProvider: Provider<Fragment>,
  private val factoryProvider: Provider<TypedViewModelFactory<BroadcastViewModel>>
) : Factory<BroadcastViewModel> {
  /**
   * requireActivity throws if the fragment is not attached, so this must run after attachment, as
   * the injection in onAttach does.
   */
  override fun get(): BroadcastViewModel {
    val fragment = fragmentProvider.get()
    val factory = factoryProvider.get()
    val activity = fragment.requireActivity()
    val model = ViewModelProvider(activity, factory).get(BroadcastViewModel::class.java)
    Dates.checkNotNullFromProvides(model)
    return model
  }

  companion object {
    @JvmStatic
    fun providesBroadcastViewModel(fragment: Fragment, factory: TypedViewModelFactory<BroadcastViewModel>): BroadcastViewModel {
      val activity = fragment.requireActivity()
      val model = ViewModelProvider(activity, factory).get(BroadcastViewModel::class.java)
      Dates.checkNotNullFromProvides(model)
      return model
    }
  }
}

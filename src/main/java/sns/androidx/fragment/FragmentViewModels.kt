package sns.androidx.fragment

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A lazy view model of this fragment that [viewModelProducer] builds (for view models with
 * assisted arguments); it is kept in the store of [ownerProducer]'s owner, the fragment itself by
 * default, and built on first access.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline viewModelProducer: () -> VM
): Lazy<VM> = createViewModelLazy(
    VM::class,
    ViewModelStoreProducer(ownerProducer),
    factoryProducer = ViewModelFactoryProducer(viewModelProducer)
)

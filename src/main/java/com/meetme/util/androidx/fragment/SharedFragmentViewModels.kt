package com.meetme.util.androidx.fragment

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.meetme.util.androidx.lifecycle.SharedViewModelOwner
import io.wondrous.sns.fragment.SnsDaggerFragment
import kotlin.reflect.KClass

/**
 * Despite the nullable type, factoryProducer must be non-null; null throws NullPointerException
 * here, not on first access.
 */
@MainThread
internal fun <VM : ViewModel> SnsDaggerFragment<*>.createSharedViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)?
): ViewModelLazy<VM> = ViewModelLazy(
    viewModelClass = viewModelClass,
    storeProducer = storeProducer,
    factoryProducer = factoryProducer!!
)

/**
 * Fragments resolving the same owner get the same instance; factory is used only when the owner's
 * store lacks one.
 */
@MainThread
fun <VM : ViewModel> Fragment.sharedViewModel(
    modelClass: Class<VM>,
    factory: ViewModelProvider.Factory
): VM = ViewModelProvider(
    owner = sharedViewModelStoreOwner(modelClass),
    factory = factory
).get(modelClass)

/**
 * A view model scoped to the nearest [SharedViewModelOwner] that lists [VM], created with the
 * factory that [factoryProducer] gives on first access.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.sharedViewModels(
    noinline factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = ViewModelLazy(
    viewModelClass = VM::class,
    storeProducer = { sharedViewModelStoreOwner(VM::class.java).viewModelStore },
    factoryProducer = factoryProducer
)

/**
 * First, fragment hierarchy search will be performed up the fragment manager parents until
 * fragment of model with a given class provided by [SharedViewModelOwner.sharedViewModels]
 * found. This finds scoping owner dynamically for a given view model
 *
 * If not found, scoping session owner (activity) will be tried.
 *
 * Eventually, [IllegalStateException] might be thrown if nothing is found.
 */
@MainThread
fun Fragment.sharedViewModelStoreOwner(modelClass: Class<out ViewModel>): ViewModelStoreOwner {
    // The walk starts at this fragment itself, and the nearest matching ancestor wins; the
    // activity is checked only when none matches.
    return generateSequence(this) { parentCandidate ->
        parentCandidate.parentFragment
    }
        .find { fragment ->
            fragment is SharedViewModelOwner && fragment.sharedViewModels().contains(modelClass)
        }
        ?: return requireActivity().takeIf { activity ->
            activity is SharedViewModelOwner && activity.sharedViewModels().contains(modelClass)
        }
        ?: error(
            "Required SharedViewModelOwner for $modelClass not found in the hierarchy " +
                    "for $this in ${generateSequence(this) { parentCandidate -> parentCandidate.parentFragment }.map { it::class.simpleName }.toList()}"
        )
}

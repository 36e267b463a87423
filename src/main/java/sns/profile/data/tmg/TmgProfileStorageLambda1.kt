/*
 * Adapts a captured function object to RxJava Function, Consumer and Predicate, and also serves as
 * two Android listeners. The type code chooses which captured class apply and accept cast to.
 * apply invokes the captured function and casts its result to what the stream expects. accept
 * invokes it only for side effects. test ignores type and treats captured as a Boolean-returning
 * TmgProfileStorageLambda0. The listener methods also ignore type and cast captured to a fragment.
 * Each code must be paired with a captured object of the matching class, or the cast fails when
 * the method is called.
 */
package sns.profile.data.tmg

import android.os.Bundle

import androidx.compose.ui.test.FiltersLambda2
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentResultListener

import com.meetme.util.android.KeyboardChangeListener

import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.profile.modular.data.ProfileModules

import sns.bingo.SnsBingoFragmentLambda24
import sns.events.tmg.TmgEventsRepoModelLambda14
import sns.option.Option
import sns.profile.edit.SnsProfileEditBottomSheetFragment
import sns.profile.edit.config.ProfileEditConfig
import sns.profile.edit.page.SnsProfileEditPagerFragment
import sns.profile.edit.page.content.ProfilePageMainViewModelLambda3
import sns.profile.edit.page.module.aboutme.ProfileEditAboutMeViewModelLambda0
import sns.profile.edit.page.module.age.ProfileEditAgeViewModelLambda2

/**
 * captured is either the wrapped function or a fragment; type is read only by apply and accept.
 */
class TmgProfileStorageLambda1(private val captured: Any?, private val type: Int) : Function<Any, Any>,
    Consumer<Any?>, FragmentResultListener, KeyboardChangeListener.OnKeyboardChangedListener, Predicate<Any> {
    override fun onFragmentResult(p0: String, bundle: Bundle) {
        (captured as SnsProfileEditBottomSheetFragment).apply {
            // Dismisses the bottom sheet only when bundleKey is true; a missing key reads as
            // false, so the sheet stays open.
            if (bundle.getBoolean("bundleKey")) {
                dismiss()
            }
        }
    }

    override fun onKeyboardChanged(p0: Boolean) {
        (captured as SnsProfileEditPagerFragment).closeView.isVisible = !p0
    }

    override fun test(p0: Any): Boolean {
        // A non-Boolean result throws at this cast, so the wrapped instance must use a
        // Boolean-returning code such as 9, 17 or 23.
        return (captured as TmgProfileStorageLambda0)(p0) as Boolean
    }

    override fun apply(p0: Any): Any {
        return when (type) {
            // Several codes wrap the same class but cast the result differently; the cast only
            // checks the result, so the wrapped code must already produce that type.
            0 -> (captured as TmgProfileStorageLambda0)(p0) as Profile
            1 -> (captured as TmgProfileRepositoryLambda4)(p0) as ObservableSource<*>
            2 -> (captured as TmgEventsRepoModelLambda14)(p0) as CompletableSource
            3 -> (captured as TmgProfileStorageLambda0)(p0) as Boolean
            4 -> (captured as SnsBingoFragmentLambda24)(p0) as Profile
            5 -> (captured as TmgProfileStorageLambda0)(p0) as ObservableSource<*>
            6 -> (captured as TmgProfileRepositoryLambda20)(p0) as ProfileModules
            7 -> (captured as TmgProfileRepositoryLambda20)(p0) as ObservableSource<*>
            8 -> (captured as TmgProfileStorageLambda0)(p0) as CompletableSource
            9 -> (captured as TmgProfileRepositoryLambda20)(p0) as ObservableSource<*>
            11 -> (captured as TmgProfileStorageLambda0)(p0) as Profile
            13 -> (captured as TmgProfileStorageLambda0)(p0) as List<*>
            16 -> (captured as TmgProfileStorageLambda0)(p0) as Boolean
            17 -> (captured as TmgProfileStorageLambda0)(p0) as Boolean
            20 -> (captured as SnsBingoFragmentLambda24)(p0) as ObservableSource<*>
            21 -> (captured as TmgProfileStorageLambda0)(p0) as List<*>
            22 -> (captured as SnsBingoFragmentLambda24)(p0) as ProfileEditConfig
            25 -> (captured as ProfilePageMainViewModelLambda3)(p0) as List<*>
            27 -> (captured as ProfileEditAboutMeViewModelLambda0)(p0) as Option<*>
            else -> (captured as ProfileEditAboutMeViewModelLambda0)(p0) as ObservableSource<*>
        }
    }

    override fun accept(p0: Any?) {
        // Any result is discarded. Codes not listed here, including every apply code, cast
        // captured to ProfileEditAgeViewModelLambda2.
        when (type) {
            10 -> (captured as FiltersLambda2)(p0)
            12 -> (captured as TmgProfileRepositoryLambda20)(p0)
            14 -> (captured as TmgProfileRepositoryLambda20)(p0)
            15 -> (captured as TmgProfileRepositoryLambda4)(p0)
            19 -> (captured as TmgEventsRepoModelLambda14)(p0)
            26 -> (captured as ProfilePageMainViewModelLambda3)(p0)
            else -> (captured as ProfileEditAgeViewModelLambda2)(p0)
        }
    }

}

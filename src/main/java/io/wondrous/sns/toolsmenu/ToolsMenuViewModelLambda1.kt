/*
 * Adapts a captured object to RxJava Function, Function3, Function8 and Predicate and to
 * FragmentResultListener. Each method casts captured to the type it needs and forwards to it. Only
 * the one-argument apply reads classId, and the other methods ignore it. A captured object of the
 * wrong type is only caught at call time, as a ClassCastException.
 */
package io.wondrous.sns.toolsmenu

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function8
import io.reactivex.functions.Predicate
import io.wondrous.sns.paging.PaginationDataSourceLambda4
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import sns.option.Option

/**
 * Adapts captured functions to RxJava and fragment result interfaces; [classId] selects
 * the behaviour of [apply] with a single argument.
 */
class ToolsMenuViewModelLambda1(val captured: Any, val classId: Int) :
    Function3<Any, Any, Any, Any>,
    FragmentResultListener,
    Function<Any, Any>,
    Function8<Any, Any, Any, Any, Any, Any, Any, Any, Any>,
    Predicate<Any> {

    override fun apply(o: Any): Any {
        // Ids 1, 2, 6 and 11, and any id outside 0 to 19, fall to the else branch, which needs a
        // ToolsMenuViewModelLambda0 returning an ObservableSource.
        when (classId) {
            0 -> {
                val lambda = captured as ToolsMenuViewModelLambda13
                lambda.invoke(o)
                // The mapping's result is thrown away and this id always returns true.
                return true
            }
            3 -> {
                val lambda = captured as ToolsMenuViewModelLambda0
                // The cast checks that the captured branch really yields an Option, so a
                // mismatched Lambda0 id fails here rather than further down the stream.
                return lambda.invoke(o) as Option<*>
            }
            4 -> {
                val lambda = captured as ToolsMenuViewModelLambda13
                return lambda.invoke(o) as Option<*>
            }
            5 -> {
                val lambda = captured as ToolsMenuViewModelLambda13
                return lambda.invoke(o) as List<*>
            }
            7 -> {
                val lambda = captured as ToolsMenuViewModelLambda13
                return lambda.invoke(o) as List<*>
            }
            8 -> {
                val lambda = captured as ToolsMenuViewModelLambda13
                lambda.invoke(o)
                // Like id 0, but the constant returned is false.
                return false
            }
            9 -> {
                val lambda = captured as ToolsMenuViewModelLambda0
                return lambda.invoke(o) as ObservableSource<*>
            }
            10 -> {
                val lambda = captured as ToolsMenuViewModelLambda13
                // Ids 10, 14 and 17 are identical and need a Lambda13 branch that returns Boolean.
                return lambda.invoke(o) as Boolean
            }
            12 -> {
                val lambda = captured as ToolsMenuViewModelLambda13
                return lambda.invoke(o) as Option<*>
            }
            13 -> {
                val lambda = captured as ToolsMenuViewModelLambda0
                return lambda.invoke(o) as Option<*>
            }
            14 -> {
                val lambda = captured as ToolsMenuViewModelLambda13
                return lambda.invoke(o) as Boolean
            }
            15 -> {
                val model = captured as ToolsMenuViewModel
                o as Throwable
                // This is the fallback Lambda0 uses for streamerProfileIncludes: the error is
                // ignored and the default includes are returned.
                return model.defaultStreamerProfileIncludesApiValues
            }
            16 -> {
                val lambda = captured as PaginationDataSourceLambda4
                // Lambda0 uses id 16 as the flatMap step, turning the includes into the loader's
                // SingleSource.
                return lambda.invoke(o) as SingleSource<*>
            }
            17 -> {
                val lambda = captured as ToolsMenuViewModelLambda13
                return lambda.invoke(o) as Boolean
            }
            18 -> {
                val lambda = captured as ToolsMenuViewModelLambda3
                return lambda.invoke(o) as ObservableSource<*>
            }
            19 -> {
                val lambda = captured as ToolsMenuViewModelLambda0
                return lambda.invoke(o) as List<*>
            }
            else -> {
                val lambda = captured as ToolsMenuViewModelLambda0
                return lambda.invoke(o) as ObservableSource<*>
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Works only when captured is a ToolsMenuDialogFragment. The request key and bundle are
        // ignored, and each result pushes CHALLENGES to navigatedViewClosedSubject.
        val viewModel = (captured as ToolsMenuDialogFragment).viewModel
        viewModel.navigatedViewClosedSubject.onNext(NavigationRoute.CHALLENGES)
    }

    override fun test(o: Any): Boolean {
        // Needs a Lambda13 branch that returns Boolean, such as ids 3 to 6, 8 or above 8.
        val lambda = captured as ToolsMenuViewModelLambda13
        return lambda.invoke(o) as Boolean
    }

    override fun apply(o: Any, o1: Any, o2: Any): Any {
        // ToolsMenuViewModelLambda10 only casts the three arguments to Result, so anything else
        // fails inside it.
        val lambda = captured as ToolsMenuViewModelLambda10
        return lambda.invoke(o, o1, o2) as ToolsMenuViewModel.Configs
    }

    override fun apply(o: Any, o1: Any, o2: Any, o3: Any, o4: Any, o5: Any, o6: Any, o7: Any): Any {
        // The eight-argument form forwards to ToolsMenuViewModelLambda17 and needs a List back.
        val lambda = captured as ToolsMenuViewModelLambda17
        return lambda.invoke(o, o1, o2, o3, o4, o5, o6, o7) as List<*>
    }
}

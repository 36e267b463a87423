/*
 * Adapts a wrapped target to Rx Function, Consumer and Predicate and to a toolbar menu listener.
 * Each method uses classId to choose the target's type and to cast what it returns, so a wrong
 * pairing fails with ClassCastException at the call. onMenuItemClick ignores classId and always
 * treats the target as a TagsSelectionFragment.
 */
package sns.sound.manager

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlin.Unit
import sns.tags.selection.TagsSelectionFragment
import sns.vip.data.configs.VipConfig

/** Adapts a wrapped callback to the Rx and toolbar interfaces; the behavior is chosen by [classId]. */
class SoundManagerLambda3 : io.reactivex.functions.Function<Any, Any>, Consumer<Any?>,
    Toolbar.OnMenuItemClickListener, Predicate<Any> {

    public constructor(target: Any?, classId: Int) {
        this.classId = classId
        this.target = target
    }

    /**
     * Ids 0 and 3 call a SoundManagerLambda2; every other id calls a SoundManagerLambda0. The
     * result is discarded.
     */
    public override fun accept(p1: Any?) {
        when (this.classId) {
            0 -> {
                (this.target as SoundManagerLambda2).invoke(p1)
            }
            3 -> {
                (this.target as SoundManagerLambda2).invoke(p1)
            }
            else -> {
                (this.target as SoundManagerLambda0).invoke(p1)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun apply(p1: Any): Any {
        when (this.classId) {
            1 -> return (this.target as SoundManagerLambda0).invoke(p1) as SingleSource<*>
            2 -> return (this.target as SoundManagerLambda0).invoke(p1) as CompletableSource
            6 -> return (this.target as SoundManagerLambda2).invoke(p1) as List<*>
            7 -> return (this.target as SoundManagerLambda2).invoke(p1) as List<*>
            8 -> return (this.target as SoundManagerLambda2).invoke(p1) as Boolean
            9 -> return (this.target as SoundManagerLambda2).invoke(p1) as VipConfig
            11 -> return (this.target as (Any?) -> Any?).invoke(p1) as ObservableSource<*>
            13 -> return (this.target as (Any?) -> Any?).invoke(p1) as Int
            17 -> return (this.target as (Any?) -> Any?).invoke(p1) as Int
            20 -> return (this.target as (Any?) -> Any?).invoke(p1) as Int
            21 -> return (this.target as (Any?) -> Any?).invoke(p1) as Boolean
            23 -> return (this.target as (Any?) -> Any?).invoke(p1) as ObservableSource<*>
            25 -> return (this.target as SoundManagerLambda2).invoke(p1) as Unit
            27 -> return (this.target as (Any?) -> Any?).invoke(p1) as Long
            28 -> return (this.target as (Any?) -> Any?).invoke(p1) as ObservableSource<*>
            else -> return (this.target as SoundManagerLambda2).invoke(p1) as Float
        }
    }

    public override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment: TagsSelectionFragment = this.target as TagsSelectionFragment
        if (item.itemId == sns.tags.R.id.sns_tags_done) {
            // union builds a set, so a tag selected in both adapters is published once.
            fragment.viewModel.userSelectedTags.onNext(
                fragment.textAdapter.selectedTags.union(fragment.imageAdapter.selectedTags).toList()
            )
            return true
        }
        // Returning false leaves any other menu item to other handlers.
        return false
    }

    @Suppress("UNCHECKED_CAST")
    public override fun test(p1: Any): Boolean {
        when (this.classId) {
            // These ids wrap a SoundManagerLambda2; any other id wraps a generic function whose
            // result must be a Boolean.
            10, 12, 14, 15, 16, 18, 19, 22, 24 -> {
                return (this.target as SoundManagerLambda2).invoke(p1) as Boolean
            }
            else -> {
                return (this.target as (Any?) -> Any?).invoke(p1) as Boolean
            }
        }
    }

    /**
     * Chooses the target type and result cast in each method.
     */
    private var classId: Int

    /**
     * Callback or fragment the methods delegate to.
     */
    private var target: Any?
}

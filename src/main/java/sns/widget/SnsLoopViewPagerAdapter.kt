/*
 * Presents the inner adapter's pages with one extra page at each end when there are at least two
 * pages: a copy of the last page comes first and a copy of the first page comes last. Every call
 * is delegated to the inner adapter, with positions translated by toWrapperPosition.
 */
package sns.widget

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class SnsLoopViewPagerAdapter(val innerAdapter: PagerAdapter) : PagerAdapter() {
    /**
     * Read once at construction; both getCount and the position mapping use this value.
     */
    val innerCount: Int = this.innerAdapter.count

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        innerAdapter.destroyItem(container, toWrapperPosition(position), obj)
    }

    override fun finishUpdate(container: ViewGroup) {
        innerAdapter.finishUpdate(container)
    }

    override fun getCount(): Int = if (innerCount > 1) innerCount + 2 else innerCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        innerAdapter.instantiateItem(container, toWrapperPosition(position))

    override fun isViewFromObject(view: View, obj: Any): Boolean =
        innerAdapter.isViewFromObject(view, obj)

    override fun restoreState(bundle: Parcelable?, classLoader: ClassLoader?) {
        innerAdapter.restoreState(bundle, classLoader)
    }

    override fun saveState(): Parcelable? = innerAdapter.saveState()

    override fun startUpdate(container: ViewGroup) {
        innerAdapter.startUpdate(container)
    }

    /**
     * Maps a raw position to an inner one. With three pages, raw positions 0..4 give 2,0,1,2,0, so
     * both copies of a page ask the inner adapter for the same position.
     */
    fun toWrapperPosition(position: Int): Int =
        when (position) {
            0 -> innerCount - 1
            innerCount + 1 -> 0
            else -> position - 1
        }
}

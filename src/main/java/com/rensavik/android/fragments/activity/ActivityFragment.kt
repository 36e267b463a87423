/*
 * Hosts a two-page pager of the feed and notifications lists under the activity title, opening on
 * the page given by the initialTab fragment argument. The pager adapter is built in the
 * after-inject step, before views exist. afterViews then attaches it and selects the starting
 * page, and reversing that order would read the lateinit adapter before it is set.
 */
package com.rensavik.android.fragments.activity

import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import com.rensavik.android.R
import com.rensavik.android.core.KotlinHornetFragment
import com.rensavik.android.utils.AdScreen
import com.rensavik.android.utils.AdScreens
import kotlin.jvm.JvmField
import org.androidannotations.annotations.AfterInject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.androidannotations.annotations.ViewById

@EFragment(R.layout.fragment_hosting_tabs)
open class ActivityFragment : KotlinHornetFragment(), AdScreen {

    /**
     * Marks values that must be one of the TAB_ constants in the companion object.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ActivityTab

    override fun getScreenName(): String {
        return AdScreens.NOTIFICATIONS
    }

    @JvmField
    @FragmentArg
    @ActivityTab
    var initialTab = TAB_FEED

    @ViewById
    @JvmField
    var pager: ViewPager? = null

    @ViewById
    @JvmField
    var tabs: TabLayout? = null

    private lateinit var adapter: FragmentPagerAdapter

    @AfterInject
    internal fun afterInject() {
        adapter = ActivityPagerAdapter(childFragmentManager, resources)
    }

    @AfterViews
    internal fun afterViews() {
        baseActivity.supportActionBar?.setTitle(R.string.activity_title)

        pager?.let {
            it.adapter = adapter
            // Set after the adapter is attached, because a ViewPager with no adapter ignores the
            // selection.
            it.currentItem = initialTab
        }
    }

    companion object {
        /**
         * Page indices shared with ActivityPagerAdapter, which maps them to fragments and titles.
         */
        const val TAB_FEED = 0
        const val TAB_NOTIFICATION = 1
    }
}

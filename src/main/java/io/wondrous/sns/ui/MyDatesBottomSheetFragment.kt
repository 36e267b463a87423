/*
 * Bottom sheet whose view is a container layout holding a DatesFragment as a child fragment. It
 * returns 0.8 as its dialog height fraction. The child is added only when no fragment with its tag
 * exists yet, and tapping the root view dismisses the sheet.
 */
package io.wondrous.sns.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.wondrous.sns.di.NoopSnsInjector
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.ModalBottomSheetFragment
import io.wondrous.sns.nextdate.dateshistory.DatesFragment
import sns.core.R

/**
 * Hosts the DatesFragment in a bottom sheet Container
 */
class MyDatesBottomSheetFragment : ModalBottomSheetFragment<MyDatesBottomSheetFragment>() {

    override fun createInjector(): SnsInjector<MyDatesBottomSheetFragment> = NoopSnsInjector()

    override fun getDialogHeightInPercentage(): Float = 0.8f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.sns_next_date_my_dates_container,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks reach this root listener only when no child view consumes them, so a tap outside
        // the content closes the sheet.
        view.setOnClickListener {
            dismiss()
        }

        // After recreation, the child fragment manager restores the tagged fragment itself, and
        // this check stops a second copy from being added.
        if (childFragmentManager.findFragmentByTag(TAG_MY_DATES_FRAGMENT) == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.sns_next_date_container,
                    DatesFragment(),
                    TAG_MY_DATES_FRAGMENT
                )
                .commit()
        }
    }

    companion object {
        /**
         * This tag is used only to find the child DatesFragment on later view creations.
         */
        private const val TAG_MY_DATES_FRAGMENT = "viewers:fragments:myDates"
    }
}

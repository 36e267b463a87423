/*
 * Lets the user pick how long a block lasts and returns the choice as a fragment result.
 * Dependencies are injected in onAttach. onCreate then observes the view model's duration options,
 * given in milliseconds. With zero or one option it answers at once. With more, it shows a
 * bottom-sheet menu labelled by each duration's largest unit. Choosing an item and dismissing the
 * sheet both end in onDurationSelected, which publishes either an expiry Date or an empty bundle
 * under args.requestKey.
 */
package io.wondrous.sns.block

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.meetme.util.android.ContextMenuBottomSheetDialog
import com.meetme.util.android.os.toDataArgs
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.ui.views.menu.SnsMenuItem
import java.io.Serializable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.time.formatDurationString

class BlockDurationMenuFragment : SnsMaterialFragment(), SnsInjectable<BlockDurationMenuFragment> {

    @JvmField
    @Inject
    var injectedTheme: SnsTheme? = null
    override val snsTheme: SnsTheme? get() = injectedTheme

    @ViewModel
    @Inject
    lateinit var viewModel: BlockDurationMenuViewModel

    @Inject lateinit var args: Args

    /**
     * The injected component supplies the theme, the view model and args.
     */
    override val injector = SnsInjector<BlockDurationMenuFragment> { fragment ->
        fragment.snsFragmentComponent().blockDurationMenuComponent().inject(fragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreate, because onCreate reads viewModel and
        // args.
        injector.inject(this)
    }

    /**
     * Kept so that onDurationSelected can close the sheet once a result has been sent. It stays
     * null when no menu was shown.
     */
    private var menuDialog: ContextMenuBottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveDataUtils.observe(viewModel.durationOptions, this) { durations: List<Long> ->
            when {
                // -1 reaches the non-positive branch of onDurationSelected, so the caller gets an
                // empty bundle.
                durations.isEmpty() -> onDurationSelected(-1L)
                durations.size == 1 -> onDurationSelected(durations.first())
                else -> {
                    // Each item's id is its index in durations, which lets the click handler map
                    // back with durations[itemId].
                    val items = durations.mapIndexed { index, duration ->
                        val durationText = when {
                            // Zero or negative durations take the permanent label. Each later unit
                            // is reduced modulo the next larger unit: for 5,400,000 ms the day
                            // count is 0, the hour count is 1 % 24 = 1 and the minute count is 90
                            // % 60 = 30.
                            duration > 0 -> {
                                val context = requireContext()
                                // Largest non-empty unit wins: days, then hours, minutes, seconds
                                formatDurationString(
                                    TimeUnit.MILLISECONDS.toDays(duration).toInt(),
                                    sns.common.ui.R.plurals.sns_duration_days_full_title,
                                    context
                                )
                                    ?: formatDurationString(
                                        (TimeUnit.MILLISECONDS.toHours(duration) % TimeUnit.DAYS.toHours(1)).toInt(),
                                        sns.common.ui.R.plurals.sns_duration_hours_full_title,
                                        context
                                    )
                                    ?: formatDurationString(
                                        (TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1)).toInt(),
                                        sns.common.ui.R.plurals.sns_duration_minutes_full_title,
                                        context
                                    )
                                    ?: formatDurationString(
                                        (TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1)).toInt(),
                                        sns.common.ui.R.plurals.sns_duration_seconds_full_title,
                                        context
                                    )
                                    ?: ""
                            }
                            else -> getString(sns.common.ui.R.string.sns_duration_permanent)!!
                        }
                        SnsMenuItem(
                            requireContext(),
                            0,
                            index,
                            0,
                            getString(sns.core.R.string.sns_block_confirm_title, durationText)
                        )
                    }
                    ContextMenuBottomSheetDialog(requireContext()).apply {
                        menuItems = items
                        // The dismiss listener is cleared first. Otherwise the dismiss() inside
                        // onDurationSelected would fire it and send a second result with -1.
                        listener = ContextMenuBottomSheetDialog.OnMenuItemClick { menuItem ->
                            setOnDismissListener(null)
                            onDurationSelected(durations[menuItem.itemId])
                        }
                        // Closing the sheet without choosing counts as no duration and sends the
                        // empty result.
                        setOnDismissListener { onDurationSelected(-1) }
                        show()
                        menuDialog = this
                    }
                }
            }
        }
    }

    private fun onDurationSelected(duration: Long) {
        val result = when {
            // The expiry is the current time plus the duration, so 3,600,000 ms gives a Date one
            // hour from now. Non-positive values give a bundle without RESULT_KEY_DATE.
            duration > 0 -> Date(Date().time + duration)
            else -> null
        }?.let { bundleOf(RESULT_KEY_DATE to it) } ?: Bundle.EMPTY

        // This runs whether or not a menu was shown. The caller must listen on the same requestKey
        // it passed in Args.
        setFragmentResult(args.requestKey, result)

        menuDialog?.dismiss()
    }

    companion object {
        const val RESULT_KEY_DATE = "result_key_date"

        @JvmStatic
        fun showSingle(
            args: Args,
            fragmentManager: FragmentManager,
            tag: String
        ) {
            // The tag lookup stops a second copy from being added while one with this tag is
            // already present.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                fragmentManager.beginTransaction()
                    .add(
                        BlockDurationMenuFragment().apply {
                            arguments = args.toDataArgs()
                        },
                        tag
                    )
                    .commit()
            }
        }
    }

    /**
     * Carries the caller's role and the key under which the result is published.
     */
    data class Args(
        val role: UserRole,
        val requestKey: String
    ) : Serializable

    enum class UserRole {
        STREAMER, BOUNCER
    }
}

/*
 * Shows a bottom-sheet menu of reward offers for one placement. Injection happens in onAttach, and
 * then onViewCreated observes the view model's list of provider and item pairs for that placement.
 * Each time the list arrives, it fills the adapter, makes this fragment every provider's reward
 * listener and starts each provider's load, or dismisses the sheet if the list is empty.
 * onDestroyView removes the listener from providers in two view-model streams and posts an empty
 * fragment result under a fixed request key.
 */
package io.wondrous.sns.rewards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.rewards.rewarditem.RewardItem
import io.wondrous.sns.theme.SnsThemedBottomSheetDialogFragment
import javax.inject.Inject
import sns.rewards.R
import sns.rewards.RewardProvider

class RewardMenuFragment : SnsThemedBottomSheetDialogFragment(), SnsInjectable<RewardMenuFragment>,
    RewardMenuAdapter.RewardMenuListener,
    RewardListener {

    companion object {
        @JvmField
        val TAG: String = RewardMenuFragment::class.java.simpleName

        /**
         * This is the argument key read by placementName; if the argument is absent, the placement
         * falls back to "menu".
         */
        const val ARG_PLACEMENT_NAME = "RewardMenuFragment:args:placementName"
    }

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    @ViewModel
    lateinit var viewModel: RewardsMenuViewModel

    private val placementName by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(ARG_PLACEMENT_NAME) ?: "menu"

    }

    /**
     * These lookups run once, on first access, and cache the result, so they must only be read
     * once the view exists; if the view is null, the cast throws.
     */
    private val recyclerView: RecyclerView by lazy {
        view?.findViewById<RecyclerView>(sns.core.R.id.sns_reward_menu_list) as RecyclerView
    }
    private val loadingSpinner: ProgressBar by lazy {
        view?.findViewById<ProgressBar>(sns.core.R.id.sns_reward_menu_loader) as ProgressBar
    }
    private val earnFreeCreditsTitle: TextView by lazy(LazyThreadSafetyMode.NONE) {
        view?.findViewById<TextView>(sns.core.R.id.sns_reward_menu_earn_free_credits) as TextView
    }

    override fun getTheme(): Int {
        return R.style.Sns_RewardsMenu_BottomSheetDialog
    }

    /**
     * The injector is built on first use from the fragment's component; onAttach is its first
     * reader.
     */
    override var injector: SnsInjector<RewardMenuFragment> by Delegates.unsafeLazy {
        SnsInjector<RewardMenuFragment> { snsFragmentComponent().rewardMenuComponent().inject(it) }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so appSpecifics and viewModel are set before any
        // later callback reads them.
        injector.inject(this)
        super.onAttach(context)
    }

    /**
     * The adapter is created on first use in onViewCreated, which is after attach, so the context
     * and the injected viewModel are both ready.
     */
    private val adapter by lazy {
        val textFormatter = RewardButtonTextFormatter(
            context = requireContext(),
            rewardPointsMultiplier = 1.0)

        RewardMenuAdapter(
            rewardMenuListener = this,
            rewardsViewModel = viewModel,
            placementName = placementName,
            formatter = textFormatter
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(sns.core.R.layout.sns_reward_menu_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Both subscriptions run on the io scheduler and are held in the view model's disposables;
        // the empty error handlers ignore any failure.
        with(viewModel) {
            disposables += menuLiveProviders
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { providers ->
                        providers.forEach { provider ->
                            provider.setRewardListener(null)
                        }
                    },
                    {}
                )
            // The safe call skips a null list, so nothing is unregistered in that case.
            disposables += availableProvidersPerPlacement("")
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { sourcesStatus ->
                        sourcesStatus?.forEach { providerStatus ->
                            providerStatus.apply {
                                setRewardListener(null)
                            }
                        }
                    },
                    {}
                )
        }
        // Posts an empty Bundle under this request key, so a host listening on that key is told
        // the view was torn down.
        setFragmentResult("RewardMenuFragment:resultRequest", Bundle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingSpinner.visibility = View.VISIBLE

        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // lazily cached views are not touched afterwards.
        viewModel.offerProviderItems(placementName).observe(viewLifecycleOwner) { providerItems: List<Pair<RewardProvider, RewardItem>> ->
            if (providerItems.isEmpty()) {
                dismiss()
            } else {
                adapter.apply {
                    // This is true only for more than one offerwall item; for example, two
                    // offerwall items and one other item give true, while a single offerwall item
                    // gives false.
                    showOfferWallVendorInfo = providerItems
                        .filter { item -> item.second.type.category == RewardType.CATEGORY_OFFERWALL }
                        .size > 1
                    // Each emission replaces the whole list and redraws every row.
                    providerItemList.clear()
                    providerItemList.addAll(providerItems)
                    notifyDataSetChanged()
                }

                // Reward callbacks from each provider come back to this fragment through
                // RewardListener, and load is called on every emission.
                providerItems.forEach { item ->
                    item.first.setRewardListener(this@RewardMenuFragment)
                    item.first.load()
                }
                // The spinner is hidden only when the list is non-empty; an empty list dismisses
                // the sheet instead.
                loadingSpinner.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE

            }

        }

        // The title text is set once, from a string resource, each time the view is created.
        earnFreeCreditsTitle.text = this.requireContext().getString(sns.core.R.string.sns_reward_menu_earn_free_credits)
    }
}

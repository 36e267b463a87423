/*
 * Runs a bottom sheet where the user picks one battle tag before starting a battle. On resume,
 * suggested tags come from the model's repository and pass through the model's tags LiveData,
 * which filters them by battle kind and appends them to the adapter. The adapter reports each pick
 * through onTagSelected, which stores it on the model. The find button only signals the model,
 * whose confirmation stream either opens the duration dialog or returns the tag name as a fragment
 * result under PARAMS_REQUEST_BATTLES. isInstantBattle is read in onViewCreated, before the
 * started-lifecycle observers deliver any tags.
 */
package io.wondrous.sns.battles.tags

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.toLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.kt.Delegates
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.battles.duration.BattlesDurationDialog
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsThemedBottomSheetDialogFragment
import javax.inject.Inject
import sns.battles.res.R

class BattlesTagDialog : SnsThemedBottomSheetDialogFragment(), SnsInjectable<BattlesTagDialog>,
    BattlesTagAdapter.BattlesTagAdapterListener {

    /**
     * Built lazily and used once in onCreate, so model is set before any observer is registered.
     */
    override var injector: SnsInjector<BattlesTagDialog> by Delegates.unsafeLazy {
        SnsInjector<BattlesTagDialog> { snsFragmentComponent().battlesTagComponent().inject(it) }
    }

    @Inject
    lateinit var model: BattlesTagViewModel

    private lateinit var adapter: BattlesTagAdapter

    private lateinit var recyclerView: RecyclerView

    private lateinit var findButton: Button

    /**
     * Stays true until onViewCreated reads the arguments.
     */
    private var isInstantBattle: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector.inject(this)

        with(model) {
            tagsLiveData.observe(this@BattlesTagDialog) { tags ->
                val filter = if (isInstantBattle) "match" else "challenge"
                val list = tags?.filter { it.allowedFeatures.contains(filter) && it.authorized == true }?.sorted()
                list?.let {
                    // Appends rather than replaces and notifies only the new range: 3 existing
                    // items plus 2 filtered tags inserts at positions 3 and 4.
                    val items = adapter.mItems
                    val size = items.size
                    items.addAll(it)
                    adapter.notifyItemRangeInserted(size, it.size)
                }
            }
            tagsErrorLiveData.observe(this@BattlesTagDialog) { error ->
                if (error != null
                    && error is TemporarilyUnavailableException) {
                    // Only the temporarily-unavailable error shows a toast; other errors are
                    // ignored.
                    toast(sns.common.ui.R.string.sns_maintenance_message, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            // Show the bottom sheet fully expanded
            val bottomSheet = (dialogInterface as? BottomSheetDialog)
                ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_battles_parameters_dialog, container, false)
    }

    override fun onDestroy() {
        // Detaches this fragment from the adapter so the adapter holds no reference to it after
        // destruction.
        adapter.listener = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        with(adapter) {
            // Fetches only while the list is empty, so resuming with tags loaded appends no
            // duplicates; an empty result leaves the list empty, and the next resume tries again.
            if (mItems.isEmpty()) {
                with(model) {
                    // Failures become an empty list, so the stream always emits once and never
                    // errors.
                    val data = (
                        battlesRepository.getSuggestedTags()
                            .map { tags -> tags.toList() }
                            .onErrorReturn { emptyList() }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .toFlowable()
                    ).toLiveData()
                    // One-shot bridge: the source is removed on its first emission, then the value
                    // is set, which runs the filtering observer above.
                    tagsLiveData.addSource(data) { tags ->
                        tagsLiveData.removeSource(data)
                        tagsLiveData.value = tags
                    }
                }
            }
        }
    }

    override fun onTagSelected(selectedTag: SnsTag?) {
        // A null tag means nothing is selected and disables the find button, which keeps the
        // requireNotNull below from failing.
        findButton.isEnabled = selectedTag != null
        model.selectedTag = selectedTag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findButton = view.findViewById(R.id.sns_battles_parameters_find_button)

        recyclerView = view.findViewById(R.id.sns_battles_parameters_recycler_view)
        recyclerView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW_REVERSE).apply {
            // The final direction is ROW, which replaces the constructor's argument; tags wrap
            // into centered rows.
            flexDirection =
                FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }

        adapter = BattlesTagAdapter(this)
        recyclerView.adapter = adapter

        // A missing arguments bundle or key counts as an instant battle.
        isInstantBattle = arguments?.getBoolean(EXTRA_IS_INSTANT, true) ?: true

        view.findViewById<ImageButton>(R.id.sns_battle_parameters_close_button).setOnClickListener {
            // Closing sends an empty bundle under the same request key, so the listener finds no
            // EXTRA_SELECTED_TAG.
            setFragmentResult(PARAMS_REQUEST_BATTLES, bundleOf())
            dismiss()
        }

        with(findButton) {
            setOnClickListener {
                // Does not dismiss; the outcome arrives through handleTagConfirmation.
                model.findClicked.onNext(Unit)
            }
        }

        val battlesTypeTextView: TextView = view.findViewById(R.id.sns_battle_parameters_battle_type)
        model.isDifferentDurationEnabled.observe { isEnabled ->
            if (isInstantBattle) {
                // The subtitle depends on battle kind and the model flag; the "_old" strings are
                // used when the flag is enabled.
                battlesTypeTextView.setText(if (isEnabled) R.string.sns_battle_parameters_instant_battles_subtitle_old else R.string.sns_battle_parameters_instant_battles_subtitle)
            } else {
                battlesTypeTextView.setText(if (isEnabled) R.string.sns_battle_parameters_battles_subtitle_old else R.string.sns_battle_parameters_battles_subtitle)
            }
        }

        model.handleTagConfirmation.observe { shouldChooseDuration ->
            val selectedTag = requireNotNull(model.selectedTag)
            if (shouldChooseDuration && !isInstantBattle) {
                // Looking up the tag first keeps repeated confirmations from stacking duration
                // dialogs; this dialog stays open underneath.
                if (parentFragmentManager.findFragmentByTag(BATTLE_DURATION_DIALOG_TAG) == null) {
                    val bundle = bundleOf(EXTRA_SELECTED_TAG to selectedTag.name)
                    BattlesDurationDialog().apply { arguments = bundle }.show(parentFragmentManager, BATTLE_DURATION_DIALOG_TAG)
                }
            } else {
                // The tag's name, not the tag object, is returned to the caller.
                val bundle = bundleOf(EXTRA_SELECTED_TAG to selectedTag.name)
                setFragmentResult(PARAMS_REQUEST_BATTLES, bundle)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Argument and result keys shared with callers and with the duration dialog.
         */
        const val EXTRA_IS_INSTANT = "EXTRA_IS_INSTANT"
        const val EXTRA_SELECTED_TAG = "BattlesTagDialog.EXTRA_SELECTED_TAG"
        const val PARAMS_REQUEST_BATTLES = "PARAMS_REQUEST_BATTLES"
        const val BATTLE_DURATION_DIALOG_TAG = "BATTLE_DURATION_DIALOG_TAG"
    }
}

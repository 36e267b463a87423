/*
 * Bottom sheet that lets the user pick a battle duration by wiring a BattlesDurationAdapter to
 * BattlesDurationViewModel and returning the choice as a fragment result. Taps and the model's
 * default position both flow into durationSelectedPosition. The model's durations fill the list,
 * canProceed enables the find button, and a press on that button emits findClicked. When
 * durationOptionSelected emits, the selected tag from the arguments and the duration are posted
 * under "PARAMS_REQUEST_BATTLES" and the sheet closes. Injection in onCreate must happen before
 * onViewCreated reads viewModel.
 */
package io.wondrous.sns.battles.duration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.kt.Delegates
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsThemedBottomSheetDialogFragment
import javax.inject.Inject
import sns.battles.res.R

class BattlesDurationDialog : SnsThemedBottomSheetDialogFragment(), SnsInjectable<BattlesDurationDialog> {

    @Inject
    lateinit var viewModel: BattlesDurationViewModel
    /**
     * The injector is built lazily on first access, through the fragment component's
     * battlesTagComponent.
     */
    override var injector: SnsInjector<BattlesDurationDialog> by Delegates.unsafeLazy {
        SnsInjector<BattlesDurationDialog> { snsFragmentComponent().battlesTagComponent().inject(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Opens the sheet fully once it is shown
            setOnShowListener { shownDialog ->
                (shownDialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sns_battles_parameters_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val findButton = view.findViewById<TextView>(R.id.sns_battles_parameters_find_button)
        val parametersViewList = view.findViewById<RecyclerView>(R.id.sns_battles_parameters_recycler_view)
        val title = view.findViewById<TextView>(R.id.sns_battle_parameters_battle_type)
        val hint = view.findViewById<TextView>(R.id.sns_battles_parameters_hint)
        val description = view.findViewById<TextView>(R.id.sns_battles_parameters_description)

        view.findViewById<ImageButton>(R.id.sns_battle_parameters_close_button).setOnClickListener { dismiss() }

        viewModel.apply {
            // Forwards every position the adapter reports to the view model, whether it comes from
            // a tap or from the default selection applied below.
            val parameterListAdapter = BattlesDurationAdapter { position ->
                durationSelectedPosition.onNext(position)
            }

            parametersViewList.apply {
                // The direction passed to the constructor is replaced by ROW right away. Wrapping
                // with centered justification lets the adapter's wrap-before item split the list
                // into centered rows.
                layoutManager =
                    FlexboxLayoutManager(this@BattlesDurationDialog.context, FlexDirection.ROW_REVERSE).apply {
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.WRAP
                        justifyContent = JustifyContent.CENTER
                    }
                adapter = parameterListAdapter
            }

            findButton.setOnClickListener { findClicked.onNext(Unit) }


            findButton.setText(R.string.sns_battles_tag_dialog_send_challenge)
            title.setText(R.string.sns_battles_challenge)
            hint.setText(R.string.sns_battles_duration_hint)
            description.setText(R.string.sns_battles_duration_description)

            durations.observe { parameterListAdapter.setItems(it) }

            // The default is applied only when it differs from the current selection, so a
            // repeated emission neither rebinds rows nor notifies the model again.
            defaultSelectedPosition.observe { selectedPosition ->
                if (parameterListAdapter.selectedPosition != selectedPosition) {
                    val previousSelection = parameterListAdapter.selectedPosition
                    parameterListAdapter.selectedPosition = selectedPosition
                    // Rebinding only the new and previous rows moves the highlight without
                    // touching the other rows.
                    parameterListAdapter.notifyItemChanged(selectedPosition)
                    parameterListAdapter.notifyItemChanged(previousSelection)
                    // Calling the listener directly reports the default to
                    // durationSelectedPosition as though the user had tapped that item.
                    parameterListAdapter.durationListener(parameterListAdapter.selectedPosition)
                }
            }

            durationOptionSelected.observe { selectedDuration ->
                val selectedTag = requireArguments().getString("BattlesTagDialog.EXTRA_SELECTED_TAG")
                setFragmentResult(
                    "PARAMS_REQUEST_BATTLES", bundleOf(
                        "BattlesTagDialog.EXTRA_SELECTED_TAG" to selectedTag,
                        BATTLE_DURATION_EXTRA to selectedDuration
                    )
                )

                dismiss()
            }

            canProceed.observe { findButton.isEnabled = it }
        }
    }

    companion object {
        /**
         * Key for the chosen duration in the "PARAMS_REQUEST_BATTLES" result bundle.
         */
        const val BATTLE_DURATION_EXTRA = "BATTLE_DURATION_EXTRA"
    }
}

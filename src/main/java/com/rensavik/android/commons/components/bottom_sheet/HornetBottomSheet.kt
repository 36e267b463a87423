/*
 * Provides a base bottom-sheet dialog fragment that places a subclass's layout inside a shared
 * sheet frame and ties it to a presenter. When the dialog is created, a show listener is set that
 * hands the BottomSheetDialog to the subclass's onShowDialog. onCreateView calls
 * presenter.onCreate, then inflates the frame and the optional layout into its content container.
 * onViewCreated caches the title and container views, and dismissal notifies the optional listener
 * after the superclass handles it.
 */
package com.rensavik.android.commons.components.bottom_sheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R
import com.rensavik.android.core.LifecycleBoundPresenter

/**
 * layout is an optional layout resource id inflated into the content container; when it is null,
 * the frame is shown without added content.
 */
abstract class HornetBottomSheet<PresenterType : LifecycleBoundPresenter>(
    val layout: Int? = null,
    var bottomSheetListener: HornetBottomSheetListener? = null
) : BottomSheetDialogFragment(), HornetBottomContract {

    /**
     * Null until onViewCreated looks it up in the inflated frame.
     */
    var hornetBottomSheetTitle: TextView? = null
    var contentContainer: FrameLayout? = null
    /**
     * Supplied by subclasses and used in onCreateView, so it must be usable before the view is
     * built.
     */
    abstract val presenter: PresenterType

    fun interface HornetBottomSheetListener {
        fun onBottomSheetClose()
    }

    /**
     * Called on each show of the dialog, with the dialog instance, through the listener set in
     * onCreateDialog.
     */
    abstract fun onShowDialog(dialog: BottomSheetDialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so the theme is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            onShowDialog(dialog)
        }
        return dialog
    }

    /**
     * Final, so every subclass gets the shared frame and supplies content only through layout.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter.onCreate(savedInstanceState)
        val view = inflater.inflate(R.layout.layout_hornet_bottomsheet, container, false)
        layout?.let {
            // attachToRoot is true, so the inflated content is added straight into the container.
            inflater.inflate(it, view.findViewById(R.id.contentContainer), true)
        }
        return view
    }

    final override fun onDismiss(dialog: DialogInterface) {
        // The listener fires only after the fragment's own dismiss handling has run.
        super.onDismiss(dialog)
        bottomSheetListener?.onBottomSheetClose()
    }

    /**
     * Subclasses overriding this must call super, or the title and container fields stay null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hornetBottomSheetTitle = view.findViewById(R.id.hornetBottomSheetTitle)
        contentContainer = view.findViewById(R.id.contentContainer)
        view.findViewById<LinearLayout>(R.id.bottomSheet)
    }

    companion object

}

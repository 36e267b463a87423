/*
 * Shows a bottom sheet with four rows that block, report, note or share one member. buildWith is
 * the only code here that sets the member name and the listener. onViewCreated puts the name into
 * the report and block labels and binds each row to its listener method. A sheet created without
 * buildWith has no listener and closes as soon as its view exists.
 */
package com.rensavik.android.discover.guys.profile

import android.widget.LinearLayout
import android.widget.TextView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R

// Views of the layouts, looked up on each use.
private val View.profileOverflowBlockContainer: LinearLayout
    get() = findViewById(R.id.profileOverflowBlockContainer)
private val View.profileOverflowBlockText: TextView
    get() = findViewById(R.id.profileOverflowBlockText)
private val View.profileOverflowNoteContainer: LinearLayout
    get() = findViewById(R.id.profileOverflowNoteContainer)
private val View.profileOverflowReportContainer: LinearLayout
    get() = findViewById(R.id.profileOverflowReportContainer)
private val View.profileOverflowReportText: TextView
    get() = findViewById(R.id.profileOverflowReportText)
private val View.profileOverflowShareContainer: LinearLayout
    get() = findViewById(R.id.profileOverflowShareContainer)

class ProfileOverflowBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Use this instead of the constructor, because it sets both lateinit fields that
         * onViewCreated reads.
         */
        fun buildWith(name: String, listener: ProfileOverflowListener): ProfileOverflowBottomSheet {
            val overflowSheet = ProfileOverflowBottomSheet()
            overflowSheet.memberName = name
            overflowSheet.overflowListener = listener
            return overflowSheet
        }
    }

    // Reading this before buildWith sets it throws. onViewCreated checks only overflowListener, so
    // both fields must be set together.
    lateinit var memberName: String
    lateinit var overflowListener: ProfileOverflowListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set in onCreate, before the dialog is built, so the dialog picks it up.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_profile_overflow_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system recreated never went through buildWith, so it closes instead.
        if (!::overflowListener.isInitialized) {
            dismiss()
            return
        }
        // The view is already attached when onViewCreated runs, so view!! succeeds here. The
        // report and block labels put memberName into their format strings.
        this.view!!.profileOverflowReportText.text = resources.getString(R.string.profile_overflow_report,
            memberName)
        this.view!!.profileOverflowBlockText.text = resources.getString(R.string.profile_overflow_block, memberName)

        // Each row calls its listener method first and then dismisses, so the listener runs while
        // the sheet is still shown.
        this.view!!.profileOverflowBlockContainer.setOnClickListener {
            overflowListener.blockUser()
            this@ProfileOverflowBottomSheet.dismiss()
        }
        this.view!!.profileOverflowReportContainer.setOnClickListener {
            overflowListener.reportUser()
            this@ProfileOverflowBottomSheet.dismiss()
        }
        this.view!!.profileOverflowNoteContainer.setOnClickListener {
            overflowListener.noteUser()
            this@ProfileOverflowBottomSheet.dismiss()
        }
        this.view!!.profileOverflowShareContainer.setOnClickListener {
            overflowListener.shareUser()
            this@ProfileOverflowBottomSheet.dismiss()
        }
    }

    // The caller of buildWith implements this interface; each method matches one row of the sheet.
    interface ProfileOverflowListener {
        fun blockUser()
        fun reportUser()
        fun noteUser()
        fun shareUser()
    }

}

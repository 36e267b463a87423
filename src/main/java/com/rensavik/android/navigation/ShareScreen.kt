/*
 * Shows a bottom sheet of share options for a ShareObject and acts on the chosen one. The menu
 * resource is picked from the object's momentShareable and directShareable flags. Its titles are
 * copied into a ListView shown in a BottomSheetDialog. A tap dismisses the sheet and maps the
 * tapped position back to an action. Posting as a moment goes through the Router, while sending
 * hands the object's url as plain text to the system chooser.
 */
package com.rensavik.android.navigation

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import com.rensavik.android.R
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.routing.Router

import android.view.MenuInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupMenu
import com.google.android.material.bottomsheet.BottomSheetDialog

interface ShareScreen {

     /**
      * The default body opens the sheet straight away, with this screen passed as the owner.
      */
     fun onObjectShareClick(shareable: ShareObject, onFail: (() -> Unit), context: Context, router: Router) {
        showShareDialog(this, shareable, context, router)
    }

    private fun showShareDialog(screen: ShareScreen, shareable: ShareObject, context: Context, router: Router) {
        // With both flags the combined menu is used; with one flag, the menu for that flag alone.
        val menuRes = when {
            shareable.momentShareable && shareable.directShareable -> R.menu.menu_share_all
            shareable.directShareable -> R.menu.menu_share_direct
            shareable.momentShareable -> R.menu.menu_share_moment
            else -> R.menu.menu_share_all
        }
        // The menu resource is inflated only to read its titles, which the sheet lists in order.
        val menu = PopupMenu(context, View(context)).menu
        MenuInflater(context).inflate(menuRes, menu)
        // Null titles become empty strings, so the adapter gets one entry per menu item and list
        // positions stay equal to menu positions.
        val titles = (0 until menu.size()).map { menu.getItem(it).title?.toString().orEmpty() }
        val dialog = BottomSheetDialog(context)
        val list = ListView(context)
        list.adapter = ArrayAdapter(context, R.layout.item_share_sheet_option, titles)
        dialog.setContentView(list)
        list.setOnItemClickListener { _, _, which, _ ->
                dialog.dismiss()
                // Menu positions of the "post as moment" and "share via" entries, -1 when absent
                val sendIndex: Int
                // These indices must match the entry order in the menu chosen above. With both
                // flags, the moment entry is at 0 and the send entry at 1; with a single flag, its
                // only entry is at 0.
                val momentIndex: Int

                when {
                    shareable.momentShareable && shareable.directShareable -> {
                        momentIndex = 0
                        sendIndex = 1
                    }
                    shareable.momentShareable -> {
                        momentIndex = 0
                        sendIndex = -1
                    }
                    shareable.directShareable -> {
                        momentIndex = -1
                        sendIndex = 0
                    }
                    else -> {
                        momentIndex = -1
                        sendIndex = -1
                    }
                }
                // A position that matches neither index does nothing beyond dismissing the sheet.
                when (which) {
                    momentIndex -> router.openPostMomentShare(shareable)
                    sendIndex -> {
                        // ACTION_SEND with EXTRA_TEXT and type text/plain lets any app that
                        // accepts text receive the url. createChooser shows the picker every time,
                        // titled with the share-via string.
                        Intent().also { sendIntent ->
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareable.url)
                            sendIntent.type = "text/plain"
                            context.startActivity(
                                Intent.createChooser(
                                    sendIntent,
                                    context.getString(R.string.discover_story_share_via)
                                )
                            )
                        }
                    }
                }

        }
        dialog.show()
    }

}

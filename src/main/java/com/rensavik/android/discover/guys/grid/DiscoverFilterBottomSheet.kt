/*
 * Shows a bottom sheet whose view is inflated from a data-binding layout, with a Compose screen
 * set in its compose slot. onCreateView creates and keeps the binding. onViewCreated, which the
 * fragment lifecycle runs after that, hands composeScreen to the compose extension together with
 * the view lifecycle owner. The screen lays out a header row with cancel, title and clear texts,
 * and an apply button below it.
 */
package com.rensavik.android.discover.guys.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.databinding.SheetDiscoverFilterBinding
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.FlatButtonFilled

class DiscoverFilterBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: SheetDiscoverFilterBinding

    @Composable
    fun composeScreen() {

        // Fills the sheet's width and only as much height as the header and button need, stacked
        // from the top.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // All three texts have weight 1f, so each gets one third of the row, for example
                // 120 of a 360 wide row.
                TextNoPadding(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.cancel),
                    style = HornetFontStyle.MinorHeader,
                )
                TextNoPadding(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.filters_basic_title),
                    style = HornetFontStyle.MinorHeader,
                    fontWeight = FontWeight.SemiBold,
                )
                TextNoPadding(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.clear),
                    style = HornetFontStyle.MinorHeader,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            FlatButtonFilled(
                text = stringResource(R.string.filters_apply),
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment returns the root and the container adds it
        // later.
        viewBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.sheet_discover_filter,
            container,
            false
        )

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs each resume, tagged with this fragment.
        debug("onResume", this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reached after onCreateView has returned, so viewBinding is already set here.
        viewBinding.compose.compose(viewLifecycleOwner) {
            composeScreen()
        }
    }
}

/*
 * Shows text whose format placeholders are filled with values the view model fetches, with a
 * shimmer over the raw text until they arrive. The raw text stays on screen until getValues
 * finishes.
 */
package com.rensavik.commons.feature.content_variables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.utils.shimmerLoad

@Composable
fun TextWithContent(modifier: Modifier, text:String,content: List<ContentVariable>, align: TextAlign?, color: Color, hornetFontStyle: HornetFontStyle) {
    val viewModel: ContentVariableViewModel = hiltViewModel()

    var textWithContent by remember{ mutableStateOf(text) }
    var contentLoading by remember{mutableStateOf(true)}

    // Keyed only on text, so a new content list with the same text does not refetch. A changed
    // text cancels the running fetch and starts a new one.
    LaunchedEffect(text){
        contentLoading = true


        val values = viewModel.getValues(content)
        // Values fill the placeholders by position, so the order of content must match the order
        // of the format specifiers in text.
        textWithContent = String.format(text, *values.toTypedArray())
        contentLoading = false

    }
    TextNoPadding(textWithContent, modifier=modifier.shimmerLoad(contentLoading), color=color, style = hornetFontStyle, textAlign=align)

}

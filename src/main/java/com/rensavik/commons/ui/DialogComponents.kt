/*
 * Supplies composable text pieces for dialogs: a centered bold title, a general message text, and
 * a button label built on the message text. Colours and sizes come from app resources, and
 * dimension values are reused as sp font sizes.
 */
package com.rensavik.commons.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.rensavik.commons.R
import com.rensavik.commons.ui.theme.HornetTheme

class DialogComponents {

    companion object{
        @Composable
        fun DialogTitleText(
            text: String
        ) {
            // Only the title wraps itself in HornetTheme, passing false; the other two inherit
            // whatever theme surrounds them.
            HornetTheme(false) {
                Text(
                    text = text,
                    modifier = Modifier,
                    color = colorResource(id = R.color.title_text),
                    fontSize = dimensionResource(id = R.dimen.dialog_title_text_size).value.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }

        @Composable
        fun DialogText(
            modifier: Modifier = Modifier,
            text: String,
            textAlign: TextAlign = TextAlign.Start,
            color: Color = colorResource(id = R.color.text_04),
            fontSize: TextUnit = dimensionResource(id = R.dimen.dialog_message_text_size).value.sp,
            weight: FontWeight? = FontWeight.Normal
        ) {
            Text(
                text = text,
                modifier = modifier,
                color = color,
                fontSize = fontSize,
                fontWeight = weight,
                textAlign = textAlign
            )
        }

        @Composable
        fun DialogButtonText(text: String, color: Color) {
            DialogText(
                text = text,
                color = color,
                fontSize = dimensionResource(id = R.dimen.dialog_title_text_size).value.sp,
                weight = FontWeight.Medium
            )
        }
    }

}

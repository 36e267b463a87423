/*
 * Draws a pill-shaped boost button for an activity. It maps the activity's state string to a boost
 * state, and that state picks the button's fill or border, its icon and its label. A boosted
 * activity gets a vertical gradient fill with white icon and text. A pending one gets a light gray
 * border. Anything else, including a missing activity, gets a gradient border, black content and
 * the boost label. Taps pass through bounceClick to the caller's onClick, and BoostText draws the
 * bold label.
 */
package com.rensavik.android.features.boost_moment

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.models.net.response.Activities

/**
 * Gradient colours run top to bottom, and the same list is used for the boosted fill and for the
 * default border.
 */
val boostGradientList=listOf(Color(0xFF5737FD),Color(0xFFD23EDF),Color(0xFFF75932))

@Preview(showSystemUi = true)
@Composable
fun BoostButtonComposablePreview(){
    Surface() {
        BoostMomentButtonComposable()
    }
}

@Composable
fun BoostMomentButtonComposable(modifier: Modifier = Modifier, activity: Activities.Activity? = null, onClick: () -> Unit = {}, viewModel: BoostMomentButtonViewModel = viewModel()){
    // A null activity or null string gives a null state, which then looks like UNKNOWN below
    // because neither flag is set; any unrecognised string such as "expired" gives UNKNOWN.
    val boostState = when(activity?.boostStateString){
        "boosted" -> BoostState.BOOSTED
        "pending" -> BoostState.PENDING
        null -> null
        else -> BoostState.UNKNOWN
    }
    val isPending = boostState == BoostState.PENDING
    val isBoosted = boostState == BoostState.BOOSTED
    val roundedCornerShape = RoundedCornerShape(100.dp)
    // The caller's modifier starts the chain, so whatever the caller passes is applied before the
    // background or border chosen here.
    val boostButtonModifier = if (isBoosted){
                modifier.background(Brush.verticalGradient(boostGradientList), shape = roundedCornerShape) //button
            }else if (isPending){
                modifier.border(
                    2.dp, Color.LightGray,
                    shape = roundedCornerShape
                )
            }
            else{
                modifier.border(2.dp, Brush.verticalGradient(boostGradientList), shape = roundedCornerShape)
            }
    // The white icon only appears on the gradient fill, and the black one on the plain background.
    val lightning = if (isBoosted) R.drawable.ic_boost_white else R.drawable.ic_boost_black
    // The padding comes after bounceClick in the chain, so it sits inside whatever bounceClick
    // adds.
    Row(modifier = boostButtonModifier.bounceClick{
        onClick()
    }
        .padding(horizontal = 12.dp, vertical = 8.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically, ) {
        Image(painter = painterResource(id = lightning), contentDescription = "")
        // The text colour follows the same rule as the icon so the two always match.
        val textColor = if (isBoosted) Color.White else Color.Black
        if (isBoosted){
            BoostText(
                text = R.string.boosted,
                color = textColor
            )
        }else if (isPending){
            BoostText(
                text = R.string.pending,
                color = textColor
            )
        }else {
            BoostText(
                text = R.string.boost,
                color = textColor
            )
        }

    }
}

@Composable
private fun BoostText(modifier: Modifier = Modifier, @StringRes text: Int,color: Color){
    // The start padding puts 8dp of space between the label and the icon before it.
    Text(text = stringResource(id = text), modifier.wrapContentSize().padding(start = 8.dp), color = color, fontWeight = FontWeight.Bold)
}

/*
 * Debug navigation built on Navigation Compose. DebugScreensHost sets up a NavHost that starts at
 * "home", which shows a themed Scaffold around a column of buttons. Each button navigates by a
 * literal route string to a destination that calls DebugScreensHostLambda with the hosting
 * activity and an integer. Route strings in the buttons must match the ones registered in the
 * NavHost, or navigation fails at runtime.
 */
package com.rensavik.android.features.debug_settings.screens

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.themeadapter.material.MdcTheme
import dagger.hilt.android.AndroidEntryPoint

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class DebugScreensActivity : Hilt_DebugScreensActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

        }
    }
}

/**
 * If the controller is null, the safe calls make every button do nothing.
 */
@Composable
fun DebugScreensComposable(controller: NavHostController?) {
    val ctx = LocalContext.current
    val context = LocalContext.current
    Surface {
        Column {
            Button(
                onClick = {
                    controller?.navigate(route = "welcome")
                }
            ) {
                Text("Welcome")
            }
            Button(
                onClick = {
                    controller?.navigate(route = "new_name")
                }
            ) {
                Text("Name sign up")
            }
            Button(
                onClick = {
                    controller?.navigate(route = "new_email")
                }
            ) {
                Text("Email sign up")
            }
        }
    }
}

/**
 * The top bar comes from DebugScreensBarLambda, whose returned composable is invoked right away.
 */
@Composable
fun DebugScreensHomeComposable(controller: NavHostController?) {
    val ctx = LocalContext.current
    MdcTheme {
        Scaffold(
            topBar = {
                DebugScreensBarLambda(ctx)()
            }
        ) {
            DebugScreensComposable(controller)
        }
    }
}

@Composable
fun DebugScreensHost() {
    val ctx = LocalContext.current
    // The safe cast yields null when the composition's context is not a FragmentActivity, and that
    // null is passed on unchanged.
    val activity = ctx as? FragmentActivity
    val controller = rememberNavController()
    // Because "home" is the start destination, going back from any pushed route returns to the
    // button list.
    NavHost(controller, startDestination = "home") {
        composable(route = "home") { DebugScreensHomeComposable(controller) }
        composable(route = "welcome") {
            // Each route invokes the returned composable lambda at once, passing 2 for welcome, 1
            // for new_name and 0 for new_email.
            DebugScreensHostLambda(activity, 2)()
        }
        composable(route = "new_name") {
            DebugScreensHostLambda(activity, 1)()
        }
        composable(route = "new_email") {
            DebugScreensHostLambda(activity, 0)()
        }
    }
}

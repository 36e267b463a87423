/*
 * Holds fixed composable lambdas, each created once and shared, that draw parts of the age sign-up
 * error screen. Five of them wrap their content in HornetScadDesignSystemTheme, with dark mode
 * taken from the system and no extra colors; the spacer lambda does not. Two render the scaffold
 * with no-op callbacks and empty text and title slots, differing only in isLoading. One renders
 * the full screen in its non-loading state with every handler empty.
 */
package com.rensavik.android.features.onboarding.signup_age

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object ComposableSingletonsAgeSignUpErrorComposableFragmentKt {
  /**
   * Centered body text for the error, tagged with AgeSignUpErrorTags.BODY so tests can find it.
   */
  @JvmField
  val lambda_1072604570: @Composable () -> Unit = {
    HornetScadDesignSystemTheme(
      darkTheme = HornetScadDesignSystemTheme.isSystemInDarkTheme(),
      additionalColors = emptyMap(),
    ) {
      RichParagraph(
        modifier = Modifier.testTag(AgeSignUpErrorTags.BODY),
        style = HornetScadDesignSystemTheme.typographyV2.bodyMd,
        text = stringResource(RCommonComposable.string.login_error_body),
        color = HornetScadDesignSystemTheme.colorsV2.contentPrimary,
        alignment = RichParagraphAlignment.Center,
      )
    }
  }

  /**
   * Icon sized 24 by 20 dp and tinted with the theme's analytics color, tagged as the learn-more
   * button icon.
   */
  @JvmField
  val lambda_855892318: @Composable () -> Unit = {
    HornetScadDesignSystemTheme(
      darkTheme = HornetScadDesignSystemTheme.isSystemInDarkTheme(),
      additionalColors = emptyMap(),
    ) {
      AppIcon(
        modifier = Modifier
            .width(width = 24.dp)
            .height(height = 20.dp)
            .testTag(AgeSignUpErrorTags.LEARN_MORE_BUTTON_ICON),
        icon = AppIconType.OPEN_IN_BROWSER,
        modifiers = AppIconDefaults.modifiers(
          color = HornetScadDesignSystemTheme.colorsV2.analytics,
        ),
      )
    }
  }

  /**
   * A 4 dp horizontal gap, drawn without a theme because it has no colors or text.
   */
  @JvmField
  val lambda_408980686: @Composable () -> Unit = {
    Spacer(
      modifier = Modifier.width(width = 4.dp),
    )
  }

  /**
   * Scaffold in its loaded state, filling the available space over the theme's surfaceStart
   * background.
   */
  @JvmField
  val lambda_1571721998: @Composable () -> Unit = {
    HornetScadDesignSystemTheme(
      darkTheme = HornetScadDesignSystemTheme.isSystemInDarkTheme(),
      additionalColors = emptyMap(),
    ) {
      AgeSignUpErrorScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(color = HornetScadDesignSystemTheme.colorsV2.surfaceStart),
        isLoading = false,
        onGotItCallback = { },
        onLearnMoreCallback = { },
        text = { },
        title = { },
      )
    }
  }

  /**
   * Same scaffold and layout with isLoading true, so the loading presentation can be compared
   * against the loaded one.
   */
  @JvmField
  val lambda_1306829307: @Composable () -> Unit = {
    HornetScadDesignSystemTheme(
      darkTheme = HornetScadDesignSystemTheme.isSystemInDarkTheme(),
      additionalColors = emptyMap(),
    ) {
      AgeSignUpErrorScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(color = HornetScadDesignSystemTheme.colorsV2.surfaceStart),
        isLoading = true,
        onGotItCallback = { },
        onLearnMoreCallback = { },
        text = { },
        title = { },
      )
    }
  }

  /**
   * Whole screen driven by a uiState with isLoading false; the back and retry handlers are empty
   * like the others.
   */
  @JvmField
  val lambda_1724167867: @Composable () -> Unit = {
    HornetScadDesignSystemTheme(
      darkTheme = HornetScadDesignSystemTheme.isSystemInDarkTheme(),
      additionalColors = emptyMap(),
    ) {
      AgeSignUpError(
        modifier = Modifier
            .fillMaxSize()
            .background(color = HornetScadDesignSystemTheme.colorsV2.surfaceStart),
        uiState = AgeSignUpErrorUiState(isLoading = false),
        onLearnMoreClicked = { },
        onGotItClicked = { },
        onBackClicked = { },
        onRetryClicked = { },
      )
    }
  }
}

/*
 * Supplies the tools menu's feature theme by pairing a theme attribute from the tools menu
 * resources with a core style. get() builds a new SnsFeatureTheme on every call. InstanceHolder
 * keeps one shared factory, which is enough because the factory holds no state.
 */
package io.wondrous.sns.toolsmenu;

import io.wondrous.sns.theme.SnsFeatureTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.tools.menu.res.R;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ToolsMenuModule_ProvidesSnsThemeFactory implements Factory<SnsFeatureTheme> {
	@Override
	public SnsFeatureTheme get() {
		// Kotlin default-argument constructor: mask 4 leaves the third argument at its default
		return new SnsFeatureTheme(R.attr.snsToolsMenuTheme, sns.core.R.style.Sns_ToolsMenu);
	}

	public static final class InstanceHolder {
		static final ToolsMenuModule_ProvidesSnsThemeFactory INSTANCE = new ToolsMenuModule_ProvidesSnsThemeFactory();
	}
}

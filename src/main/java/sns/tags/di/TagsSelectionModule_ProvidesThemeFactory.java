/*
 * Supplies the theme for the tags selection screen. It pairs the streamer-tags theme attribute
 * with the tags theme overlay style in an SnsFeatureTheme.
 */
package sns.tags.di;

import io.wondrous.sns.theme.SnsFeatureTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.tags.R;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TagsSelectionModule_ProvidesThemeFactory implements Factory {


	public static final class InstanceHolder
	{

		static
		{
			new TagsSelectionModule_ProvidesThemeFactory();
		}
	}

	@Override
	public final Object get() {
		TagsSelectionModule module = TagsSelectionModule.INSTANCE;
		// 4 and null are the Kotlin default-argument mask and marker
		return new SnsFeatureTheme(R.attr.snsStreamerTagsTheme, R.style.Sns_Tags_ThemeOverlay);
	}
}

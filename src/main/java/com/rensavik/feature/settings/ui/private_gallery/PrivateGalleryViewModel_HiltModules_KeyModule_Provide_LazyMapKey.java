/*
 * Empty class with only Dagger's generated and IdentifierNameString markers.
 */
package com.rensavik.feature.settings.ui.private_gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PrivateGalleryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
}

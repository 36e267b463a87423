/*
 * An options-menu hook that a plugin can supply: it fills a Menu through the given inflater,
 * adjusts it in onPrepareMenu, and answers item clicks as an ActionMenuView listener.
 */
package io.wondrous.sns.interfaces;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

import sns.plugins.SnsPluginExtension;
import sns.plugins.SnsPluginExtensionDescriptor;

public interface LiveOptionsMenu extends ActionMenuView.OnMenuItemClickListener, SnsPluginExtension {
    /**
     * Descriptor keys this extension type by the LiveOptionsMenu class object.
     */
    SnsPluginExtensionDescriptor<LiveOptionsMenu> Descriptor = new SnsPluginExtensionDescriptor<>(LiveOptionsMenu.class);

    void onCreateMenu(Menu menu, MenuInflater inflater);

    void onPrepareMenu(Menu menu);

    @Override
    boolean onMenuItemClick(MenuItem item);
}

package io.wondrous.sns.data.config;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Settings of the streamer's tools menu: whether it shows, and its items in order.
 */
public interface ToolsMenuConfig {
    boolean getEnabled();

    @NonNull
    List<ToolsMenuItemType> getItems();

    @NonNull
    List<ToolsMenuItemType> getOverflowItems();
}

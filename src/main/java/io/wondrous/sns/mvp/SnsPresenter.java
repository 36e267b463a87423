package io.wondrous.sns.mvp;

/**
 * Presenter interface for Sns mvp architecture
 */
public interface SnsPresenter<T extends SnsView> {
}

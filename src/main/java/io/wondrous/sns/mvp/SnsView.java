package io.wondrous.sns.mvp;

/**
 * The view side of an {@link SnsPresenter}: a marker for what a presenter drives.
 */
public interface SnsView {
}

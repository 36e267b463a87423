package io.wondrous.sns.mvp;

/**
 * Presenter stub for Sns mvp architecture
 */
public class SnsPresenterStub<T extends SnsView> implements SnsPresenter<T> {
}

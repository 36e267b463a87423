/*
 * Combines several LiveData sources into one MediatorLiveData whose value is recomputed by a
 * no-argument callback whenever any source emits. The zip helpers build that callback as a closure
 * that reads every source's current getValue and passes the values to an OnAnyChangedN lambda.
 * They then register all the sources through addSources. Each source observer ignores the value it
 * was given and re-runs the callback, and it can skip setValue when the result equals the current
 * value. As with any MediatorLiveData, sources are observed only while this LiveData has active
 * observers.
 */
package io.wondrous.sns.androidx.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.meetme.util.Objects;

/**
 * Merges several LiveData sources into one, so that the observer is called only if any of the
 * sources emits a value.
 *
 * It does NOT aggregate or calculate any value at this level, it rather let the
 * observer decide how the event should be consumed, based on the last-known value of each
 * source
 */
public class CompositeLiveData<T> extends MediatorLiveData<T> {

    /**
     * The instance itself uses this callback, and it takes no arguments, so it must fetch the
     * source values on its own, as the zip closures do.
     */
    public interface OnAnyChanged<T> {
        @Nullable
        T evaluate();
    }

    /**
     * Arguments are nullable because a source that has never been set returns null from getValue,
     * so an evaluation can run before every source has a value; the same holds for the larger
     * variants below.
     */
    public interface OnAnyChanged2<T, First, Second> {
        @Nullable
        T evaluate(@Nullable First first, @Nullable Second second);
    }

    public interface OnAnyChanged3<T, First, Second, Third> {
        @Nullable
        T evaluate(@Nullable First first, @Nullable Second second, @Nullable Third third);
    }

    public interface OnAnyChanged4<T, First, Second, Third, Fourth> {
        @Nullable
        T evaluate(@Nullable First first, @Nullable Second second, @Nullable Third third, @Nullable Fourth fourth);
    }

    public interface OnAnyChanged5<T, First, Second, Third, Fourth, Fifth> {
        @Nullable
        T evaluate(@Nullable First first, @Nullable Second second, @Nullable Third third, @Nullable Fourth fourth, @Nullable Fifth fifth);
    }

    public interface OnAnyChanged6<T, First, Second, Third, Fourth, Fifth, Sixth> {
        @Nullable
        T evaluate(@Nullable First first, @Nullable Second second, @Nullable Third third, @Nullable Fourth fourth, @Nullable Fifth fifth, @Nullable Sixth sixth);
    }

    public interface OnAnyChanged7<T, First, Second, Third, Fourth, Fifth, Sixth, Seven> {
        @Nullable
        T evaluate(@Nullable First first, @Nullable Second second, @Nullable Third third, @Nullable Fourth fourth, @Nullable Fifth fifth, @Nullable Sixth sixth, @Nullable Seven seventh);
    }

    /**
     * Evaluated once for each emission from any registered source; its result becomes this
     * LiveData's value unless distinctChanges filters it out.
     */
    private final OnAnyChanged<T> mOnAnyChanged;

    /**
     * The callback is called with no arguments and must read whatever state it needs itself;
     * passing it alone registers no sources, so addSources must follow.
     */
    public CompositeLiveData(OnAnyChanged<T> callback) {
        mOnAnyChanged = callback;
    }

    /**
     * Example: if A holds 1 and B has never been set, an emission from A calls
     * onAnyChanged.evaluate(1, null), and a later emission from B re-reads both values. Passing
     * the same LiveData twice makes MediatorLiveData reject the second addSource, because each
     * registration uses a new observer lambda.
     */
    public static <Result, First, Second> CompositeLiveData<Result> zip(final boolean distinctChanges, final LiveData<First> first,
                                                                        final LiveData<Second> second, final OnAnyChanged2<Result, First, Second> onAnyChanged) {
        return new CompositeLiveData<Result>(() -> onAnyChanged.evaluate(first.getValue(), second.getValue()))
                .addSources(distinctChanges, first, second);
    }

    public static <Result, First, Second, Third> CompositeLiveData<Result> zip(final boolean distinctChanges, final LiveData<First> first,
                                                                               final LiveData<Second> second, final LiveData<Third> third, final OnAnyChanged3<Result, First, Second, Third> onAnyChanged) {
        return new CompositeLiveData<Result>(() -> onAnyChanged.evaluate(first.getValue(), second.getValue(), third.getValue()))
                .addSources(distinctChanges, first, second, third);
    }

    public static <Result, First, Second, Third, Fourth> CompositeLiveData<Result> zip(final boolean distinctChanges, final LiveData<First> first,
                                                                                       final LiveData<Second> second, final LiveData<Third> third, final LiveData<Fourth> fourth,
                                                                                       final OnAnyChanged4<Result, First, Second, Third, Fourth> onAnyChanged) {
        return new CompositeLiveData<Result>(() -> onAnyChanged.evaluate(first.getValue(), second.getValue(), third.getValue(), fourth.getValue()))
                .addSources(distinctChanges, first, second, third, fourth);
    }

    public static <Result, First, Second, Third, Fourth, Fifth> CompositeLiveData<Result> zip(final boolean distinctChanges, final LiveData<First> first,
                                                                                              final LiveData<Second> second, final LiveData<Third> third, final LiveData<Fourth> fourth,
                                                                                              final LiveData<Fifth> fifth, final OnAnyChanged5<Result, First, Second, Third, Fourth, Fifth> onAnyChanged) {
        return new CompositeLiveData<Result>(() -> onAnyChanged.evaluate(first.getValue(), second.getValue(), third.getValue(), fourth.getValue(), fifth.getValue()))
                .addSources(distinctChanges, first, second, third, fourth, fifth);
    }

    public static <Result, First, Second, Third, Fourth, Fifth, Sixth> CompositeLiveData<Result> zip(final boolean distinctChanges, final LiveData<First> first,
                                                                                                     final LiveData<Second> second, final LiveData<Third> third, final LiveData<Fourth> fourth,
                                                                                                     final LiveData<Fifth> fifth, final LiveData<Sixth> sixth, final OnAnyChanged6<Result, First, Second, Third, Fourth, Fifth, Sixth> onAnyChanged) {
        return new CompositeLiveData<Result>(() -> onAnyChanged.evaluate(first.getValue(), second.getValue(), third.getValue(), fourth.getValue(), fifth.getValue(), sixth.getValue()))
                .addSources(distinctChanges, first, second, third, fourth, fifth, sixth);
    }

    /**
     * The largest arity offered; combining more sources means building a CompositeLiveData from an
     * OnAnyChanged closure and calling addSources directly.
     */
    public static <Result, First, Second, Third, Fourth, Fifth, Sixth, Seven> CompositeLiveData<Result> zip(final boolean distinctChanges, final LiveData<First> first,
                                                                                                            final LiveData<Second> second, final LiveData<Third> third, final LiveData<Fourth> fourth,
                                                                                                            final LiveData<Fifth> fifth, final LiveData<Sixth> sixth, final LiveData<Seven> seven,
                                                                                                            final OnAnyChanged7<Result, First, Second, Third, Fourth, Fifth, Sixth, Seven> onAnyChanged) {
        return new CompositeLiveData<Result>(() -> onAnyChanged.evaluate(first.getValue(), second.getValue(), third.getValue(), fourth.getValue(), fifth.getValue(), sixth.getValue(), seven.getValue()))
                .addSources(distinctChanges, first, second, third, fourth, fifth, sixth, seven);
    }

    /**
     * Registers each source with its own observer. It can be called again on the same instance to
     * add more sources, and distinctChanges applies only to the sources passed in that call.
     */
    @SuppressWarnings({"WeakerAccess", "TypeParameterUnusedInFormals"})
    public CompositeLiveData<T> addSources(boolean distinctChanges, @NonNull LiveData... sources) {
        for (LiveData source : sources) {
            // The emitted value o is unused, so the result always reflects the latest value of
            // every source, not only the one that fired. When this LiveData becomes active, each
            // source that already holds a value emits, so three set sources cause three
            // evaluations.
            addSource(source, o -> {
                T newValue = mOnAnyChanged.evaluate();
                // With distinctChanges, a result equal to the current value is dropped: if the
                // value is "x" and evaluate returns "x", observers are not notified. Because the
                // starting value is null, a null result is also dropped until a non-null value has
                // been set.
                if (!distinctChanges || !Objects.equals(newValue, getValue())) {
                    setValue(newValue);
                }
            });
        }

        // Returned so the zip helpers can construct the instance and register its sources in one
        // expression.
        return this;
    }

    /**
     * Same as addSources(false, sources): every evaluation is pushed with setValue, even when it
     * equals the current value.
     */
    public CompositeLiveData<T> addSources(@NonNull LiveData... sources) {
        return addSources(false, sources);
    }
}

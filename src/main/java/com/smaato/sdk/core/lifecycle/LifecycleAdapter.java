/*
 * Turns lifecycle events reported for an owner into callbacks on observers. Each on* method passes
 * the inherited notifyObservers a reference to the matching private dispatch method, and that
 * method calls the same-named method on one Observer. The adapter passes itself to the observer,
 * so an observer attached to several lifecycles can tell which one fired. The static $r8$lambda$
 * methods let code outside the class reach each dispatch method by taking the adapter and the
 * observer as plain arguments.
 */
package com.smaato.sdk.core.lifecycle;

public class LifecycleAdapter extends Lifecycle {
    /**
     * Set once in the constructor and never reassigned; the shown code does not read it.
     */
    private final Object owner;

    /**
     * Each static helper below only forwards to one private dispatch method, so an outside caller
     * gets the same observer callback as the matching on* method.
     */
    public static void $r8$lambda$LsQbeL957gqyQno_BkrLymAJTUY(LifecycleAdapter adapter, Observer observer) {
        adapter.dispatchStop(observer);
    }

    public static void $r8$lambda$M6HWJhOMKZbfAQ2_haGrW1d0Ink(LifecycleAdapter adapter, Observer observer) {
        adapter.dispatchResume(observer);
    }

    public static void $r8$lambda$_3vR15w28JkinWucBToXmw4F7p4(LifecycleAdapter adapter, Observer observer) {
        adapter.dispatchDestroy(observer);
    }

    public static void $r8$lambda$jOy71VXrwTb4X6aMrFBS_iVQ2V4(LifecycleAdapter adapter, Observer observer) {
        adapter.dispatchCreate(observer);
    }

    public static void $r8$lambda$uhKrOsQi6GOpVGn3I5Fl_x0CynA(LifecycleAdapter adapter, Observer observer) {
        adapter.dispatchPause(observer);
    }

    public static void $r8$lambda$xd9HKEh6xdtwNwvywVkR4TV4Pik(LifecycleAdapter adapter, Observer observer) {
        adapter.dispatchStart(observer);
    }

    public LifecycleAdapter(Object owner) {
        this.owner = owner;
    }


    public void onCreate() {
        // The argument is called once per observer, so the event reaches each observer with this
        // adapter as its source.
        notifyObservers(this::dispatchCreate);
    }

    public void onDestroy() {
        notifyObservers(this::dispatchDestroy);
    }

    public void onPause() {
        notifyObservers(this::dispatchPause);
    }

    public void onResume() {
        notifyObservers(this::dispatchResume);
    }

    public void onStart() {
        notifyObservers(this::dispatchStart);
    }

    public void onStop() {
        notifyObservers(this::dispatchStop);
    }

    /**
     * Every dispatch method passes this adapter, not the owner, as the lifecycle argument.
     */
    private void dispatchCreate(final Observer observer) {
        observer.onCreate(this);
    }

    private void dispatchDestroy(final Observer observer) {
        observer.onDestroy(this);
    }

    private void dispatchPause(final Observer observer) {
        observer.onPause(this);
    }

    private void dispatchResume(final Observer observer) {
        observer.onResume(this);
    }

    private void dispatchStart(final Observer observer) {
        observer.onStart(this);
    }

    private void dispatchStop(final Observer observer) {
        observer.onStop(this);
    }

}

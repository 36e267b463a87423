package com.rensavik.android.commons.rx_kotlin

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import io.reactivex.rxjava3.internal.util.OpenHashSet

/**
 * [MyCompositeDisposable] allows the optimization of
 * several [Disposable.dispose] calls into just one.
 *
 * @see Disposable
 */
class MyCompositeDisposable : Disposable, DisposableContainer {

    /**
     * Volatile so the unlocked fast-path checks in dispose, add and delete see the write made
     * under the lock.
     */
    @Volatile
    private var disposed: Boolean = false
    /**
     * Null until the first add. Dispose sets it back to null so held disposables are no longer
     * referenced.
     */
    private var resources: OpenHashSet<Disposable>? = null

    /**
     * Constructs an empty MyCompositeDisposable.
     */
    constructor()

    /**
     * Constructs a MyCompositeDisposable and wraps the given Disposables into it.
     * @param disposables the Disposables to be contained, not null
     */
    constructor(vararg disposables: Disposable) {
        // Capacity hint of one more than the given count.
        this.resources = OpenHashSet(disposables.size + 1)
        for (d in disposables) {
            this.resources!!.add(d)
        }
    }

    /**
     * Constructs a MyCompositeDisposable and wraps the given Disposables into it.
     * @param disposables the Disposables to be contained, not null
     */
    constructor(disposables: Iterable<Disposable>) {
        this.resources = OpenHashSet()
        for (d in disposables) {
            this.resources!!.add(d)
        }
    }

    override fun dispose() {
        if (disposed) {
            return
        }
        val set: OpenHashSet<Disposable>?
        synchronized(this) {
            // Re-checked under the lock so only one caller takes the set and disposes it.
            if (disposed) {
                return
            }
            disposed = true
            set = resources
            resources = null
        }

        // Runs outside the lock, so the monitor isn't held while child dispose code executes.
        dispose(set)
    }

    override fun isDisposed(): Boolean {
        return disposed
    }


    /**
     * Adds a disposable to this container or disposes it if the
     * container has been disposed.
     * @param disposable the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    override fun add(disposable: Disposable): Boolean {

        if (!disposed) {
            synchronized(this@MyCompositeDisposable) {
                if (!disposed) {
                    var set: OpenHashSet<Disposable>? = resources
                    if (set == null) {
                        set = OpenHashSet()
                        resources = set
                    }
                    set!!.add(disposable)
                    return true
                }
            }
        }
        // Reached only when the container is disposed. The argument is disposed immediately
        // instead of being kept.
        disposable.dispose()
        return false
    }

    /**
     * Atomically removes the given Disposable from the container
     * and dispose it if the container has not been disposed.
     * If the Disposable is not in the container, it will not be
     * disposed.
     * @param disposable the disposable to remove and dispose, not null
     * @return true if the operation was successful
     * @see .delete
     */
    override fun remove(disposable: Disposable): Boolean {
        // Disposes only what delete actually removed. A disposed container or an absent item
        // returns false untouched.
        if (delete(disposable)) {
            disposable.dispose()
            return true
        }
        return false
    }

    /**
     * Atomically removes the given Disposable from the container but
     * does not dispose it.
     * @param disposable the Disposable to remove, not null
     * @return true if the Disposable was found and removed
     * @see .remove
     */
    override fun delete(disposable: Disposable): Boolean {
        if (disposed) {
            return false
        }
        synchronized(this@MyCompositeDisposable) {
            if (disposed) {
                return false
            }

            val set = resources
            if (set == null || !set.remove(disposable)) {
                return false
            }
        }

        return true
    }

    /**
     * Disposes the Disposables in the given OpenHashSet.
     * @param set the OpenHashSet to dispose elements of
     */
    private fun dispose(set: OpenHashSet<Disposable>?) {
        if (set == null) {
            return
        }

        var errors: MutableList<Throwable>? = null

        // keys is the raw hash table with null slots, and the type check skips them.
        val array = set.keys()
        for (o in array) {
            if (o is Disposable) {
                val d = o as Disposable?
                try {
                    d!!.dispose()
                } catch (ex: Throwable) {
                    // Fatal errors are rethrown at once, leaving the rest undisposed. Others are
                    // collected so every child still gets disposed.
                    Exceptions.throwIfFatal(ex)
                    if (errors == null) {
                        errors = ArrayList()
                    }
                    errors.add(ex)
                }

            }
        }

        if (errors != null) {
            if (errors.size == 1) {
                // A single error is rethrown alone, wrapped if checked. Several errors go into one
                // CompositeException.
                throw ExceptionHelper.wrapOrThrow(errors[0])
            }
            throw CompositeException(errors)
        }
    }
}

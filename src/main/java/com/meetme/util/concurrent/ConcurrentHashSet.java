package com.meetme.util.concurrent;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Set backed by a {@link ConcurrentHashMap}. Includes no concurrency safeties beyond using {@link ConcurrentHashMap}.
 *
 * @see java.util.concurrent.ConcurrentHashMap
 */
public class ConcurrentHashSet<E> extends AbstractSet<E> implements Serializable {
    /**
     * Elements are the keys. Values are this set, used as a non-null placeholder because
     * ConcurrentHashMap rejects null values. The map is left out of serialization.
     */
    public final transient ConcurrentHashMap mBackingMap;

    public ConcurrentHashSet() {
        mBackingMap = new ConcurrentHashMap();
    }

    /**
     * The backing map is not serialized, so a deserialized set is replaced by a new empty set.
     */
    private Object readResolve() {
        return new ConcurrentHashSet<E>();
    }

    @Override
    public final boolean add(E o) {
        // Null is refused with false instead of an exception. The result is true only if the
        // element was not already present.
        return o != null && mBackingMap.put(o, this) == null;
    }

    @Override
    @NonNull
    public final Iterator<E> iterator() {
        // The key-set iterator is weakly consistent and never throws
        // ConcurrentModificationException.
        return ((AbstractMap) mBackingMap).keySet().iterator();
    }

    @Override
    public final int size() {
        return mBackingMap.size();
    }

    @Override
    public final boolean remove(Object o) {
        // Null gives false because ConcurrentHashMap does not accept null keys.
        return o != null && mBackingMap.remove(o) != null;
    }

    @Override
    public final void clear() {
        mBackingMap.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return o != null && mBackingMap.containsKey(o);
    }

    @Override
    public final boolean isEmpty() {
        return mBackingMap.isEmpty();
    }
}

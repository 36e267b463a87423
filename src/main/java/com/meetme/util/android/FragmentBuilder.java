/*
 * Fluent builder that places a fragment in a container unless one of the same class is already
 * there. A FragmentManager must be set through fragmentManager or parent, and a fragment through
 * childFragment or fragment, before findOrAdd or findOrReplace is called; otherwise each throws
 * NullPointerException. Both look up the container first and commit a transaction through
 * Fragments.commit only when needed.
 */
package com.meetme.util.android;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentBuilder {

  public Context mContext;
  public Fragment mChildFragment;

  public String mTag;
  public FragmentManager mFragmentManager;

  public static FragmentBuilder builder(Context context) {
    FragmentBuilder fragmentBuilder = new FragmentBuilder();
    fragmentBuilder.mContext = context;
    return fragmentBuilder;
  }

  /** Sets the fragment manager that findOrAdd/findOrReplace use. */
  public FragmentBuilder fragmentManager(FragmentManager fragmentManager) {
    mFragmentManager = fragmentManager;
    return this;
  }

  /** Sets the fragment to place in the container. */
  public FragmentBuilder childFragment(Fragment fragment) {
    mChildFragment = fragment;
    return this;
  }

  /** Same as childFragment(). */
  public FragmentBuilder fragment(Fragment fragment) {
    return childFragment(fragment);
  }

  /** Sets the tag the fragment is added under. */
  public FragmentBuilder tag(String tag) {
    mTag = tag;
    return this;
  }

  /**
   * Uses the parent's child fragment manager so the fragment is nested; it returns void, so it
   * ends a chain.
   */
  public void parent(Fragment parentFragment) {
    mContext = parentFragment.getContext();
    mFragmentManager = parentFragment.getChildFragmentManager();
  }

  public <T extends Fragment> T findOrAdd(@IdRes int fragContainerId) {
    if (mFragmentManager == null) {
      throw new NullPointerException("Please initialize fragment manager first!");
    }

    if (mChildFragment == null) {
      throw new NullPointerException("Please initialize fragment first!");
    }

    final Fragment fragment = mFragmentManager.findFragmentById(fragContainerId);
    // Requires the exact same class, not a subclass. On a match the existing fragment is returned
    // and mChildFragment is never added.
    if (fragment != null && fragment.getClass() == mChildFragment.getClass()) {
      @SuppressWarnings("unchecked")
      T cast = (T) fragment;
      return cast;
    }

    final FragmentTransaction transaction = mFragmentManager.beginTransaction().add(fragContainerId, mChildFragment, mTag);
    Fragments.commit(transaction);
    @SuppressWarnings("unchecked")
    T cast = (T) mChildFragment;
    return cast;
  }

  public <T extends Fragment> T findOrReplace(@IdRes int fragContainerId) {
    if (mFragmentManager == null) {
      throw new NullPointerException("Please initialize fragment manager first!");
    }

    if (mChildFragment == null) {
      throw new NullPointerException("Please initialize fragment first!");
    }

    final Fragment fragment = mFragmentManager.findFragmentById(fragContainerId);
    if (fragment != null && fragment.getClass() == mChildFragment.getClass()) {
      @SuppressWarnings("unchecked")
      T cast = (T) fragment;
      return cast;
    }

    // Unlike findOrAdd, replace removes whatever fragments the container holds before adding
    // mChildFragment.
    final FragmentTransaction transaction = mFragmentManager.beginTransaction().replace(fragContainerId, mChildFragment, mTag);
    Fragments.commit(transaction);
    @SuppressWarnings("unchecked")
    T cast = (T) mChildFragment;
    return cast;
  }
}

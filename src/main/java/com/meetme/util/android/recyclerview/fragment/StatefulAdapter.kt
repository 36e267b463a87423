package com.meetme.util.android.recyclerview.fragment

/**
 * Marks an adapter that hosts fragments and keeps their state across configuration changes.
 */
interface StatefulAdapter

package com.valnevex.platform.utils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Helpers for activities that host one fragment.
 */
public class ActivityUtils {

    /**
     * Adds the fragment into the given container. commit() schedules the transaction, so the
     * fragment is attached once the main looper runs it.
     */
    public static void addToActivity(@NonNull Fragment fragment, @NonNull FragmentManager fragmentManager, @IdRes int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }
}

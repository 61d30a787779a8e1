/*
 * Compares timestamps with the operands swapped, so larger timestamps sort first; Kotlin's
 * compareValues then puts a null timestamp after all others.
 */
package com.quavotor.whabe.presentation.main;

import com.quavotor.whabe.model.NotificationModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders notifications from the newest to the oldest. */
public final class NotificationComparator<T> implements Comparator {
    @Override
    public final int compare(Object object1, Object object2) {
        return ComparisonsKt.compareValues(((NotificationModel) object2).getTimestamp(),
                ((NotificationModel) object1).getTimestamp());
    }
}

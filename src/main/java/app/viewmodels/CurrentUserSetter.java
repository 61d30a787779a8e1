/*
 * Shared callback that stores each CategoriesResponse it receives in the static field
 * CoreHelper.logger.
 */
package app.viewmodels;

import app.model.CategoriesResponse;

import app.utils.CoreHelper;

public final class CurrentUserSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CurrentUserSetter INSTANCE = new CurrentUserSetter();

    public CurrentUserSetter() {
        super(1);
    }

    @Override
    public final Object invoke(Object item) {
        CategoriesResponse response = (CategoriesResponse) item;
        // Each call overwrites the previous value, so the field holds the last response received.
        CoreHelper.logger = response;
        return kotlin.Unit.INSTANCE;
    }
}

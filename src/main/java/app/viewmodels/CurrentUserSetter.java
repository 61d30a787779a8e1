package app.viewmodels;

import app.model.CategoriesResponse;

import app.utils.CoreHelper;

public final class CurrentUserSetter extends wd.k_2 implements vd.l_2 {
    public static final CurrentUserSetter INSTANCE = new CurrentUserSetter();

    public CurrentUserSetter() {
        super(1);
    }

    @Override
    public final Object m(Object item) {
        CategoriesResponse response = (CategoriesResponse) item;
        // Stores the response in a shared static field, so the last response wins for every
        // reader.
        CoreHelper.logger = response;
        return kd.j_2.a;
    }
}

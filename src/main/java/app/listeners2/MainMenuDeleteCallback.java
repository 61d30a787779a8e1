package app.listeners2;

import android.view.View;

import app.layouts.LoaderBinding;

import com.quavotor.whabe.presentation.main.MainActivity;

public final class MainMenuDeleteCallback extends wd.k_2 implements vd.a_2 {
    public final vd.a_2<kd.j_2> onConfirm;
    public final MainActivity activity;

    public MainMenuDeleteCallback(MainActivity activity, vd.a_2 onConfirm) {
        super(0);
        this.onConfirm = onConfirm;
        this.activity = activity;
    }

    /**
     * onConfirm runs before the loader shown by DeleteAccountAction is hidden.
     */
    @Override
    public final Object o() {
        this.onConfirm.o();
        ((LoaderBinding) this.activity.getBinding().loadingBinding).loader.setVisibility(View.GONE);
        return kd.j_2.a;
    }
}

/*
 * Runs the wrapped onConfirm function and then hides the MainActivity loader by setting it to
 * GONE.
 */
package app.listeners2;

import android.view.View;

import com.quavotor.whabe.databinding.LoaderBinding;

import com.quavotor.whabe.presentation.main.MainActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MainMenuDeleteCallback extends Lambda implements Function0 {
    public final Function0<Unit> onConfirm;
    public final MainActivity activity;

    public MainMenuDeleteCallback(MainActivity activity, Function0 onConfirm) {
        super(0);
        this.onConfirm = onConfirm;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // onConfirm runs first; if it throws, the loader below is never hidden.
        this.onConfirm.invoke();
        ((LoaderBinding) this.activity.getBinding().loader).loader.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}

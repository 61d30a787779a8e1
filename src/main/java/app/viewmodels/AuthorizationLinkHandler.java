/*
 * Callback that takes a link string, builds a NewsDownloader from it, the StartViewModel and the
 * activity, and passes that job to y7.b_2.j0 together with o5.a_2.D of the view model, then
 * returns kd.j_2.a.
 */
package app.viewmodels;

import android.app.Activity;

import com.quavotor.whabe.presentation.start.StartActivity;

public final class AuthorizationLinkHandler extends wd.k_2 implements vd.l_2 {
    public final StartViewModel viewModel;

    public AuthorizationLinkHandler(StartViewModel viewModel, StartActivity activity) {
        super(1);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    public final Activity activity;

    @Override
    public final Object m(Object item) {
        // Any argument that is not a String fails here with a ClassCastException before anything
        // is launched.
        String value = (String) item;
        StartViewModel viewModel = this.viewModel;
        y7.b_2.j0(o5.a_2.D(viewModel), null, new NewsDownloader(value, viewModel, this.activity, null), 3);
        return kd.j_2.a;
    }
}

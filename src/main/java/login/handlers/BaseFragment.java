package login.handlers;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Base of the log-in and sign-up steps: each step lives in the log-in screen's navigation host and
 * moves on through that host's controller.
 */
public class BaseFragment extends Fragment {

    /**
     * The controller of the navigation host this step is shown in. Throws IllegalStateException
     * when the fragment is not inside a navigation host.
     */
    public final NavController getNavController() {
        return NavHostFragment.findNavController(this);
    }
}

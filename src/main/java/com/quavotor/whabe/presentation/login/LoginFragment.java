/*
 * Login screen that collects email and password, offers Google and sign-up actions, and works
 * through EmailViewModel. The constructor only prepares a lazy view model and an activity-result
 * launcher. onCreateView binds the views by ID, and onViewCreated then observes two LiveData
 * streams through LoginSubmitHandler and LoginErrorHandler and wires the buttons. showError and
 * navigateToFeed are static and take the fragment explicitly, and NavigateToFeedFunction wraps
 * navigateToFeed. showLoader and navigateToSignUp reach the parent container through fragment
 * results on its parent fragment manager.
 */
package com.quavotor.whabe.presentation.login;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import app.posts.SignInManager;
import app.posts.UserDataSaver;

import app.callbacks.SuccessHandler;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;

import common.ViewModelScopeKt;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.core.AuthError;

import login.handlers.BaseFragment;
import handlers.DeviceIdCallback;
import login.handlers.LoginClickListener;
import login.handlers.LoginErrorHandler;
import login.handlers.LoginSubmitHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import layouts.FragmentLoginBinding;

import app.listeners.ClickDispatcher;

import results.ResultCallback;

import app.viewmodels.EmailViewModel;

public final class LoginFragment extends BaseFragment {
    public static final int stable;
    // The value the handlers read before using the fragment (LoginClickListener, LoginSubmitHandler).
    public static final int defaultOffset = 0;
    /**
     * Null until onCreateView assigns it; read it through getBinding, which throws while it is
     * still null.
     */
    public FragmentLoginBinding binding;
    /**
     * Holds EmailViewModel, which LoginViewModelInitializer resolves on the first getViewModel
     * call and not at construction.
     */
    public final Lazy viewModelLazy;
    /**
     * Registered in the constructor because activity-result launchers must be registered before
     * the fragment is created; registering later throws.
     */
    public final ActivityResultLauncher<Intent> authLauncher;

    static {
        stable = 0;
    }

    public LoginFragment() {
        final FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // The fragment supplies the ViewModelStore through ownerProvider and is also the source of
        // the creation extras and the Koin scope.
        final LoginViewModelInitializer initializer = new LoginViewModelInitializer(this, ownerProvider);
        this.viewModelLazy = LazyKt.lazy(initializer);
        // ResultCallback gets each result returned to this launcher, together with this fragment.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new StartActivityForResult(), new ResultCallback(12, this));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026)\n            }\n        }");
        this.authLauncher = launcher;
    }

    /**
     * Shows the message for the given sign-in error on the form.
     */
    public static final void showError(LoginFragment fragment, AuthError error) {
        FragmentLoginBinding binding = fragment.getBinding();
        TextView errorText = binding.errorText;
        String message;
        // Branches on the enum's ordinal, so reordering the constants of AuthError changes which
        // case runs.
        switch (error.ordinal()) {
            // For the first constant, the error text is hidden as INVISIBLE, so it keeps its
            // space, and the loader and field errors stay as they were.
            case 0:
                errorText.setVisibility(4);
                return;
            // The message goes on the email field only, and the password field is given "".
            case 1:
                fragment.showLoader(false);
                message = fragment.requireContext().getString(error.messageRes);
                ((TextInputLayout) binding.emailContainer).setError(message);
                ((TextInputLayout) binding.passwordContainer).setError("");
                break;
            // The same message goes on both fields.
            case 4:
                fragment.showLoader(false);
                message = fragment.requireContext().getString(error.messageRes);
                ((TextInputLayout) binding.emailContainer).setError(message);
                ((TextInputLayout) binding.passwordContainer).setError(message);
                break;
            // The message goes on the password field only, and the email field is given "".
            case 9:
            case 11:
                fragment.showLoader(false);
                message = fragment.requireContext().getString(error.messageRes);
                ((TextInputLayout) binding.emailContainer).setError("");
                ((TextInputLayout) binding.passwordContainer).setError(message);
                break;
            // Any other constant is logged, and the form, loader included, is left as it was.
            default:
                Log.e("LoginFragment", "Unexpected error: " + error.name());
                return;
        }
        // Shared by the handled cases: the text under the form repeats the field message and is
        // made visible.
        errorText.setText(message);
        errorText.setVisibility(0);
        Intrinsics.checkNotNullExpressionValue(message, "{\n                    ch\u2026      }\n                }");
    }

    /**
     * Loads the user stored under registeredUserId and saves it through UserDataSaver when that
     * task succeeds. It also registers this device's Android ID for the same user with
     * DeviceIdCallback, without waiting for getUser.
     */
    public static final void navigateToFeed(LoginFragment fragment) {
        SignInManager firebaseAuthResultHandler = fragment.getViewModel().auth;
        ApplicationInfo info = ApplicationInfo.INSTANCE;
        String userId = info.getRegisteredUserId();
        Task task = firebaseAuthResultHandler.repository.getUser(userId);
        UserDataSaver saver = new UserDataSaver(firebaseAuthResultHandler);
        task.addOnSuccessListener(new SuccessHandler(11, saver));
        // The ANDROID_ID value from secure settings serves as the device ID.
        String androidId = Settings.Secure.getString(fragment.requireContext().getContentResolver(), "android_id");
        EmailViewModel viewModel = fragment.getViewModel();
        String registeredUserId = info.getRegisteredUserId();
        Intrinsics.checkNotNullExpressionValue(androidId, "deviceId");
        DeviceIdCallback callback = new DeviceIdCallback(fragment);
        // Throws if the stored ID is null; the "" default passes and is sent as is.
        Intrinsics.checkNotNullParameter(registeredUserId, "userId");
        SignInManager signInManager = viewModel.auth;
        signInManager.repository.registerDevice(registeredUserId, androidId, callback);
    }

    /**
     * Asks the parent container to switch to the sign-up title and background.
     */
    public final void navigateToSignUp() {
        Fragment parentFragment = getParentFragment();
        // With no parent fragment, or no manager on it, nothing is sent.
        if (parentFragment != null) {
            FragmentManager fragmentManager1 = parentFragment.getParentFragmentManager();
            if (fragmentManager1 != null) {
                String str = "title_id";
                // The parent gets string and drawable resource IDs under title_id and
                // background_id, not resolved values.
                Pair pair0 = new Pair<>(str, R.string.signup_to_text);
                Pair pair1 = new Pair<>("background_id", R.drawable.bg_authorization_container_signup);

                Bundle bundleOf = BundleKt.bundleOf(pair0, pair1);
                String requestKey = "authorization_container";
                // Delivered only to a listener registered for authorization_container on the
                // parent's parent fragment manager.
                fragmentManager1.setFragmentResult(requestKey, bundleOf);
            }
        }
    }

    /**
     * Sends the loader visibility to the parent fragment.
     *
     * param isVisible Boolean value indicating the visibility of the loader.
     */
    public final void showLoader(boolean isVisible) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            FragmentManager parentFragmentManager = parentFragment.getParentFragmentManager();
            if (parentFragmentManager != null) {
                // loader_id serves as both the request key and the bundle key for the Boolean.
                String str = "loader_id";
                Pair pair0 = new Pair<>(str, isVisible);
                Bundle bundleOf = BundleKt.bundleOf(pair0);
                parentFragmentManager.setFragmentResult(str, bundleOf);
            }
        }
    }

    public final FragmentLoginBinding getBinding() {
        FragmentLoginBinding fragmentLoginBinding = this.binding;
        // Before onCreateView has assigned the binding, this throws instead of returning null.
        if (fragmentLoginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return fragmentLoginBinding;
    }

    public final EmailViewModel getViewModel() {
        return (EmailViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent; the fragment system attaches the returned root later.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_login, null, false);
        // i tracks the ID being looked up, so a failed lookup names the first missing view.
        // Example: if email is absent, i is R.id.email and the exception message ends with that
        // view's resource name.
        int i = R.id.dontHaveAccount;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.dontHaveAccount);
        if (linearLayoutCompat != null) {
            i = R.id.email;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.email);
            if (textInputEditText != null) {
                i = R.id.emailContainer;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.emailContainer);
                if (textInputLayout != null) {
                    i = R.id.errorText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.errorText);
                    if (textView != null) {
                        i = R.id.forgotPassword;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.forgotPassword);
                        if (textView2 != null) {
                            i = R.id.googleBtn;
                            Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.googleBtn);
                            if (button != null) {
                                i = R.id.line;
                                View v = ViewBindings.findChildViewById(inflate, R.id.line);
                                if (v != null) {
                                    i = R.id.loginBtn;
                                    Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.loginBtn);
                                    if (button2 != null) {
                                        i = R.id.password;
                                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.password);
                                        if (textInputEditText2 != null) {
                                            i = R.id.passwordContainer;
                                            TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.passwordContainer);
                                            if (textInputLayout2 != null) {
                                                i = R.id.signUpText;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.signUpText);
                                                if (textView3 != null) {
                                                    // Argument order must match the constructor of
                                                    // FragmentLoginBinding; swapping two views of the
                                                    // same type still compiles but fills the wrong
                                                    // fields.
                                                    this.binding = new FragmentLoginBinding((ConstraintLayout) inflate, linearLayoutCompat, textInputEditText, textInputLayout, textView, textView2, button, v, button2, textInputEditText2, textInputLayout2, textView3);
                                                    ConstraintLayout constraintLayout = this.getBinding().root;
                                                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                                                    return constraintLayout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat((inflate.getResources().getResourceName(i))));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LiveData isEmailTaken = this.getViewModel().isEmailTaken;
        // The observers use the view lifecycle, so they stop when the view is destroyed, and new
        // ones are added if the view is created again.
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        LoginSubmitHandler successEvent = new LoginSubmitHandler(this);
        // LoginSubmitHandler receives each value of isEmailTaken.
        isEmailTaken.observe(viewLifecycleOwner, new ObserverAdapter(successEvent));
        LiveData error = this.getViewModel().emailState2;
        LifecycleOwner viewLifecycleOwner2 = this.getViewLifecycleOwner();
        LoginErrorHandler errorEvent = new LoginErrorHandler(this);
        // LoginErrorHandler receives each value of emailState2.
        error.observe(viewLifecycleOwner2, new ObserverAdapter(errorEvent));

        FragmentLoginBinding binding = this.getBinding();
        TextInputLayout textInputLayout1 = (TextInputLayout) binding.emailContainer;
        Intrinsics.checkNotNullExpressionValue(textInputLayout1, "emailContainer");
        // Both containers are reset before hints and listeners are set.
        ViewModelScopeKt.resetErrorState(textInputLayout1);
        TextInputLayout textInputLayout2 = (TextInputLayout) binding.passwordContainer;
        Intrinsics.checkNotNullExpressionValue(textInputLayout2, "passwordContainer");
        ViewModelScopeKt.resetErrorState(textInputLayout2);
        TextInputEditText textInputEditText1 = (TextInputEditText) binding.email;
        Intrinsics.checkNotNullExpressionValue(textInputEditText1, "email");
        ViewModelScopeKt.setHintRes(textInputEditText1, R.string.email_placeholder);
        TextInputEditText textInputEditText2 = (TextInputEditText) binding.password;
        Intrinsics.checkNotNullExpressionValue(textInputEditText2, "password");
        ViewModelScopeKt.setHintRes(textInputEditText2, R.string.password_placeholder);
        Button button1 = (Button) binding.loginBtn;
        LoginFragment clickEvent = this;
        // The login dispatcher gets the binding as well as the fragment; the Google button and the
        // sign-up text use LoginClickListener on the same fragment with different second
        // arguments.
        button1.setOnClickListener(new ClickDispatcher(clickEvent, 11, binding));
        ((Button) binding.googleBtn).setOnClickListener(new LoginClickListener(clickEvent, 0));
        ((TextView) binding.signUpText).setOnClickListener(new LoginClickListener(clickEvent, 1));
    }
}

/*
 * Drives the email signup screen: the user enters an email and continues, uses a second button or
 * follows a login link, while results come back through a SignupViewModel that Koin resolves
 * lazily and scopes to this fragment. The constructor also registers an activity-result launcher
 * whose callback is a ResultCallback built with this fragment. onCreateView binds the layout, and
 * onViewCreated wires three click listeners and observes isEmailTaken and checkEmailResult. The
 * two nested function references end a flow: one hides the loader and pops the back stack, the
 * other passes the view model's registrationInfo to the set-username destination and then resets
 * the form with clearForm.
 */
package com.quavotor.whabe.presentation.login.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import login.handlers.BaseFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavotor.whabe.R;

import app.core.AuthError;

import databinding.SetPasswordBinding;

import handlers.CheckEmailResultHandler;
import handlers.EmailTakenHandler;
import app.signup.username.SignupClickListener;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.listeners.ClickDispatcher;

import navigation.NavHostUtilsKt;

import app.viewmodels.SignupViewModel;

public final class SignupFragment extends BaseFragment {
    public static final int $stable = 0;
    // The value the click handlers read before using the fragment (SignupClickListener).
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds this screen's views in the SetPasswordBinding type; it is set in onCreateView, and
     * getBinding throws while it is null.
     */
    public SetPasswordBinding _binding;
    public final Lazy viewModel;
    /**
     * Registered during construction because registerForActivityResult must be called before the
     * fragment reaches the created state; registering it later would throw.
     */
    public final ActivityResultLauncher<Intent> activityLauncher;

    public SignupFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModel = kotlin.LazyKt.lazy(new ViewModelInitializer(this, fragmentProvider));
        // The result of the started activity is delivered to a ResultCallback created with this
        // fragment.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new callbacks.ResultCallback(13, this));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026)\n            }\n        }");
        this.activityLauncher = registerForActivityResult;
    }

    public final SetPasswordBinding getBinding() {
        SetPasswordBinding binding = this._binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    public final SignupViewModel getViewModel() {
        return (SignupViewModel) this.viewModel.getValue();
    }

    /**
     * Returns the form to its start: because the view model's LiveData are observed, these two
     * setValue calls run CheckEmailResultHandler and EmailTakenHandler again with EMPTY and false
     * while the view is active. setValue must run on the main thread, and getBinding requires the
     * view to exist.
     */
    public final void clearForm() {
        SignupViewModel viewModel = getViewModel();
        viewModel.checkEmailResult.setValue(AuthError.EMPTY);
        viewModel.isEmailTaken.setValue(Boolean.FALSE);
        // The email field's hint is restored, and its container's error is set to an empty string.
        TextInputEditText textInputEditText = (TextInputEditText) getBinding().input;
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.email");
        common.ViewModelScopeKt.setHintRes(textInputEditText, R.string.email_placeholder);
        ((TextInputLayout) getBinding().inputContainer).setError("");
    }

    // Sends the loader state to the parent fragment's manager as a fragment result.
    public final void setLoading(boolean loading) {
        // No-op when there is no parent fragment; otherwise posts the flag under "loader_id" to
        // the parent's parent manager, the same protocol as the password screen.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            FragmentManager parentFragmentManager = parentFragment.getParentFragmentManager();
            if (parentFragmentManager != null) {
                parentFragmentManager.setFragmentResult("loader_id", androidx.core.os.BundleKt.bundleOf(new Pair("loader_id", Boolean.valueOf(loading))));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflater parameter is ignored; the layout is inflated without a parent, and the
        // framework attaches the returned root.
        View root = getLayoutInflater().inflate(R.layout.fragment_signup, null, false);
        // id follows each lookup so a missing view can be named in the exception at the end.
        int id = R.id.email;
        TextInputEditText email = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.email);
        if (email != null) {
            id = R.id.emailContainer;
            TextInputLayout emailContainer = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.emailContainer);
            if (emailContainer != null) {
                id = R.id.errorText;
                TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.errorText);
                if (errorText != null) {
                    id = R.id.googleBtn;
                    Button googleBtn = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.googleBtn);
                    if (googleBtn != null) {
                        id = R.id.haveAccount;
                        LinearLayoutCompat haveAccount = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.haveAccount);
                        if (haveAccount != null) {
                            id = R.id.line;
                            View line = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.line);
                            if (line != null) {
                                id = R.id.linearLayout;
                                LinearLayoutCompat linearLayout = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.linearLayout);
                                if (linearLayout != null) {
                                    id = R.id.loginText;
                                    TextView loginText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.loginText);
                                    if (loginText != null) {
                                        id = R.id.next;
                                        Button next = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.next);
                                        if (next != null) {
                                            // The nine found views are passed positionally, and
                                            // onViewCreated reaches them through the binding's
                                            // generic field names.
                                            this._binding = new SetPasswordBinding((ConstraintLayout) root, email, emailContainer, errorText, googleBtn, haveAccount, line, linearLayout, loginText, next);
                                            ConstraintLayout root2 = getBinding().getRoot();
                                            Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
                                            return root2;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if R.id.googleBtn is missing, id holds that value here and the exception
        // message ends with its resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SetPasswordBinding binding = getBinding();
        // The error state is reset before the email hint is applied, as clearForm also does.
        common.ViewModelScopeKt.resetErrorState((TextInputLayout) binding.inputContainer);
        common.ViewModelScopeKt.setHintRes((TextInputEditText) binding.input, R.string.email_placeholder);
        ((Button) binding.lastView).setOnClickListener(new ClickDispatcher(this, 14, binding));
        ((Button) binding.button).setOnClickListener(new SignupClickListener(this, 0));
        ((TextView) binding.loginText).setOnClickListener(new SignupClickListener(this, 1));
        // Both observers are tied to the view lifecycle, so they deliver only while the view is at
        // least started and are removed at view destruction.
        getViewModel().isEmailTaken.observe(getViewLifecycleOwner(), new FunctionObserver(new EmailTakenHandler(this)));
        getViewModel().checkEmailResult.observe(getViewLifecycleOwner(), new FunctionObserver(new CheckEmailResultHandler(this)));
    }

    /**
     * Supplies this fragment as the ViewModelStoreOwner, so SignupViewModel lives in this
     * fragment's own store.
     */
    public static final class FragmentProvider extends Lambda implements Function0 {
        public final Fragment $this_viewModel;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.$this_viewModel = fragment;
        }

        @Override
        public final Object invoke() {
            return this.$this_viewModel;
        }
    }

    /**
     * Runs on the first getViewModel call and resolves SignupViewModel through Koin using the
     * fragment's store, default creation extras and Koin scope.
     */
    public static final class ViewModelInitializer extends Lambda implements Function0 {
        public final Function0 $ownerProducer;
        public final Fragment $this_viewModel;

        public ViewModelInitializer(Fragment fragment, FragmentProvider fragmentProvider) {
            super(0);
            this.$this_viewModel = fragment;
            this.$ownerProducer = fragmentProvider;
        }

        @Override
        public final Object invoke() {
            // The owner is the fragment itself, so this needs the fragment to be attached, or
            // getViewModelStore throws.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
            Fragment fragment = this.$this_viewModel;
            CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
            org.koin.core.scope.Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(fragment);
            kotlin.reflect.KClass viewModelClass = Reflection.getOrCreateKotlinClass(SignupViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
        }
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer; two wrappers around the same function are
     * equal and share a hash code.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        public FunctionObserver(Function1 function1) {
            this.function = function1;
        }

        @Override
        public final boolean equals(Object obj) {
            if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }

        @Override
        public final void onChanged(Object obj) {
            // Forwards each delivered value unchanged to the wrapped handler.
            this.function.invoke(obj);
        }
    }

    /**
     * Bound reference to navigateToFeed on a given SignupFragment; invoking it runs the feed-exit
     * steps below on that receiver.
     */
    public static final class NavigateToFeedFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
        public NavigateToFeedFunction(SignupFragment signupFragment) {
            super(0, signupFragment, SignupFragment.class, "navigateToFeed", "navigateToFeed()V", 0);
        }

        @Override
        public final Object invoke() {
            SignupFragment signupFragment = (SignupFragment) this.receiver;
            int stable = SignupFragment.$stable;
            // The loader is hidden before leaving, so the parent does not keep showing it after
            // the pop.
            signupFragment.setLoading(false);
            // requireActivity throws if the fragment is no longer attached, so this must run while
            // it is still hosted.
            FragmentActivity requireActivity = signupFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            NavHostUtilsKt.popBackStack(requireActivity, true, 2);
            return Unit.INSTANCE;
        }
    }

    /**
     * Bound reference to navigateToUsername; invoking it moves to the set-username destination
     * with the collected registration data.
     */
    public static final class NavigateToUsernameFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
        public NavigateToUsernameFunction(SignupFragment signupFragment) {
            super(0, signupFragment, SignupFragment.class, "navigateToUsername", "navigateToUsername()V", 0);
        }

        @Override
        public final Object invoke() {
            SignupFragment signupFragment = (SignupFragment) this.receiver;
            int stable = SignupFragment.$stable;
            signupFragment.getClass();
            Bundle bundle = new Bundle();
            // The receiving destination must read the data under the key "SignUpData"; the value
            // is the view model's registrationInfo at this moment.
            bundle.putParcelable("SignUpData", signupFragment.getViewModel().registrationInfo);
            // The navigation call is made before the form is cleared, so the bundle above holds
            // the data collected before clearForm resets the view model's LiveData.
            signupFragment.getNavController().navigate(R.id.action_signupFragment_to_setUsernameFragment, bundle, null);
            signupFragment.setLoading(false);
            // Resets the view model's LiveData and the email field so the form starts empty if the
            // user comes back; it needs the binding to still be set.
            signupFragment.clearForm();
            return Unit.INSTANCE;
        }
    }
}

/*
 * Shows a form with two password fields, a full-name field, a next button and a back control,
 * backed by a StatusViewModel that Koin resolves lazily in this fragment's own ViewModelStore.
 * onCreateView builds the binding. onViewCreated, which depends on that binding, subscribes three
 * handlers to the view model's isLoading, post and state LiveData for the view's lifetime, resets
 * field errors and hints, and wires both clicks. onDestroyView drops the binding again. setLoading
 * reports a loader flag upward as a fragment result, and FunctionObserver adapts Kotlin function
 * objects to LiveData observers.
 */
package com.quavotor.whabe.presentation.login.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import login.handlers.BaseFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavotor.whabe.R;

import databinding.SetPasswordBinding;

import app.signup.username.SetPasswordEncryptAndNavigate;
import app.signup.username.SetPasswordErrorHandler;
import app.signup.username.SetPasswordSubmit;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.listeners.ClickDispatcher;

import ui.ClickHandler;

import app.viewmodels.StatusViewModel;

public final class SetPasswordFragment extends BaseFragment {
    public static final int $stable = 0;
    // The value the handlers read before using the fragment (SetPasswordSubmit and the others).
    public static final int DEFAULT_INDEX = 0;
    /**
     * Non-null only from onCreateView until onDestroyView; outside that window getBinding throws
     * instead of returning null.
     */
    public SetPasswordBinding _binding;
    /**
     * Created in the constructor but not resolved until the first getViewModel call, which reads
     * this fragment's ViewModelStore, so that call has to come after the fragment is attached.
     */
    public final Lazy viewModel;

    public SetPasswordFragment() {
        // The owner producer returns this fragment itself, so the view model is scoped to this
        // fragment rather than to its activity or parent.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModel = kotlin.LazyKt.lazy(new ViewModelInitializer(this, fragmentProvider));
    }

    /**
     * Throws the uninitialized-property exception when called before onCreateView or after
     * onDestroyView, e.g. from a handler that runs late.
     */
    public final SetPasswordBinding getBinding() {
        SetPasswordBinding binding = this._binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    public final StatusViewModel getViewModel() {
        return (StatusViewModel) this.viewModel.getValue();
    }

    // Sends the loader state to the parent fragment's manager as a fragment result.
    public final void setLoading(boolean loading) {
        // When there is no parent fragment, nothing is sent and the call is a no-op.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            FragmentManager parentFragmentManager = parentFragment.getParentFragmentManager();
            if (parentFragmentManager != null) {
                // The result key and the bundle entry are both "loader_id", holding a Boolean; a
                // listener registered for that key on the grandparent-level manager receives it.
                parentFragmentManager.setFragmentResult("loader_id", androidx.core.os.BundleKt.bundleOf(new Pair("loader_id", Boolean.valueOf(loading))));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = getLayoutInflater().inflate(R.layout.fragment_set_password, null, false);
        // Each step sets id before its lookup; the first null result falls through to the
        // exception below with that id.
        int id = R.id.back;
        TextView backButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.back);
        if (backButton != null) {
            id = R.id.errorText;
            TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.errorText);
            if (errorText != null) {
                id = R.id.fullname;
                TextInputEditText fullname = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.fullname);
                if (fullname != null) {
                    id = R.id.fullnameContainer;
                    TextInputLayout fullnameContainer = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.fullnameContainer);
                    if (fullnameContainer != null) {
                        id = R.id.next;
                        Button next = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.next);
                        if (next != null) {
                            id = R.id.passwordContainerFirst;
                            TextInputLayout passwordContainerFirst = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.passwordContainerFirst);
                            if (passwordContainerFirst != null) {
                                id = R.id.passwordContainerSecond;
                                TextInputLayout passwordContainerSecond = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.passwordContainerSecond);
                                if (passwordContainerSecond != null) {
                                    id = R.id.passwordFirst;
                                    TextInputEditText passwordFirst = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.passwordFirst);
                                    if (passwordFirst != null) {
                                        id = R.id.passwordSecond;
                                        TextInputEditText passwordSecond = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.passwordSecond);
                                        if (passwordSecond != null) {
                                            // The views are passed positionally in the binding
                                            // constructor's order, so the field names used in
                                            // onViewCreated depend on that order.
                                            this._binding = new SetPasswordBinding((ConstraintLayout) root, backButton, errorText, fullname, fullnameContainer, next, passwordContainerFirst, passwordContainerSecond, passwordFirst, passwordSecond);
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
        // For example, if passwordSecond is absent, id is R.id.passwordSecond here and the message
        // names that resource.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SetPasswordBinding binding = getBinding();
        // All three observers use the view lifecycle owner, so they stop at onDestroyView and do
        // not pile up when the view is recreated.
        getViewModel().isLoading.observe(getViewLifecycleOwner(), new FunctionObserver(new SetPasswordSubmit(this, binding)));
        getViewModel().post.observe(getViewLifecycleOwner(), new FunctionObserver(new SetPasswordEncryptAndNavigate(this)));
        getViewModel().state.observe(getViewLifecycleOwner(), new FunctionObserver(new SetPasswordErrorHandler(this, binding)));
        // Error states are reset on the three input containers before the hints are set.
        common.ViewModelScopeKt.resetErrorState((TextInputLayout) binding.passwordContainerFirst);
        common.ViewModelScopeKt.resetErrorState((TextInputLayout) binding.lastView);
        common.ViewModelScopeKt.resetErrorState((TextInputLayout) binding.inputContainer);
        common.ViewModelScopeKt.setHintRes((TextInputEditText) binding.passwordFirst, R.string.password_placeholder);
        common.ViewModelScopeKt.setHintRes((TextInputEditText) binding.passwordSecond, R.string.password_placeholder);
        common.ViewModelScopeKt.setHintRes((TextInputEditText) binding.input, R.string.fullname_placeholder);
        ((Button) binding.button).setOnClickListener(new ClickDispatcher(this, 12, binding));
        // The back control gets a ClickHandler built with this fragment, separate from the
        // ClickDispatcher on the main button, which also receives the binding.
        binding.back.setOnClickListener(new ClickHandler(13, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; any later getBinding call throws until onCreateView runs
        // again.
        this._binding = null;
    }

    /**
     * Zero-argument function that hands the viewModel lookup its ViewModelStoreOwner, which is the
     * wrapped fragment.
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
            // The producer's result is cast to ViewModelStoreOwner, so whatever it returns must
            // implement it; here it is the fragment.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
            Fragment fragment = this.$this_viewModel;
            CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
            org.koin.core.scope.Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(fragment);
            kotlin.reflect.KClass viewModelClass = Reflection.getOrCreateKotlinClass(StatusViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            // Koin's resolveViewModel finds or creates the StatusViewModel in that store, taking
            // dependencies from the fragment's Koin scope; later lookups in the same store return
            // the same instance.
            return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
        }
    }

    /**
     * Lets a Kotlin Function1 act as a LiveData Observer; equality and hash code are based on the
     * wrapped function, not on the wrapper.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        public FunctionObserver(Function1 function1) {
            this.function = function1;
        }

        @Override
        public final boolean equals(Object obj) {
            if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                // Two wrappers around the same function compare equal, so LiveData can recognize
                // them as the same observer; an Observer that is not also a FunctionAdapter never
                // matches.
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
            // Each value LiveData delivers is passed unchanged to the wrapped function.
            this.function.invoke(obj);
        }
    }
}

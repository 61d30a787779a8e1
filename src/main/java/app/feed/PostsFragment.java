/*
 * Shows a two-column grid of post previews whose ids come from the current user's data, with the
 * list picked by the view model's flow. The nested factory stores the flow and a source tab in the
 * arguments, and the Koin-resolved view model receives that Bundle as a parameter. onCreateView
 * builds the binding, then onViewCreated attaches the adapter, grid and scroll listener, starts
 * loading ids on the IO dispatcher, and observes the view model's ids and loading state.
 * getBinding works only after onCreateView, and the view model is created lazily on the first
 * getViewModel call.
 */
package app.feed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.NavTab;
import app.model.PostsFlow;

import com.quavotor.whabe.R;
import com.quavotor.whabe.model.UserData;

import bindings.FollowersBinding;

import com.quavotor.whabe.databinding.LoaderBinding;

import feed2.PostPreviewAdapter;

import kotlinx.coroutines.Dispatchers;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;


import org.koin.core.scope.Scope;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Function;
import kotlin.Lazy;

import app.util.HashUtils;


import app.viewmodels.PagedIdsViewModel;
import app.viewmodels.PostsFlowHandler;

public final class PostsFragment extends Fragment {

	public static final int initialValue = 0;

	/** The marker the account pager reads before creating a grid. */
	public static final int INIT_MARKER = 0;

	public static final class PostsFragmentFactory {
		/**
		 * Arguments are set before the fragment is attached, so the Bundle is already in place
		 * when ArgumentsProvider reads it during the first getViewModel call.
		 */
		public static final PostsFragment newInstance(PostsFlow flow, NavTab source) {
			Bundle args = new Bundle();
			args.putParcelable("Posts_flow", flow);
			args.putParcelable("source", source);

			PostsFragment fragment = new PostsFragment();
			fragment.setArguments(args);

			return fragment;
		}
	}

	/**
	 * Null until onCreateView assigns it; getBinding throws on any access before then.
	 */
	public FollowersBinding binding;
	/**
	 * Assigned in onViewCreated and handed to the list there.
	 */
	public PostPreviewAdapter adapter;
	/**
	 * Resolution waits for the first getValue, which here happens in onViewCreated, once the
	 * fragment is attached and has a view model store.
	 */
	public final Lazy viewModelLazy;

	/**
	 * FragmentProvider returns this fragment as the store owner, so the view model is kept in this
	 * fragment's own store rather than the activity's.
	 */
	public PostsFragment() {
		ArgumentsProvider argumentsProvider = new ArgumentsProvider(this);
		FragmentProvider fragmentProvider = new FragmentProvider(this);
		this.viewModelLazy = kotlin.LazyKt.lazy(new ViewModelLazy(this, fragmentProvider, argumentsProvider));
	}

	/**
	 * Throws UninitializedPropertyAccessException instead of returning null, so a call before
	 * onCreateView fails at once.
	 */
	public final FollowersBinding getBinding() {

		FollowersBinding followersbinding = this.binding;

		if (followersbinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}

		return followersbinding;
	}

	public final PagedIdsViewModel getViewModel() {
		return (PagedIdsViewModel) this.viewModelLazy.getValue();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = this.getLayoutInflater().inflate(R.layout.layout_posts, null, false);
		int i = R.id.list;
		RecyclerView recyclerview = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);

		if (recyclerview != null) {
			i = R.id.loader;
			View loaderView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);

			if (loaderView != null) {
				LoaderBinding loaderbinding = LoaderBinding.bind(loaderView);
				this.binding = new FollowersBinding((ConstraintLayout) view, recyclerview, loaderbinding, 1);

				ConstraintLayout root = this.getBinding().root;
				Intrinsics.checkNotNullExpressionValue(root, "binding.root");
				return root;
			}
		}

		String s = view.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(s));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		// PostOpenNavigator, bound to this fragment, becomes the adapter's two-argument callback.
		PostOpenNavigator postOpenNavigator = new PostOpenNavigator(this);
		this.adapter = new PostPreviewAdapter((kotlin.jvm.functions.Function2) postOpenNavigator);

		FollowersBinding binding = this.getBinding();
		PostPreviewAdapter adapter = this.adapter;

		if (adapter != null) {
			binding.list.setAdapter(adapter);
			Context context = this.requireContext();
			// A span count of 2 lays the previews out in two columns.
			GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

			this.getBinding().list.setLayoutManager(gridLayoutManager);
			FollowersBinding listBinding = this.getBinding();

			// The listener reads positions from this same layout manager, so it must get the
			// instance that was set on the list.
			PostsScrollListener postsScrollListener = new PostsScrollListener(this, gridLayoutManager);
			listBinding.list.addOnScrollListener(postsScrollListener);
			PagedIdsViewModel viewModel = this.getViewModel();

			List posts = null;

			// Case 0 takes the user's posts, case 1 the saved ids, and case 2 the values of the
			// voted map with its keys dropped. With no current user or a null collection, posts
			// stays null, and any other ordinal throws NoWhenBranchMatchedException.
			switch (HashUtils.ordinal(viewModel.flow)) {
				case 0: {
					UserData currentUser = viewModel.usersSession.currentUser;
					Collection<String> postIds = null;

					if (currentUser != null) {
						postIds = currentUser.getPosts();
					}

					if (postIds != null) {
						posts = CollectionsKt.toList(postIds);
					}

					break;
				}

				case 1: {
					UserData currentUser = viewModel.usersSession.currentUser;
					Collection<String> saved = null;

					if (currentUser != null) {
						saved = currentUser.getSaved();
					}

					if (saved != null) {
						posts = CollectionsKt.toList(saved);
					}

					break;
				}

				case 2: {
					UserData currentUser = viewModel.usersSession.currentUser;
					Map voted = null;

					if (currentUser != null) {
						voted = currentUser.getVoted();
					}

					Collection collection = null;

					if (voted != null) {
						collection = voted.values();
					}

					if (collection != null) {
						posts = CollectionsKt.toList(collection);
					}

					break;
				}

				default: {
					throw new NoWhenBranchMatchedException();
				}
			}

			// A null or empty list only logs an error and skips loading, but the observers below
			// are still attached.
			boolean hasPosts = (posts != null) && !posts.isEmpty();

			if (hasPosts ^ true) {
				Log.e("handleFlow", "List of posts is empty");
			}

			else {
				// Loading is set to true and both id stores are emptied before the launch, so the
				// loader shows and the handler starts from no ids. The job runs in the view
				// model's scope on the IO dispatcher, not tied to this view.
				viewModel.loadingState.setValue(Boolean.TRUE);
				viewModel.ids.setValue(EmptyList.INSTANCE);
				viewModel.uniqueIds.clear();

				kotlinx.coroutines.BuildersKt.launch(
					androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
					Dispatchers.getIO(),
					kotlinx.coroutines.CoroutineStart.DEFAULT,
					new PostsFlowHandler(viewModel, posts, null)
				);
			}

			// Both observers use the view lifecycle owner, so they stop getting updates once the
			// view is destroyed, even while the fragment lives on.
			LiveData liveData = this.getViewModel().ids;
			LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
			Function1 listUpdater = new PostsListUpdater(this);
			liveData.observe(lifecycleOwner, new PostsFragment.FlowObserver(listUpdater));

			liveData = this.getViewModel().loadingState;
			lifecycleOwner = this.getViewLifecycleOwner();
			Function1 visibilityObserver = new VisibilityObserver(this);
			liveData.observe(lifecycleOwner, new PostsFragment.FlowObserver(visibilityObserver));

			return;
		}

		Intrinsics.throwUninitializedPropertyAccessException("adapter");
		throw null;
	}

	/**
	 * Resolves PagedIdsViewModel through Koin against the store from the provider. It uses the
	 * fragment's default creation extras and Koin scope, with no key or qualifier, and the
	 * arguments provider supplies the injection parameters.
	 */
	public static final class ViewModelLazy extends Lambda implements Function0 {

		public final Fragment fragment;
		public final Function0 provider;
		public final Function0 argsProvider;

		public ViewModelLazy(Fragment fragment, PostsFragment.FragmentProvider fragmentProvider, PostsFragment.ArgumentsProvider argumentsProvider) {
			super(0);
			this.fragment = fragment;
			this.provider = fragmentProvider;
			this.argsProvider = argumentsProvider;
		}

		@Override
		public final Object invoke() {
			ViewModelStore viewmodelstore = ((ViewModelStoreOwner) this.provider.invoke()).getViewModelStore();
			Fragment fragment = this.fragment;
			CreationExtras creationextras = fragment.getDefaultViewModelCreationExtras();
			Intrinsics.checkNotNullExpressionValue(creationextras, "this.defaultViewModelCreationExtras");
			Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(fragment);
			KClass kclass = Reflection.getOrCreateKotlinClass(PagedIdsViewModel.class);
			Intrinsics.checkNotNullExpressionValue(viewmodelstore, "viewModelStore");
			return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(kclass, viewmodelstore, null, creationextras, null, scope, this.argsProvider);
		}
	}

	/**
	 * Wraps the fragment's arguments Bundle, which is null when none was set, as the single Koin
	 * parameter, and reads it only when the view model is resolved.
	 */
	public static final class ArgumentsProvider extends Lambda implements Function0 {

		public final PostsFragment fragment;

		public ArgumentsProvider(PostsFragment fragment) {
			super(0);
			this.fragment = fragment;
		}

		@Override
		public final Object invoke() {
			Bundle arguments = this.fragment.getArguments();
			Object parameters = org.koin.core.parameter.ParametersHolderKt.parametersOf(new Object[]{arguments});
			return parameters;
		}
	}

	/**
	 * Adapts a Kotlin function to a LiveData Observer; equality and hash code follow the wrapped
	 * function, so two wrappers around one function compare equal.
	 */
	public static final class FlowObserver implements Observer, FunctionAdapter {

		public final Function1 function;

		public FlowObserver(Function1 function) {
			this.function = function;
		}

		@Override
		public final boolean equals(Object other) {
			boolean isInstance = other instanceof Observer;
			boolean result = false;

			if (isInstance && other instanceof FunctionAdapter) {
				Function funcTwo = ((FunctionAdapter) other).getFunctionDelegate();
				result = Intrinsics.areEqual(this.function, funcTwo);
			}

			return result;
		}

		@Override
		public final Function getFunctionDelegate() {
			return this.function;
		}

		@Override
		public final int hashCode() {
			return this.function.hashCode();
		}

		@Override
		public final void onChanged(Object value) {
			this.function.invoke(value);
		}
	}

	/**
	 * Returns the captured fragment each time, serving as the ViewModelStoreOwner for
	 * ViewModelLazy.
	 */
	public static final class FragmentProvider extends Lambda implements Function0 {

		public final Fragment fragment;

		public FragmentProvider(Fragment fragment) {
			super(0);
			this.fragment = fragment;
		}

		@Override
		public final Object invoke() {
			return this.fragment;
		}
	}
}

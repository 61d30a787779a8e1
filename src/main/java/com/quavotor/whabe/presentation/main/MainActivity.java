/*
 * Hosts the app's main screen. onCreate binds the layout view by view, then either sends a
 * first-time user to onboarding or follows a deep link from the intent extras, wires the bottom
 * bar and action bar to the nav controller and sets the FAB listener, and finally observes the
 * view model's main state and notifications. The view model comes from a Lazy that resolves it on
 * the first getViewModel call, and the binding exists only after onCreate, so every helper that
 * touches views must run after that. showCenterTitle and hideCenterTitle share topNavigatorState
 * and forceTitleUpdate to decide when the top-bar title animates. getSortedNotifications and
 * resetNotificationBadge start and stop the notifications listener held in the view model.
 */
package com.quavotor.whabe.presentation.main;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.core.MainTab;
import app.core.NavTab;

import com.quavotor.whabe.databinding.ActivityMainBinding;
import com.quavotor.whabe.databinding.TopNavigationBinding;

import app.callbacks.SnapshotListener;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.ListenerRegistration;
import com.quavotor.whabe.R;
import com.quavotor.whabe.feed.FeedFragment;
import com.quavotor.whabe.feed.FeedsContainer;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.model.NotificationModel;

import app.home.TopNavigatorState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import java.util.Arrays;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.listeners2.FalseSupplier;
import app.listeners2.MainActivityClickListener;
import app.listeners2.MainActivityHandler;
import app.listeners2.MainBadgeCallback;
import app.listeners2.MainMenuClickListener;
import app.listeners2.MainMenuItemListener;
import app.listeners2.MainNotificationsCallback;
import app.listeners2.UnitCallbackWrapper;

import com.quavotor.whabe.databinding.LoaderBinding;

import navigation.NavHostUtilsKt;

import repository.NotificationsDatabaseManager;

import utils.ViewModelScopeKt;

import app.viewmodels.AccountSettingsViewModel;

public final class MainActivity extends AppCompatActivity {

	public static final int DEFAULT_INDEX = 0;

	/** Read by the listeners the way DEFAULT_INDEX is (the value is not used). */
	public static final int REQUEST_CODE = 0;

	/**
	 * Stays null until onCreate has found every required view; getBinding throws before that,
	 * while getHeaderView returns null instead.
	 */
	public ActivityMainBinding binding;

	/**
	 * May be null, in which case resetNotificationBadge skips hiding it and only does the sign-out
	 * check.
	 */
	public BadgeDrawable notificationBadge;

	/**
	 * Built by ViewModelInitializer on the first getViewModel call, which resolves it through this
	 * activity's ViewModelStore; later calls return the same instance.
	 */
	public final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer(this));

	public final ActivityResultLauncher<String> requestCameraPermission;

	/** The camera-permission launcher under the name the FAB handler uses. */
	public final ActivityResultLauncher<String> permissionLauncher;

	public TopNavigatorState topNavigatorState;

	/**
	 * Starts true so the first showCenterTitle animates even when topNavigatorState already marks
	 * the title as visible; only setFirstLoad or a direct write changes it.
	 */
	public boolean forceTitleUpdate;

	public MainActivity() {
		// Registering in the constructor meets the rule that registerForActivityResult runs before
		// the activity is STARTED; each permission result is delivered to a MainActivityHandler
		// bound to this activity.
		ActivityResultLauncher<String> launcher = registerForActivityResult(
				new ActivityResultContracts.RequestPermission(), new MainActivityHandler(this));
		requestCameraPermission = launcher;
		permissionLauncher = launcher;
		topNavigatorState = new TopNavigatorState(false, null, false, false, null, null, null, false, 1023);
		forceTitleUpdate = true;
	}

	/** Starts listening for the user's notifications if needed and returns them, newest first. */
	public final List<NotificationModel> getSortedNotifications() {
		// Registration runs only when the list is null, meaning the listener was never started or
		// was cleared by sign-out, and a user id is present; with an empty user id the list stays
		// null and the method returns null.
		if (getViewModel().notifications.getValue() == null) {
			ApplicationInfo info = ApplicationInfo.INSTANCE;
			if (info.getUserId().length() > 0) {
				AccountSettingsViewModel model = getViewModel();
				// Any earlier listener is removed first so two listeners never write into the same
				// list.
				ListenerRegistration registration = model.notificationsRegistration;
				if (registration != null) {
					registration.remove();
				}
				// Setting an empty list at once marks the listener as started, so a second call
				// before the first snapshot arrives skips registration and returns an empty list
				// rather than null.
				model.notifications.setValue(EmptyList.INSTANCE);
				AccountSettingsViewModel model1 = getViewModel();
				String userId = info.getUserId();
				NotificationsDatabaseManager repository = model1.notificationsRepository;
				// Listens to the notifications subcollection of the user's document, handing each
				// snapshot to a SnapshotListener that holds this view model.
				model1.notificationsRegistration = repository.users.document(userId).collection("notifications")
						.addSnapshotListener(new SnapshotListener(2, model1));
			}
		}
		List list = getViewModel().notifications.getValue();
		// Sorting builds a new list and leaves the LiveData value as it is; for timestamps 5, 9
		// and 7 the result is ordered 9, 7, 5.
		return list != null ? CollectionsKt.sortedWith(list, new NotificationComparator<>()) : null;
	}

	public final AccountSettingsViewModel getViewModel() {
		return (AccountSettingsViewModel) viewModel.getValue();
	}

	public final void resetNotificationBadge() {
		BadgeDrawable badge = notificationBadge;
		if (badge != null) {
			badge.setVisible(false);
		}
		// On sign-out the listener is removed and the list cleared to null, so the next sign-in
		// registers again.
		if (ApplicationInfo.INSTANCE.getUserId().length() == 0) {
			AccountSettingsViewModel model = getViewModel();
			ListenerRegistration registration = model.notificationsRegistration;
			if (registration != null) {
				registration.remove();
			}
			model.notifications.setValue(null);
		}
	}

	public final void showAccountMenu(String accountId, boolean isCurrentUser, Function0<Unit> onCurrentUserAction,
			Function0<Unit> onOtherAccountAction) {
		// The popup is anchored to the top bar's more icon, so the binding must exist; each menu
		// gets its own listener carrying accountId and only the callback that matches
		// isCurrentUser.
		PopupMenu menu = new PopupMenu(this, (ImageView) getBinding().topNavigation.moreIcon);
		if (isCurrentUser) {
			menu.inflate(R.menu.current_user_menu);
			menu.setOnMenuItemClickListener(new MainMenuClickListener(this, accountId, onCurrentUserAction));
		} else {
			menu.inflate(R.menu.other_account_menu);
			menu.setOnMenuItemClickListener(new MainMenuItemListener(this, accountId, onOtherAccountAction));
		}
		// PopupMenu.setForceShowIcon exists only from API 29, so on older versions the menu opens
		// without forced icons.
		if (Build.VERSION.SDK_INT >= 29) {
			menu.setForceShowIcon(true);
		}
		menu.show();
	}

	/** Reloads the feed when it is on top, otherwise pops back to it while "Home" is shown. */
	public final void navigateToFeedRoot() {
		Fragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// The first child of the nav host's fragment manager is taken as the shown screen; get(0)
		// throws if the host has no child fragment yet.
		Fragment current = (Fragment) host.getChildFragmentManager().getFragments().get(0);
		// The first FeedsContainer entry in the back stack is the anchor; without one this method
		// throws NoSuchElementException.
		for (NavBackStackEntry entry : NavHostUtilsKt.findNavController(this).getCurrentBackStack().getValue()) {
			NavDestination destination = entry.getDestination();
			if (destination instanceof FragmentNavigator.Destination && Intrinsics.areEqual(
					((FragmentNavigator.Destination) destination).getClassName(), FeedsContainer.class.getName())) {
				// feedDepth is the stack size at which the anchor is the top entry; an anchor at
				// index 1 gives feedDepth 2.
				int indexOf = NavHostUtilsKt.findNavController(this).getCurrentBackStack().getValue().indexOf(entry);
				List<NavBackStackEntry> backQueue = NavHostUtilsKt.findNavController(this).getCurrentBackStack().getValue();
				int size = backQueue.size();
				int feedDepth = indexOf + 1;
				if (size == feedDepth && current instanceof FeedFragment) {
					NavController navController = NavHostUtilsKt.findNavController(this);
					// With the anchor on top and a FeedFragment shown, the navigation pops
					// everything up to and including the graph's start destination and pushes a
					// fresh feedFragment with no animation resources set (-1), which reloads the
					// feed.
					int startDestinationId = NavHostUtilsKt.findNavController(this).getGraph().getStartDestinationId();
					navController.navigate(R.id.feedFragment, null,
							new NavOptions(false, false, startDestinationId, true, false, -1, -1, -1, -1));
				} else if (Intrinsics.areEqual(getTitle(), "Home")) {
					List<NavBackStackEntry> backQueue1 = NavHostUtilsKt.findNavController(this).getCurrentBackStack().getValue();
					if (backQueue1.size() > feedDepth) {
						List<NavBackStackEntry> backQueue2 = NavHostUtilsKt.findNavController(this).getCurrentBackStack().getValue();
						// Each popBackStack removes one entry, so the loop counts down from the
						// size read once instead of re-reading the stack.
						for (int remaining = backQueue2.size(); remaining > feedDepth; remaining--) {
							NavHostUtilsKt.findNavController(this).popBackStack();
						}
					}
				}
				// The method stops at the first matching anchor; any later FeedsContainer entries
				// are ignored.
				return;
			}
		}
		throw new NoSuchElementException("Collection contains no element matching the predicate.");
	}

	public final void showCenterTitle(String name) {
		((TextView) getBinding().topNavigation.centerTitle).setText(name);
		// The animated switch runs when the title is not yet showing or forceTitleUpdate is set;
		// this method never clears forceTitleUpdate, so while it stays true every call animates.
		if (!topNavigatorState.isCenterTitleVisible || forceTitleUpdate) {
			TextSwitcher textSwitcher = (TextSwitcher) getBinding().topNavigation.textSwitcher;
			textSwitcher.setInAnimation(this, android.R.anim.slide_in_left);
			textSwitcher.setOutAnimation(this, android.R.anim.slide_out_right);
			// The text goes into centerTitle first and the switcher copies it from there, so both
			// views hold the same title; the back icon turns visible (0) together with it.
			textSwitcher.setText(((TextView) getBinding().topNavigation.centerTitle).getText());
			topNavigatorState.isCenterTitleVisible = true;
			((ImageView) getBinding().topNavigation.backIcon).setVisibility(0);
		} else {
			// Already shown: the switcher takes the new title without the animation.
			((TextSwitcher) getBinding().topNavigation.textSwitcher).setCurrentText(name);
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		// The theme must be set before super.onCreate so it applies to the views created from here
		// on.
		setTheme(R.style.Theme_Whabe);
		super.onCreate(bundle);
		// The layout is inflated without a parent and bound by hand; missingId always names the
		// view currently being looked up, so if the fab is absent, for example, the exception at
		// the end reports the fab's resource name.
		View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
		int missingId = R.id.bottom_app_bar;
		BottomAppBar bottomAppBar = (BottomAppBar) ViewModelScopeKt.findChildViewById(root, R.id.bottom_app_bar);
		if (bottomAppBar != null) {
			missingId = R.id.fab;
			FloatingActionButton fab = (FloatingActionButton) ViewModelScopeKt.findChildViewById(root, R.id.fab);
			if (fab != null) {
				missingId = R.id.fragment_container;
				FragmentContainerView fragmentContainer = (FragmentContainerView) ViewModelScopeKt
						.findChildViewById(root, R.id.fragment_container);
				if (fragmentContainer != null) {
					missingId = R.id.loader;
					View loaderView = ViewModelScopeKt.findChildViewById(root, R.id.loader);
					if (loaderView != null) {
						LoaderBinding loader = LoaderBinding.bind(loaderView);
						missingId = R.id.menu;
						BottomNavigationView menuView = (BottomNavigationView) ViewModelScopeKt
								.findChildViewById(root, R.id.menu);
						if (menuView != null) {
							missingId = R.id.navigation_con;
							CoordinatorLayout navigationContainer = (CoordinatorLayout) ViewModelScopeKt
									.findChildViewById(root, R.id.navigation_con);
							if (navigationContainer != null) {
								missingId = R.id.topNavigation;
								View topNavigationView = ViewModelScopeKt.findChildViewById(root, R.id.topNavigation);
								if (topNavigationView != null) {
									// Children of the top bar are tracked in missingChildId and
									// reported through topNavigationView's resources, apart from
									// the top-level views.
									int missingChildId = R.id.backIcon;
									ImageView backIcon = (ImageView) ViewModelScopeKt.findChildViewById(topNavigationView,
											R.id.backIcon);
									if (backIcon != null) {
										missingChildId = R.id.centerTitle;
										TextView centerTitle = (TextView) ViewModelScopeKt
												.findChildViewById(topNavigationView, R.id.centerTitle);
										if (centerTitle != null) {
											missingChildId = R.id.chatIcon;
											ImageView chatIcon = (ImageView) ViewModelScopeKt
													.findChildViewById(topNavigationView, R.id.chatIcon);
											if (chatIcon != null) {
												missingChildId = R.id.leftTitle;
												TextView leftTitle = (TextView) ViewModelScopeKt
														.findChildViewById(topNavigationView, R.id.leftTitle);
												if (leftTitle != null) {
													missingChildId = R.id.moreIcon;
													ImageView moreIcon = (ImageView) ViewModelScopeKt
															.findChildViewById(topNavigationView, R.id.moreIcon);
													if (moreIcon != null) {
														missingChildId = R.id.newsIcon;
														ImageView newsIcon = (ImageView) ViewModelScopeKt
																.findChildViewById(topNavigationView, R.id.newsIcon);
														if (newsIcon != null) {
															missingChildId = R.id.tab_layout;
															TabLayout tabLayout = (TabLayout) ViewModelScopeKt
																	.findChildViewById(topNavigationView, R.id.tab_layout);
															if (tabLayout != null) {
																missingChildId = R.id.textSwitcher;
																TextSwitcher textSwitcher = (TextSwitcher) ViewModelScopeKt
																		.findChildViewById(topNavigationView,
																				R.id.textSwitcher);
																if (textSwitcher != null) {
																	TopNavigationBinding topNavigation = new TopNavigationBinding(
																			(FrameLayout) topNavigationView, backIcon,
																			centerTitle, chatIcon, leftTitle, moreIcon,
																			newsIcon, tabLayout, textSwitcher);
																	// From here getBinding works; every view access
																	// below depends on this assignment.
																	binding = new ActivityMainBinding(
																			(ConstraintLayout) root, topNavigation, fragmentContainer,
																			navigationContainer, bottomAppBar, menuView,
																			fab, loader);
																	ApplicationInfo info = ApplicationInfo.INSTANCE;
																	// The flag is read through ApplicationInfo's
																	// delegate for its onboarding-completed property.
																	KProperty<?> property = ApplicationInfo.delegatedProperties[2];
																	boolean showsOnBoarding;
																	// A user who has not finished onboarding gets the
																	// bottom navigation, FAB and top bar set to GONE (8)
																	// and is sent to the onboarding screen;
																	// showMainNavigation makes them visible again.
																	if (!(Boolean) ApplicationInfo.onBoardingCompletedDelegate
																			.getValue(info, property)) {
																		((BottomNavigationView) getBinding().menu).setVisibility(8);
																		((FloatingActionButton) getBinding().fab).setVisibility(8);
																		((FrameLayout) getBinding().topNavigation.getRoot())
																				.setVisibility(8);
																		NavHostUtilsKt.findNavController(this)
																				.navigate(R.id.onBoardingFragment, null, null);
																		showsOnBoarding = true;
																	} else {
																		showsOnBoarding = false;
																	}
																	// Deep links, NavigationUI wiring and the bottom-bar
																	// and FAB listeners are set up only on this path;
																	// during onboarding only the two observers below are
																	// attached.
																	if (!showsOnBoarding) {
																		// The extras are tested in the order details,
																		// postId, account_id, featured, and only the first
																		// one present is used, so an intent carrying both
																		// details and postId opens post details; each branch
																		// calls navigateToFeedRoot first so the target lands
																		// on top of the feed, and tags it with the FEED
																		// source.
																		boolean hasDetails = getIntent().hasExtra("details");
																		NavTab source = NavTab.FEED;
																		if (hasDetails) {
																			Bundle args = new Bundle();
																			BaseBundle extras = getIntent().getExtras();
																			args.putString("postId",
																					extras != null ? extras.getString("postId") : null);
																			args.putParcelable("source", source);
																			navigateToFeedRoot();
																			NavHostUtilsKt.findNavController(this)
																					.navigate(R.id.postDetailsFragment, args, null);
																		} else if (getIntent().hasExtra("postId")) {
																			Bundle args = new Bundle();
																			args.putParcelable("feed_flow", MainTab.POST);
																			// The single post id is passed as a one-element
																			// ListOfIDs together with the POST flow.
																			String[] ids = new String[1];
																			BaseBundle extras = getIntent().getExtras();
																			ids[0] = String.valueOf(
																					extras != null ? extras.getString("postId") : null);
																			args.putStringArrayList("ListOfIDs",
																					new ArrayList<>(Arrays.asList(ids)));
																			args.putParcelable("source", source);
																			navigateToFeedRoot();
																			NavHostUtilsKt.findNavController(this)
																					.navigate(R.id.feedFragment3, args, null);
																		} else if (getIntent().hasExtra("account_id")) {
																			Bundle args = new Bundle();
																			BaseBundle extras = getIntent().getExtras();
																			args.putString("account_id", String.valueOf(
																					extras != null ? extras.getString("account_id") : null));
																			args.putParcelable("source", source);
																			navigateToFeedRoot();
																			NavHostUtilsKt.findNavController(this)
																					.navigate(R.id.userFragment, args, null);
																		} else if (getIntent().hasExtra("featured")) {
																			Bundle args = new Bundle();
																			args.putParcelable("feed_flow", MainTab.FEED);
																			args.putParcelable("source", source);
																			args.putBoolean("featured", true);
																			navigateToFeedRoot();
																			NavHostUtilsKt.findNavController(this)
																					.navigate(R.id.feedFragment, args, null);
																		}
																		NavigationBarView navigationBar = (BottomNavigationView) getBinding().menu;
																		NavController navController = NavHostUtilsKt
																				.findNavController(this);
																		// Selecting a bottom-bar item navigates, through
																		// NavigationUI, to the destination with the same id.
																		NavigationUI.setupWithNavController(navigationBar,
																				navController);
																		// These four destinations count as top level, so the
																		// action bar shows no up arrow on them; the
																		// configuration's fallback listener is built from
																		// FalseSupplier wrapped in UnitCallbackWrapper.
																		Set<Integer> topLevelDestinations = SetsKt.setOf(
																				R.id.feedFragment, R.id.notifications,
																				R.id.account, R.id.search);
																		FalseSupplier fallback = FalseSupplier.INSTANCE;
																		HashSet<Integer> topLevelIds = new HashSet<>();
																		topLevelIds.addAll(topLevelDestinations);
																		UnitCallbackWrapper navigateUpListener = new UnitCallbackWrapper(
																				fallback);
																		AppBarConfiguration configuration = new AppBarConfiguration.Builder(
																				topLevelIds)
																				.setFallbackOnNavigateUpListener(navigateUpListener)
																				.build();
																		NavigationUI.setupActionBarWithNavController(this,
																				NavHostUtilsKt.findNavController(this),
																				configuration);
																		Menu menu = ((BottomNavigationView) getBinding().menu)
																				.getMenu();
																		// The third bottom-bar item is disabled, so tapping
																		// it selects nothing.
																		MenuItem item = menu.getItem(2);
																		item.setEnabled(false);
																		((BottomNavigationView) getBinding().menu)
																				.setOnItemReselectedListener(new MainActivityHandler(this));
																		((BottomNavigationView) getBinding().menu)
																				.setOnItemSelectedListener(new MainActivityHandler(this));
																		((FloatingActionButton) getBinding().fab)
																				.setOnClickListener(new MainActivityClickListener(this, 0));
																	}
																	// The content view is set only after routing and
																	// wiring, and the support action bar is hidden right
																	// after, leaving the bound top bar as the header.
																	setContentView(getBinding().getRoot());
																	ActionBar supportActionBar = getSupportActionBar();
																	if (supportActionBar != null) {
																		supportActionBar.hide();
																	}
																	// Both observers follow this activity's lifecycle,
																	// so LiveData drops them when it is destroyed;
																	// LiveDataObserverWrapper turns each Kotlin callback
																	// into an Observer.
																	LiveData stateData = getViewModel().mainState;
																	MainBadgeCallback badgeCallback = new MainBadgeCallback(this);
																	stateData.observe(this, new LiveDataObserverWrapper(badgeCallback));
																	LiveData notificationsData = getViewModel().notifications;
																	MainNotificationsCallback notificationsCallback = new MainNotificationsCallback(
																			this);
																	notificationsData.observe(this,
																			new LiveDataObserverWrapper(notificationsCallback));
																	return;
																}
															}
														}
													}
												}
											}
										}
									}
									// Reached when a child of the top bar is missing; the message
									// names that child.
									String resourceName = topNavigationView.getResources().getResourceName(missingChildId);
									throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
								}
							}
						}
					}
				}
			}
		}
		// Reached when a top-level view of the layout is missing; the message names that view.
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final boolean onSupportNavigateUp() {
		Set<Integer> topLevel = SetsKt.setOf(R.id.feedFragment, R.id.notifications, R.id.account);
		Function0 returnFalseAction = ReturnFalseAction.INSTANCE;
		new HashSet<Integer>().addAll(topLevel);
		NavController navController = NavHostUtilsKt.findNavController(this);
		navController.getCurrentDestination();
		// A successful navigateUp returns true; otherwise the result is ReturnFalseAction's value,
		// false.
		return !navController.navigateUp() ? ((Boolean) returnFalseAction.invoke()).booleanValue() : true;
	}

	public final void hideCenterTitle() {
		// Runs only while the centre title is shown and ignores forceTitleUpdate; the animations
		// slide opposite to showCenterTitle's, the switcher falls back to the leftTitle text and
		// the back icon becomes GONE (8).
		if (topNavigatorState.isCenterTitleVisible) {
			TextSwitcher textSwitcher = (TextSwitcher) getBinding().topNavigation.textSwitcher;
			textSwitcher.setInAnimation(this, R.anim.slide_in_right);
			textSwitcher.setOutAnimation(this, R.anim.slide_out_left);
			textSwitcher.setText(((TextView) getBinding().topNavigation.leftTitle).getText());
			topNavigatorState.isCenterTitleVisible = false;
			((ImageView) getBinding().topNavigation.backIcon).setVisibility(8);
		}
	}

	public final ActivityMainBinding getBinding() {
		ActivityMainBinding current = binding;
		// Reading the binding before onCreate assigns it throws
		// UninitializedPropertyAccessException.
		if (current == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		return current;
	}

	/** The top bar's current state (what the screens call uiState). */
	public final TopNavigatorState getUiState() {
		return topNavigatorState;
	}

	public final void setUiState(TopNavigatorState state) {
		topNavigatorState = state;
	}

	/** True until a screen first applies its top-bar state (forceTitleUpdate). */
	public final boolean isFirstLoad() {
		return forceTitleUpdate;
	}

	public final void setFirstLoad(boolean firstLoad) {
		forceTitleUpdate = firstLoad;
	}

	/** Shows the given text as the centre title (showCenterTitle). */
	public final void setCenterTitle(String name) {
		showCenterTitle(name);
	}

	/** Hides the unread-notifications badge; after sign-out also drops the notifications (resetNotificationBadge). */
	public final void resetAccountState() {
		resetNotificationBadge();
	}

	/** Shows the bottom navigation, the new-post button and the top bar again (after onboarding or a story screen). */
	public final void showMainNavigation() {
		getBinding().menu.setVisibility(View.VISIBLE);
		getBinding().fab.setVisibility(View.VISIBLE);
		getBinding().topNavigation.getRoot().setVisibility(View.VISIBLE);
	}

	/** The top bar, or null before the layout is bound. */
	public final View getHeaderView() {
		return binding != null ? binding.topNavigation.getRoot() : null;
	}

	/** The nav controller of the main screen's nav host. */
	public final NavController mainNavController() {
		return NavHostUtilsKt.findNavController(this);
	}

	/**
	 * "Later" in the camera-permission dialog: opens the new-post flow without the camera
	 * (NavigateToNewPostAction).
	 */
	public static final class PermissionDialogCallback implements Function0<Unit> {

		public final MainActivity activity;

		public PermissionDialogCallback(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public final Unit invoke() {
			new NavigateToNewPostAction(activity).invoke();
			return Unit.INSTANCE;
		}
	}
}

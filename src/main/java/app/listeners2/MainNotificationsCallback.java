/*
 * Receives the current list of notifications and merges new entries into the notifications
 * screen's FeedViewModel, but only while that screen is the fragment shown in the navigation
 * container. This happens when the view model reports new notifications and its stored list
 * differs in size. The entries missing from allNotifications are collected, and the stored list is
 * replaced by the incoming one. RxJava then maps the new entries one by one and collects the
 * results into a list. That list is delivered on the Android main thread to a
 * NotificationsUpdateHandler, errors go to NotificationErrorLogger, and listenForNotifications is
 * then called.
 */
package app.listeners2;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.quavotor.whabe.R;
import com.quavotor.whabe.model.NotificationModel;
import com.quavotor.whabe.presentation.NotificationsFragment;
import com.quavotor.whabe.presentation.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.viewmodels.FeedViewModel;
import app.viewmodels.NotificationErrorLogger;
import app.viewmodels.NotificationMapper;
import app.viewmodels.NotificationsUpdateHandler;
import app.feed.callbacks.TaggedResultAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

// Callback per le notifiche.
public final class MainNotificationsCallback extends Lambda implements Function1 {

    public final MainActivity activity;

    public MainNotificationsCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List<NotificationModel> it = (List) obj;
        // Null after a sign-out, until the next user's notifications are loaded.
        if (it == null) {
            return Unit.INSTANCE;
        }
        NavHostFragment navHostFragment = (NavHostFragment) this.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Intrinsics.checkNotNull(navHostFragment);
        Fragment fragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
        if (fragment instanceof NotificationsFragment) {
            NotificationsFragment notificationsFragment = (NotificationsFragment) fragment;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            notificationsFragment.getClass();
            FeedViewModel viewModel = notificationsFragment.getViewModel();
            if (viewModel.hasNewNotifications(it)) {
                FeedViewModel viewModel2 = notificationsFragment.getViewModel();
                viewModel2.getClass();
                // Only the count is compared here. For example, a stored list of 5 and an incoming
                // list of 5 with one item swapped is not processed.
                if (viewModel2.allNotifications.size() != it.size()) {
                    // Solo le notifiche non ancora presenti
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : it) {
                        // contains relies on NotificationModel equality, so a stored list [a,b]
                        // and an incoming list [a,b,c] yield [c]. Each contains call scans the
                        // stored list, so the cost grows with both sizes.
                        if (!viewModel2.allNotifications.contains((NotificationModel) obj2)) {
                            arrayList.add(obj2);
                        }
                    }
                    Log.e("getNewNotifications", "news = " + arrayList.size());
                    // The stored list is replaced before the asynchronous mapping starts, so a
                    // later emission is compared against the incoming list, not the old one.
                    viewModel2.allNotifications = it;
                    Observable<NotificationModel> source = Observable.fromIterable(arrayList);
                    NotificationMapper notificationMapper = new NotificationMapper(viewModel2);
                    Single<List<Object>> mapped = source.flatMapSingle(new TaggedResultAdapter(11, notificationMapper)).toList();
                    Scheduler scheduler = AndroidSchedulers.mainThread();
                    Single<List<Object>> observed = mapped.observeOn(scheduler);
                    NotificationsUpdateHandler notificationsUpdateHandler = new NotificationsUpdateHandler(viewModel2);
                    TaggedResultAdapter taggedResultAdapter = new TaggedResultAdapter(12, notificationsUpdateHandler);
                    NotificationErrorLogger notificationErrorLogger = NotificationErrorLogger.instance;
                    // toList emits once, after every new entry has been mapped. If any single
                    // mapping fails, the whole batch goes to the error handler instead of the
                    // update handler.
                    observed.subscribe(taggedResultAdapter, new TaggedResultAdapter(13, notificationErrorLogger));
                    viewModel2.listenForNotifications();
                }
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Covers the notification features from stored data to screen. Notification documents are written
 * under the signed-in user's notifications subcollection and read back through the main screen's
 * list, its unread badge, the follow button and row taps. Push messages and new tokens are fed
 * straight to the messaging service, and their effects are checked on the notification manager,
 * the launched activities and Firestore. An analytics event is checked in the captured log. Each
 * test follows the same order: write data with AppStart.await, open screens through mainScreen or
 * AppStart.run, then poll with AppStart.waitFor, because listeners and writes complete
 * asynchronously.
 */
package com.quavotor.whabe.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.measurement.AppMeasurementService;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.quavotor.whabe.R;
import com.quavotor.whabe.managers.FirebaseMessagingServiceWhabe;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.main.MainActivity;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import android.util.Log;
import android.view.View;

import app.model.NotificationItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import navigation.NavHostUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A8-A11: the notifications list, push messages and their tap, the push token, analytics. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Every collection path starts with this prefix; for example, ROOT + "users" gives
     * "whabe/rootReleaseDocument/users".
     */
    private static final String ROOT = "whabe/rootReleaseDocument/";

    /**
     * Arguments alternate key and value: map("a", 1, "b", 2) gives {a=1, b=2}. Keys must be
     * Strings or the cast fails. An odd count overruns the array at the last key. Values may be
     * nested maps, as in the post's image fields.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Turns await's checked exceptions into AssertionError, so the call can sit inside waitFor
     * lambdas, which cannot throw checked exceptions.
     */
    private static <T> T result(com.google.android.gms.tasks.Task<T> task) {
        try {
            return AppStart.await(task);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The row at a position, once the list has laid its rows out and holds that item (a layout that
     * reaches the list's end asks for the next page, which empties the list until the page arrives).
     */
    private static View row(RecyclerView list, int position) throws Exception {
        // Measuring at a fixed 480x4000 and laying out again on each poll binds rows for whatever
        // the adapter holds at that moment, with no window needed.
        AppStart.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            return list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Onboarding is marked seen before the start screen runs. The last intent that run recorded is
     * then started, and its activity is cast to MainActivity, so this requires the start flow to
     * end on the main screen.
     */
    private static MainActivity mainScreen() throws Exception {
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(launch, 15000, false);
        return (MainActivity) AppStart.run(start.started.get(start.started.size() - 1), 500, false).activity;
    }

    @Test
    public void theNotificationsAreListedMarkedReadAndOpenTheirTarget() throws Exception {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String uid = AppStart.signedInUser("ann@example.com", "ann");
        AppStart.await(db.collection(ROOT + "users").document("bob").set(map("id", "bob", "userName", "bob")));
        AppStart.await(db.collection(ROOT + "posts").document("P1").set(map("authorID", uid, "description", "mine")));
        CollectionReference inbox = db.collection(ROOT + "users").document(uid).collection("notifications");
        // Four notification types with timestamps 1.0 to 4.0; the list is expected newest first,
        // so n4 comes first and n1 last.
        AppStart.await(inbox.document("n1").set(map("type", "account", "contentId", "bob", "userId", "bob", "timestamp", 1.0, "isRead", false)));
        AppStart.await(inbox.document("n2").set(map("type", "post", "contentId", "P1", "votes", 2, "timestamp", 2.0, "isRead", false)));
        AppStart.await(inbox.document("n3").set(map("type", "comment", "contentId", "P1", "userId", "bob", "comment", "nice ${one}", "timestamp", 3.0, "isRead", false)));
        AppStart.await(inbox.document("n4").set(map("type", "userTag", "contentId", "P1", "userId", "bob", "comment", "look", "timestamp", 4.0, "isRead", false)));

        MainActivity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.menu)).setSelectedItemId(R.id.notifications);
        // Lets the bottom-menu selection finish its navigation before the fragment is looked up.
        AppStart.idle();
        NotificationsFragment screen = (NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = screen.binding.notifications;
        // The adapter fills asynchronously, so the test waits for all four rows before reading
        // them.
        assertTrue(AppStart.waitFor(() -> screen.adapter.getItemCount() == 4));
        List<NotificationItem> rows = screen.adapter.items;
        assertEquals(Arrays.asList("n4", "n3", "n2", "n1"), rows.stream().map(NotificationItem::getNotificationId).collect(Collectors.toList()));
        // The "userTag" notification (n4) shows as a mention and the "comment" notification (n3)
        // as a comment, both prefixed with the user's handle.
        assertEquals("@bob Mentions \"look\"", ((NotificationItem.NotificationComment) rows.get(0)).nameAndComment.toString().trim());
        // The stored "nice ${one}" is shown as "nice ", so the placeholder text is dropped from
        // the displayed comment.
        assertEquals("@bob Comments \"nice \"", ((NotificationItem.NotificationComment) rows.get(1)).nameAndComment.toString().trim());
        assertTrue(rows.get(2) instanceof NotificationItem.NotificationPost);
        assertTrue(((NotificationItem.NotificationAccount) rows.get(3)).accountMessage.startsWith("@bob "));
        // Showing the list marks every notification read; the test polls until no document with
        // isRead false is left.
        assertTrue(AppStart.waitFor(() -> result(inbox.whereEqualTo("isRead", false).get()).isEmpty()));

        AppStart.await(inbox.document("n5").set(map("type", "account", "contentId", "bob", "userId", "bob", "timestamp", 5.0, "isRead", false)));
        // A notification written while the screen is open must appear live and at the top because
        // of its timestamp of 5.0.
        assertTrue(AppStart.waitFor(() -> screen.adapter.getItemCount() == 5 && "n5".equals(screen.adapter.items.get(0).getNotificationId())));

        // With n5 on top, position 4 holds n1, the account notification whose follow button is
        // tapped. The follow is checked on both sides: the uid appears in the other user's
        // followers.
        row(list, 4).findViewById(R.id.followBtn).performClick();
        assertTrue(AppStart.waitFor(() -> {
            DocumentSnapshot bob = result(db.collection(ROOT + "users").document("bob").get());
            return bob.get("followers") != null && ((List<?>) bob.get("followers")).contains(uid);
        }));
        // The following list must equal exactly ["bob"], so the follow adds one entry and no
        // duplicate.
        assertEquals(Arrays.asList("bob"), AppStart.await(db.collection(ROOT + "users").document(uid).get()).get("following"));

        // Tapping the same row opens the account destination, with the followed user's id passed
        // as account_id.
        row(list, 4).performClick();
        AppStart.idle();
        assertEquals(R.id.accountFragment, NavHostUtilsKt.findNavController(main).getCurrentDestination().getId());
        assertEquals("bob", NavHostUtilsKt.findNavController(main).getCurrentBackStackEntry().getArguments().getString("account_id"));
    }

    @Test
    public void aDeletedNotificationLeavesTheMainScreensListAndItsUnreadDotClears() throws Exception {
        String uid = AppStart.signedInUser("ann@example.com", "ann");
        CollectionReference inbox = FirebaseFirestore.getInstance().collection(ROOT + "users").document(uid).collection("notifications");
        AppStart.await(inbox.document("n1").set(map("type", "account", "contentId", "bob", "userId", "bob", "timestamp", 1.0, "isRead", false)));

        MainActivity main = mainScreen();
        BottomNavigationView menu = main.findViewById(R.id.menu);
        // getBadge returns null until a badge is created, so the null check comes before
        // isVisible; the test waits for both the list and a visible badge.
        assertTrue(AppStart.waitFor(() -> main.getSortedNotifications().size() == 1
                && menu.getBadge(R.id.notifications) != null && menu.getBadge(R.id.notifications).isVisible()));

        AppStart.await(inbox.document("n1").delete());
        assertTrue(AppStart.waitFor(() -> main.getSortedNotifications().isEmpty()));
        assertEquals(Boolean.FALSE, main.getViewModel().hasUnreadNotifications.getValue());
        // The badge still exists after the deletion, so getBadge is non-null here and only its
        // visibility changes.
        assertFalse(menu.getBadge(R.id.notifications).isVisible());
    }

    @Test
    public void aPushMessageShowsItsNotificationWhoseTapOpensThePost() throws Exception {
        AppStart.signedInUser("ann@example.com", "ann");
        // The gcm.n.* extras carry the notification title and body; type and id are data extras
        // that decide what the tap opens. The ${name} placeholder in the body is expected to be
        // removed when shown.
        Intent message = new Intent().putExtra("gcm.n.title", "Whabe").putExtra("gcm.n.body", "@bob ${name} commented")
                .putExtra("type", "comment").putExtra("id", "P1");
        // Delivers the message as a start command, with flags 0 and startId 1.
        Robolectric.buildService(FirebaseMessagingServiceWhabe.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shown notification is read back under id 1.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Whabe", shown.getChannelId());
        // Removing "${name}" leaves both surrounding spaces, hence the double space.
        assertEquals("@bob  commented", shadowOf(shown).getContentText().toString());
        // The tap goes to StartActivity, and the chain it starts must end on MainActivity with the
        // post id as the postId extra.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        // Marking onboarding seen before running the tap lets the flow go on to the main screen.
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        AppStart start = AppStart.run(tap, 15000, false);
        Intent opened = start.started.get(start.started.size() - 1);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P1", opened.getStringExtra("postId"));
        MainActivity main = (MainActivity) AppStart.run(opened, 500, false).activity;
        androidx.navigation.NavController navigation = NavHostUtilsKt.findNavController(main);
        // Navigation to the post details happens after the activity starts, so the destination is
        // polled.
        assertTrue(AppStart.waitFor(() -> navigation.getCurrentDestination().getId() == R.id.postDetailsFragment));
        assertEquals("P1", navigation.getCurrentBackStackEntry().getArguments().getString("postId"));
    }

    @Test
    public void aNewTokenIsStoredForTheSignedInUserOnly() throws Exception {
        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t0");
        // The start screen runs and the first token "t0" arrives while no user is signed in.
        AppStart.run(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName()), 500, false);
        Robolectric.buildService(FirebaseMessagingServiceWhabe.class, token).create().startCommand(0, 1);
        String uid = AppStart.signedInUser("ann@example.com", "ann");
        CollectionReference metadata = FirebaseFirestore.getInstance().collection(ROOT + "users").document(uid).collection("metadata");
        // Nothing was stored for the token that arrived before sign-in.
        assertTrue(AppStart.await(metadata.get()).isEmpty());

        // putExtra changes the same intent, replacing "t0" with "t1", which arrives while the user
        // is signed in.
        Robolectric.buildService(FirebaseMessagingServiceWhabe.class, token.putExtra("token", "t1")).create().startCommand(0, 1);
        // The token is stored in the metadata document "device-1" and is polled for until it
        // exists.
        assertTrue(AppStart.waitFor(() -> result(metadata.document("device-1").get()).exists()));
        assertEquals("t1", result(metadata.document("device-1").get()).get("token"));
    }

    /** Binds the in-process analytics service as the system would (Robolectric binds no service by itself). */
    private static void bindAnalyticsService() {
        // Builds the measurement service and registers its binder, so later bindService calls for
        // that component get it.
        Application application = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.google.android.gms.measurement.START").setClassName(application, AppMeasurementService.class.getName());
        Service service = Robolectric.buildService(AppMeasurementService.class, bind).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        // Making the FA tag loggable at VERBOSE lets its event lines reach ShadowLog, where the
        // test searches them.
        ShadowLog.setLoggable("FA", Log.VERBOSE);
    }

    @Test
    public void crashReportingIsOnAndAShownPostLogsItsEvent() throws Exception {
        bindAnalyticsService();
        // The app must have turned crash-report collection on, which shows as TRUE in that
        // preferences file.
        assertEquals(Boolean.TRUE, RuntimeEnvironment.getApplication().getSharedPreferences("com.google.firebase.crashlytics", 0)
                .getAll().get("firebase_crashlytics_collection_enabled"));
        String uid = AppStart.signedInUser("ann@example.com", "ann");
        // Both images are uploaded before the post refers to them by id; the three bytes are only
        // content to store.
        for (String image : new String[] {"P1a", "P1b"}) {
            AppStart.await(FirebaseStorage.getInstance().getReference().child("images/" + image).putBytes(new byte[] {1, 2, 3}));
        }
        // The timestamp is the current time in seconds with a fraction: milliseconds divided by
        // 1000.0.
        AppStart.await(FirebaseFirestore.getInstance().collection(ROOT + "posts").document("P1").set(map("authorID", uid, "description", "mine",
                "firstImage", map("id", "P1a", "votes", 1), "secondImage", map("id", "P1b", "votes", 1), "timestamp", System.currentTimeMillis() / 1000.0)));

        mainScreen();
        // Polls the captured FA log for a seen_post event from origin app that carries the post id
        // P1.
        assertTrue(AppStart.waitFor(() -> ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.contains("origin=app,name=seen_post")
                && log.msg.contains("value=P1"))));
    }
}

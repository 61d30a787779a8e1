package com.quavotor.whabe.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.main.MainActivity;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A8-A11: the notifications list, push messages and their tap, the push token, analytics. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static final String ROOT = "whabe/rootReleaseDocument/";

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static <T> T result(com.google.android.gms.tasks.Task<T> task) {
        try {
            return AppStart.await(task);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The row at a position, once the list has laid its rows out. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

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
        AppStart.await(inbox.document("n1").set(map("type", "account", "contentId", "bob", "userId", "bob", "timestamp", 1.0, "isRead", false)));
        AppStart.await(inbox.document("n2").set(map("type", "post", "contentId", "P1", "votes", 2, "timestamp", 2.0, "isRead", false)));
        AppStart.await(inbox.document("n3").set(map("type", "comment", "contentId", "P1", "userId", "bob", "comment", "nice ${one}", "timestamp", 3.0, "isRead", false)));
        AppStart.await(inbox.document("n4").set(map("type", "userTag", "contentId", "P1", "userId", "bob", "comment", "look", "timestamp", 4.0, "isRead", false)));

        MainActivity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.menu)).setSelectedItemId(R.id.notifications);
        AppStart.idle();
        NotificationsFragment screen = (NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = screen.binding.notifications;
        assertTrue(AppStart.waitFor(() -> screen.adapter.getItemCount() == 4));
        List<NotificationItem> rows = screen.adapter.items;
        assertEquals(Arrays.asList("n4", "n3", "n2", "n1"), rows.stream().map(NotificationItem::getNotificationId).collect(Collectors.toList()));
        assertEquals("@bob Mentions \"look\"", ((NotificationItem.NotificationComment) rows.get(0)).nameAndComment.toString().trim());
        assertEquals("@bob Comments \"nice \"", ((NotificationItem.NotificationComment) rows.get(1)).nameAndComment.toString().trim());
        assertTrue(rows.get(2) instanceof NotificationItem.NotificationPost);
        assertTrue(((NotificationItem.NotificationAccount) rows.get(3)).accountMessage.startsWith("@bob "));
        assertTrue(AppStart.waitFor(() -> result(inbox.whereEqualTo("isRead", false).get()).isEmpty()));

        row(list, 3).findViewById(R.id.followBtn).performClick();
        assertTrue(AppStart.waitFor(() -> {
            DocumentSnapshot bob = result(db.collection(ROOT + "users").document("bob").get());
            return bob.get("followers") != null && ((List<?>) bob.get("followers")).contains(uid);
        }));
        assertEquals(Arrays.asList("bob"), AppStart.await(db.collection(ROOT + "users").document(uid).get()).get("following"));

        AppStart.await(inbox.document("n5").set(map("type", "account", "contentId", "bob", "userId", "bob", "timestamp", 5.0, "isRead", false)));
        assertTrue(AppStart.waitFor(() -> screen.adapter.getItemCount() == 5 && "n5".equals(screen.adapter.items.get(0).getNotificationId())));

        row(list, 4).performClick();
        AppStart.idle();
        assertEquals(R.id.accountFragment, NavHostUtilsKt.findNavController(main).getCurrentDestination().getId());
        assertEquals("bob", NavHostUtilsKt.findNavController(main).getCurrentBackStackEntry().getArguments().getString("account_id"));
    }
}

/*
 * Firestore listener for user documents held by FeedViewModel2. Each event is checked for an error
 * and for a missing document; both are logged and ignored. Otherwise the document is read as
 * UserData and handed to a coroutine in the view model's scope. Kind 0 launches
 * OtherAccountUpdate, and every other kind launches CurrentUserUpdate.
 */
package app.viewmodels;

import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.quavotor.whabe.model.UserData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentUserListener implements EventListener {
    /**
     * 0 routes to OtherAccountUpdate and any other value to CurrentUserUpdate; both expect a
     * DocumentSnapshot event.
     */
    public final int kind;
    public final FeedViewModel2 viewModel;

    public CurrentUserListener( FeedViewModel2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onEvent(Object querySnap, FirebaseFirestoreException e) {
        FeedViewModel2 feedViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                DocumentSnapshot newSnapshot = (DocumentSnapshot) querySnap;
                Intrinsics.checkNotNullParameter(feedViewModel, "this$0");
                if (e != null) {
                    Log.e("setCurrentUserListener", "Exception: " + e);
                    return;
                }
                // A deleted or absent document changes nothing in the view model.
                if (newSnapshot == null || !newSnapshot.exists()) {
                    Log.d("setAccountListener", "Current data: null");
                    return;
                }
                UserData newPost = newSnapshot.toObject(UserData.class);
                // The conversion happens before launch, so the coroutine receives the finished
                // UserData.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(feedViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2)(new OtherAccountUpdate(newPost, feedViewModel, (Continuation)null)));
                return;
            default:
                DocumentSnapshot newSnapshot2 = (DocumentSnapshot) querySnap;
                Intrinsics.checkNotNullParameter(feedViewModel, "this$0");
                if (e != null) {
                    Log.e("setCurrentUserListener", "Exception: " + e);
                    return;
                }
                // Same null and missing-document rule as kind 0, logged under the
                // setCurrentUserListener tag.
                if (newSnapshot2 == null || !newSnapshot2.exists()) {
                    Log.d("setCurrentUserListener", "Current data: null");
                    return;
                }
                UserData currentUser = newSnapshot2.toObject(UserData.class);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(feedViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2)(new CurrentUserUpdate(currentUser, feedViewModel, (Continuation)null)));
                return;
        }
    }
}

package app.posts;

import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.quavotor.whabe.R;

import kotlin.jvm.functions.Function0;

/**
 * The post and account option menus' actions: the save item's title, the delete confirmation,
 * reporting a post and sharing a post's link.
 */
public final class OptionMenuManager {

    // the sign-in holder; callers only check it is there
    public final AuthHolder menu;

    public OptionMenuManager(AuthHolder authHolder) {
        this.menu = authHolder;
    }

    /** The save item reads "Saved" when the post is saved, "Save" when it is not. */
    public static void updateSaveItem(Context context, MenuItem item, boolean isSaved) {
        item.setTitle(context.getString(isSaved ? R.string.saved : R.string.save));
    }

    /** Asks before deleting: "Delete" runs the action, "Cancel" closes the dialog. */
    public static void showDeleteConfirmation(LayoutInflater inflater, Context context, Function0<?> action) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.delete)
                .setPositiveButton(R.string.delete, (dialog, which) -> action.invoke())
                .setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Reports a post: an e-mail about inappropriate content to the app's contact address, naming
     * the post, as the new-post screen asks for a review (ClickDispatcher).
     */
    public static void reportPost(Activity activity, String postId) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:contact@app.example?subject=" + Uri.encode("Inappropriate content")
                + "&body=" + Uri.encode("Post id: " + postId)));
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.report)));
        } catch (ActivityNotFoundException e) {
            Log.e("reportPost", "Report option error: " + e.getMessage());
        }
    }

    /** Builds the post's link (title and description for the preview) and shares it. */
    public void showPostDetails(String postId, String socialTitle, String socialDescription, FragmentActivity activity) {
        PostLinkBuilder builder = new PostLinkBuilder(postId, socialTitle, socialDescription, new OptionMenuCallback(this, activity));
        createDynamicLink(FirebaseDynamicLinks.getInstance(), builder);
    }

    /**
     * A new link builder on the links' domain (the host the link builders write into the link),
     * handed to builderAction, which fills it in and builds it (what CoreHelper.createDynamicLink2
     * did).
     */
    public static void createDynamicLink(FirebaseDynamicLinks dynamicLinks, kotlin.jvm.functions.Function1 builderAction) {
        builderAction.invoke(dynamicLinks.createDynamicLink().setDomainUriPrefix("https://app-host.example"));
    }

    /** Opens the system share sheet with the link as plain text. */
    public void shareLink(Activity activity, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}

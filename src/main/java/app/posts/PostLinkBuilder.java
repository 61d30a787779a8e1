package app.posts;

import android.net.Uri;

import app.callbacks.FailureLogger;
import app.callbacks.SuccessHandler;

/**
 * Fills in the dynamic link of a post and passes the built link on
 */
public final class PostLinkBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String postId;
    public final String socialTitle;
    public final String socialDescription;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onLink;

    public PostLinkBuilder(String postId, String socialTitle, String socialDescription, PostLinkReceiver onLink) {
        super(1);
        this.postId = postId;
        this.socialTitle = socialTitle;
        this.socialDescription = socialDescription;
        this.onLink = onLink;
    }

    @Override
    public final Object invoke(Object o) {
        com.google.firebase.dynamiclinks.DynamicLink.Builder builder = (com.google.firebase.dynamiclinks.DynamicLink.Builder) o;
        // Set the link that will be opened when triggered
        Uri link = Uri.parse("https://app-host.example//post?id=" + postId);
        builder.setLink(link);

        // Add some metadata to be visualized in case of social sharing
        com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder meta = new com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder();
        meta.setTitle(socialTitle);
        meta.setDescription(socialDescription);
        // Link to a default picture
        Uri picture = Uri.parse("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/FCMImages%2F2023-03-15%2016.08.39.jpg?alt=media&token=YOUR_STORAGE_TOKEN");
        meta.setImageUrl(picture);
        // The metadata is set on the builder after the link is set.
        builder.setSocialMetaTagParameters(meta.build());

        // onLink is reached only through the success handler. A failed build goes only to the
        // logger, so onLink is then never called.
        com.google.android.gms.tasks.Task linkTask = builder.buildShortDynamicLink();
        PostLinkCallback linkCallback = new PostLinkCallback(onLink);
        SuccessHandler successHandler = new SuccessHandler(18, linkCallback);
        linkTask.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, successHandler);
        linkTask.addOnFailureListener(new FailureLogger(22));
        return kotlin.Unit.INSTANCE;
    }
}

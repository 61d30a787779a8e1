package app.posts;

import android.net.Uri;
import android.os.Bundle;

import app.callbacks.FailureLogger;
import app.callbacks.SuccessHandler;

/**
 * Fills in the dynamic link of an account and passes the built link on
 */
public final class AccountLinkBuilder extends wd.k_2 implements vd.l_2 {
    public final String accountId;
    public final String socialTitle;
    public final String socialDescription;
    public final vd.l_2<String, kd.j_2> onLink;

    public AccountLinkBuilder(String accountId, String socialTitle, String socialDescription, AccountLinkReceiver onLink) {
        super(1);
        this.accountId = accountId;
        this.socialTitle = socialTitle;
        this.socialDescription = socialDescription;
        this.onLink = onLink;
    }

    @Override
    public final Object m(Object o) {
        a9.a_2 builder = (a9.a_2) o;
        // Set the link that will be opened when triggered
        Uri link = Uri.parse("https://app-host.example//account?id=" + accountId);
        Bundle params = builder.c;
        params.putParcelable("link", link);
        builder.b();

        // Add some metadata to be visualized in case of social sharing
        Bundle meta = new a9.b_2().a;
        meta.putString("st", socialTitle);
        meta.putString("sd", socialDescription);
        // Link to a default picture
        Uri picture = Uri.parse("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/FCMImages%2F2023-03-15%2016.08.39.jpg?alt=media&token=YOUR_STORAGE_TOKEN");
        meta.putParcelable("si", picture);
        // The metadata is merged into the same bundle after the link is set. putAll overwrites any
        // key that is already present.
        params.putAll(meta);

        // onLink is reached only through the success handler. A failed build goes only to the
        // logger, so onLink is then never called.
        g6.x_2 linkTask = builder.a();
        AccountLinkCallback linkCallback = new AccountLinkCallback(onLink);
        SuccessHandler successHandler = new SuccessHandler(17, linkCallback);
        linkTask.i(g6.l_2.a, successHandler);
        linkTask.f(new FailureLogger(21));
        return kd.j_2.a;
    }
}

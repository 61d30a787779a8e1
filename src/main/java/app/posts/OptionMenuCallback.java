package app.posts;

import android.app.Activity;

/** Gets a built post or account link and shares it from the activity (OptionMenuManager.shareLink). */
public final class OptionMenuCallback implements PostLinkReceiver, AccountLinkReceiver {
    public final OptionMenuManager optionMenuManager;
    public final Activity activity;

    public OptionMenuCallback(OptionMenuManager optionMenuManager, Activity activity) {
        this.optionMenuManager = optionMenuManager;
        this.activity = activity;
    }

    @Override
    public kotlin.Unit invoke(String link) {
        optionMenuManager.shareLink(activity, link);
        return kotlin.Unit.INSTANCE;
    }
}

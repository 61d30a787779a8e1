/*
 * Wraps a PostDetailsFragment as a one-argument function that runs when a user suggestion is
 * picked while a comment is being typed. It replaces the text from the last '@' onward with an
 * @-mention of the chosen user's name followed by a space, and moves the cursor to the end. It
 * then cancels pending work on the fragment's main handler, and clears and hides the suggestion
 * list.
 */
package app.listeners2;

import android.text.SpannableStringBuilder;

import app.model.UserProfile;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

// Adapter per usare la funzione come callback nel tag click.
public final class PostDetailsTagClickAdapter extends FunctionReference implements Function1 {

    public PostDetailsTagClickAdapter(Object obj) {
        super(1, obj, PostDetailsFragment.class, "onTagClick", "onTagClick(Lcom/quavotor/whabe/model/TagUI;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        UserProfile profile = (UserProfile) obj;
        Intrinsics.checkNotNullParameter(profile, "p0");
        PostDetailsFragment postDetailsFragment = (PostDetailsFragment) this.receiver;
        int defaultIndex = PostDetailsFragment.DEFAULT_INDEX;
        postDetailsFragment.getClass();
        final String mention = "@" + profile.userName + " ";
        String text = String.valueOf(postDetailsFragment.getBinding().commentInput.getText());
        int length = text.length() - 1;
        // Cerca l'ultima '@' nel testo
        int atIndex = -1;
        // Scans backward from the last character to find the final '@'. An empty input skips the
        // scan and leaves atIndex at -1.
        if (length >= 0) {
            int index = length;
            while (true) {
                int previous = index - 1;
                if (text.charAt(index) == '@') {
                    atIndex = index;
                    break;
                }
                if (previous < 0) {
                    break;
                } else {
                    index = previous;
                }
            }
        }
        // The text before the last '@' is kept and the mention appended, so "hi @jo" with user ana
        // becomes "hi @ana ". With no '@' the whole text is kept, so "hi" becomes "hi@ana ".
        String substring = atIndex >= 0 ? text.substring(0, atIndex) : text;
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(substring + mention);
        postDetailsFragment.getBinding().commentInput.setText(spannableStringBuilder);
        postDetailsFragment.getBinding().commentInput.setSelection(postDetailsFragment.getBinding().commentInput.length());
        // Passing null removes every pending callback and message on the handler, so no queued
        // work runs after this pick.
        postDetailsFragment.mainHandler.removeCallbacksAndMessages(null);
        postDetailsFragment.getTagsAdapter().submitList(new ArrayList());
        postDetailsFragment.getBinding().suggestions.setVisibility(8);
        return Unit.INSTANCE;
    }
}

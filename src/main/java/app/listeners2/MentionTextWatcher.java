/*
 * Styles '@' mentions in the PostDetailsFragment comment input and drives its mention suggestion
 * list. onTextChanged stores the '@' count in the fragment's scrollY and sets or clears its
 * isExpanded flag. It then hides the suggestions, restyles a finished mention, or posts a
 * MentionSearchRunnable on mainHandler 1000 ms later and keeps it in pendingRunnable.
 * afterTextChanged reapplies bold green spans to every mention, removing itself as a watcher while
 * it rewrites the field.
 */
package app.listeners2;

import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import app.lambdas.MentionSearchRunnable;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.main.PostDetailsFragment;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MentionTextWatcher implements TextWatcher {
    public final PostDetailsFragment fragment;

    public MentionTextWatcher(PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        PostDetailsFragment fragment = this.fragment;
        String content = String.valueOf(s);
        Handler handler = fragment.mainHandler;
        Runnable runnable = fragment.pendingRunnable;
        handler.removeCallbacksAndMessages(runnable);
        SpannableStringBuilder spannableContent = new SpannableStringBuilder(content);
        ArrayList matchedIndexes = new ArrayList();
        // The first search leaves the start index at its default, later searches continue after the last match.
        int defaultsMask = 6;
        int index = 0;
        while (true) {
            // Collects the position of every '@'. For "hi @ann @bo" the list is [3, 8].
            int foundIndex = StringsKt.indexOf(content, '@', index, false);
            index = foundIndex;
            if (foundIndex == -1) {
                break;
            }
            matchedIndexes.add(Integer.valueOf(index));
            // Moving one past the match makes the next search start after this '@'; without it the
            // same index would be found forever.
            index++;
            defaultsMask = 4;
        }
        // Every mention runs from its '@' up to the next space and is shown in bold green.
        Iterable iterable = matchedIndexes;
        // For the example, start 3 runs to the space at 7 and covers "@ann"; start 8 finds no
        // space and runs to the length 11, covering "@bo".
        for (Object element : iterable) {
            int start = ((Number) element).intValue();
            int spaceIndex = StringsKt.indexOf(content, ' ', start, false);
            int end = spaceIndex;
            // A mention with no space after it runs to the end of the text.
            if (spaceIndex == -1) {
                end = content.length();
            }
            // New span objects are made for each mention, because setting the same span object
            // again on a Spannable moves it instead of adding a second range.
            ForegroundColorSpan primaryColorSpan = new ForegroundColorSpan(fragment.requireContext().getColor(R.color.primary_green));
            StyleSpan boldSpan = new StyleSpan(1);
            spannableContent.setSpan(primaryColorSpan, start, end, 33);
            spannableContent.setSpan(boldSpan, start, end, 33);
        }
        int selectionEnd = fragment.getBinding().commentInput.getSelectionEnd();
        // The field is only rewritten when the cursor is at the end of the styled text; otherwise
        // the built spans are dropped and the field keeps its text as typed.
        if (spannableContent.length() == selectionEnd) {
            // Detaching this watcher around replace stops the replace from calling onTextChanged
            // and afterTextChanged on it again.
            fragment.getBinding().commentInput.removeTextChangedListener(this);
            Editable content2 = fragment.getBinding().commentInput.getText();
            // If getText returns null, nothing is replaced, but the watcher is still added back
            // below.
            if (content2 != null) {
                int inputLength = fragment.getBinding().commentInput.length();
                content2.replace(0, inputLength, spannableContent, 0, spannableContent.length());
            }
            fragment.getBinding().commentInput.addTextChangedListener(this);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = String.valueOf(s);
        StringBuilder atSymbols = new StringBuilder();
        // Counts '@' characters only, so "a@b @c" gives 2.
        for (int index = 0; index < content.length(); index++) {
            char character = content.charAt(index);
            if (character == '@') {
                atSymbols.append(character);
            }
        }
        String onlyAtSymbols = atSymbols.toString();
        Intrinsics.checkNotNullExpressionValue(onlyAtSymbols, "filterTo(StringBuilder(), predicate).toString()");
        int currentAtCount = onlyAtSymbols.length();
        PostDetailsFragment fragment = this.fragment;
        // scrollY holds the count from the previous call. A drop, such as 2 to 1 after an '@' is
        // deleted, clears isExpanded before the checks below can set it again.
        if (currentAtCount < fragment.scrollY) {
            fragment.isExpanded = false;
        }
        fragment.scrollY = currentAtCount;
        // A backward scan gives the last '@' and, next, the last space, each -1 when absent.
        int lastAtIndex = content.length() - 1;
        while (lastAtIndex >= 0 && content.charAt(lastAtIndex) != '@') {
            lastAtIndex--;
        }
        int lastSpaceIndex = content.length() - 1;
        while (lastSpaceIndex >= 0 && content.charAt(lastSpaceIndex) != ' ') {
            lastSpaceIndex--;
        }
        boolean notEmpty = content.length() > 0;
        // A mention is in progress when the text ends with '@' or the last '@' comes after the
        // last space. "hi @an" (last '@' 3, last space 2) sets isExpanded; "hi @ann x" (3 against
        // 7) leaves it as it was.
        if (notEmpty && content.charAt(StringsKt.getLastIndex(content)) == '@') {
            fragment.isExpanded = true;
        } else if (lastAtIndex > lastSpaceIndex) {
            fragment.isExpanded = true;
        }
        // With no mention in progress, all pending handler work is dropped, the suggestions are
        // emptied and the list is hidden.
        if (!fragment.isExpanded) {
            Handler handler = fragment.mainHandler;
            handler.removeCallbacksAndMessages(null);
            fragment.getTagsAdapter().setItems(new ArrayList());
            fragment.getBinding().mentionList.setVisibility(View.GONE);
            return;
        }
        int mentionStart = content.length() - 1;
        while (mentionStart >= 0 && content.charAt(mentionStart) != '@') {
            mentionStart--;
        }
        // A space after the last '@' marks that mention as finished, as in "hi @ann " with the
        // space at 7.
        int spaceAfterMention = StringsKt.indexOf(content, " ", mentionStart, false);
        if (spaceAfterMention != -1) {
            // The mention is finished: restyle all mentions and close the suggestions.
            SpannableStringBuilder styledString = new SpannableStringBuilder(content);
            int searchFrom = 0;
            for (String word : (List<String>) StringsKt.split(content, new String[]{" "}, false, 0)) {
                if (StringsKt.startsWith(word, "@", false)) {
                    ForegroundColorSpan primaryColorSpan = new ForegroundColorSpan(fragment.requireContext().getColor(R.color.primary_green));
                    StyleSpan boldSpan = new StyleSpan(1);
                    // searchFrom moves past each styled word, so "@a @a" styles 0 to 2 and then 3
                    // to 5 instead of the first occurrence twice.
                    int wordStart = StringsKt.indexOf(content, word, searchFrom, false);
                    searchFrom = wordStart + word.length();
                    styledString.setSpan(primaryColorSpan, wordStart, searchFrom, 33);
                    styledString.setSpan(boldSpan, wordStart, searchFrom, 33);
                }
            }
            // Cleared before setText because setText calls this watcher again; that nested call
            // for "hi @ann " then takes the hide branch.
            fragment.isExpanded = false;
            fragment.getBinding().commentInput.setText(styledString);
            // After the text is replaced, the cursor is put back at the end of the input.
            fragment.getBinding().commentInput.setSelection(fragment.getBinding().commentInput.length());
            fragment.getViewModel().search("");
            fragment.getBinding().mentionList.setVisibility(View.GONE);
            fragment.getTagsAdapter().setItems(new ArrayList());
        } else {
            // An unfinished mention schedules the search with its '@' index and the current text
            // after 1000 ms, and pendingRunnable keeps the posted runnable.
            fragment.mainHandler.postDelayed(fragment.pendingRunnable = new MentionSearchRunnable(mentionStart, 4, content, fragment), 1000L);
        }
    }
}

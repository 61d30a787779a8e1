package app.lambdas;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;

/**
 * Posted by MentionTextWatcher one second after the last keystroke: searches users by the word
 * typed after the '@' at mentionStart (up to the next space, or the end of the text).
 */
public final class MentionSearchRunnable implements Runnable {
    public final int mentionStart;
    public final int flags;
    public final String content;
    public final PostDetailsFragment fragment;

    public MentionSearchRunnable(int mentionStart, int flags, String content, PostDetailsFragment fragment) {
        this.mentionStart = mentionStart;
        this.flags = flags;
        this.content = content;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int start = Math.min(mentionStart + 1, content.length());
        int end = content.indexOf(' ', start);
        String query = end == -1 ? content.substring(start) : content.substring(start, end);
        fragment.getViewModel().search(query);
    }
}

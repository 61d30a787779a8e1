/*
 * Handles clicks on the post details screen, chosen by the action id. Ids 0 and 1 both switch on
 * the fragment's loading state and hide the binding's loading view. Id 3 sends the typed comment.
 * Id 2 and every other id hide the keyboard and take focus off an empty comment field. Sending
 * launches an ImageSaveCoroutine in the fragment's lifecycle scope, then empties the input, resets
 * the comment view model text and hides the send panel.
 */
package app.listeners2;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.main.PostDetailsFragment;

import kotlinx.coroutines.BuildersKt;
import databinding.PostDetailsBinding;
import kotlin.text.StringsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PostDetailsClickListener2 implements View.OnClickListener {
    public final int actionId;
    public final PostDetailsFragment fragment;
    public final PostDetailsBinding binding;

    public PostDetailsClickListener2(PostDetailsFragment postDetailsFragment, PostDetailsBinding postDetailsBinding, int actionId) {
        this.actionId = actionId;
        this.fragment = postDetailsFragment;
        this.binding = postDetailsBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                {
                    int i = PostDetailsFragment.DEFAULT_INDEX;
                    this.fragment.setLoading(true);
                    // 8 is View.GONE, so the loading view is removed from the layout.
                    this.binding.loadingView.setVisibility(8);
                    return;
                }
            case 1:
                {
                    int i = PostDetailsFragment.DEFAULT_INDEX;
                    this.fragment.setLoading(true);
                    this.binding.loadingView.setVisibility(8);
                    return;
                }
            case 2:
                {
                    int i = PostDetailsFragment.DEFAULT_INDEX;
                    this.fragment.hideKeyboard();
                    TextInputEditText commentInput = this.binding.commentInput;
                    // Focus is cleared only when the field is empty, so a half-typed comment keeps
                    // focus while the keyboard hides.
                    if (String.valueOf(commentInput.getText()).length() == 0) {
                        commentInput.clearFocus();
                    }
                    return;
                }
            case 3:
                {
                    int i = PostDetailsFragment.DEFAULT_INDEX;
                    this.fragment.hideKeyboard();
                    TextInputEditText commentInput = this.binding.commentInput;
                    // Text equal to the send placeholder string is ignored completely: nothing is
                    // sent and focus stays.
                    if (!String.valueOf(commentInput.getText()).equals(this.fragment.getResources().getString(R.string.send_placeholder))) {
                        Editable text = commentInput.getText();
                        // Because the text is trimmed, a comment of only spaces or line breaks
                        // just loses focus and is not sent.
                        if (String.valueOf(text != null ? StringsKt.trim(text) : null).length() == 0) {
                            commentInput.clearFocus();
                        } else {
                            // lifecycleScope uses the main dispatcher in immediate mode. With
                            // CoroutineStart.DEFAULT on the main thread, the coroutine therefore
                            // runs until its first suspension before launch returns, while the
                            // input still holds the comment. Clearing the input first would change
                            // what it sees in that stretch.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageSaveCoroutine(this.fragment, this.binding, null));
                            Editable text1 = commentInput.getText();
                            if (text1 != null) {
                                text1.clear();
                            }
                            commentInput.clearFocus();
                            // The view model's comment text is reset as well, so it matches the
                            // now empty field.
                            this.fragment.getCommentViewModel().setCommentText("");
                            // 8 is View.GONE: the send panel is hidden once the comment has been
                            // sent.
                            this.fragment.getBinding().sendPanel.setVisibility(8);
                        }
                    }
                    return;
                }
            default:
                {
                    int i = PostDetailsFragment.DEFAULT_INDEX;
                    this.fragment.hideKeyboard();
                    TextInputEditText commentInput = this.binding.commentInput;
                    if (String.valueOf(commentInput.getText()).length() == 0) {
                        commentInput.clearFocus();
                    }
                    return;
                }
        }
    }
}

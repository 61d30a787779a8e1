/*
 * Shows comments as rows with an author photo and a text line of the form "author: comment", where
 * the author name and any @mentions become clickable spans. A click on the author name runs
 * CommentActionHandler, which runs PostActionHandler and sends the comment's authorId to
 * onCommentClick. Each mention span wraps the mention's id and a ForwardingStringHandler, which
 * also forwards to onCommentClick. The photo gets a ClickDispatcher built with code 4 and the
 * comment.
 */
package feed2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ImageLoadersKt;
import app.listeners.ClickDispatcher;
import app.listeners2.PostDetailsSearchHandler;
import app.model.CallbackInvoker;
import app.model.CommentUI;
import app.model.ConsumerAction;
import app.utils.CoreHelper;
import app.views.ItemCommentBinding;
import com.quavotor.whabe.app.links.LinkClickListener;
import com.quavotor.whabe.app.links.LinkSpan;
import com.quavotor.whabe.app.utils.ViewExtensionsKt;

import com.quavotor.whabe.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * comments mirrors the last list committed through submitList. Item count and binding read that
 * list, and a count of 0 is reported before any list is submitted.
 */
public final class CommentAdapter extends ListAdapter {
  /**
   * Takes an id string; both author-name clicks and mention clicks end here.
   */
  public final Function1<String, Unit> onCommentClick;
  public List<CommentUI> comments;

  @Override
  public final int getItemCount() {
    List<CommentUI> comments = this.comments;
    // Returns 0 until the first submitList commit has run.
    return comments != null ? comments.size() : 0;
  }

  public CommentAdapter(PostDetailsSearchHandler d) {
    // The diff callback lets ListAdapter work out item changes between submitted lists.
    super(new CommentUI.CommentDiffCallback());
    this.onCommentClick = d;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CommentViewHolder commentHolder = (CommentViewHolder) holder;
    CommentUI comment = null;
    List<CommentUI> comments = this.comments;
    // Binding reads the committed comments field rather than getItem; if it is still null, nothing
    // is set and the holder keeps whatever it showed before.
    if (comments != null) comment = comments.get(position);

    if (comment != null) {
      String commentWithIds = comment.comment;
      // Placeholders are stripped only from the displayed text. The raw commentWithIds is kept for
      // the '@' check and for mention matching below.
      String commentWithoutIds =
          kotlin.text.StringsKt.contains(commentWithIds, '{', false)
              ? CoreHelper.removePlaceholders(commentWithIds)
              : commentWithIds;

      // For example, author "Ann" and comment "hi" give the text "Ann: hi".
      String commentText = comment.authorName + ": " + commentWithoutIds;
      ItemCommentBinding binding = commentHolder.binding;
      ((TextView) binding.comment).setText(commentText);
      Context context = ((TextView) binding.comment).getContext();
      Intrinsics.checkNotNullExpressionValue(context, "comment.context");
      PostActionHandler action = new PostActionHandler(this, comment);
      // The author-name span is bold and primary_green, with no underline and no extra spacing.
      LinkSpan authorNameSpan = new LinkSpan(comment.authorName);
      authorNameSpan.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary_green));
      authorNameSpan.setSpacing(0.0F);
      authorNameSpan.setUnderlined(false);
      authorNameSpan.setBold(true);
      CommentActionHandler authorClick = new CommentActionHandler(action);
      // The span's text is passed to CommentActionHandler, which ignores it and runs
      // PostActionHandler, so the click always reports comment.authorId.
      authorNameSpan.setClickListener(new LinkClickListener(() -> { authorClick.invoke(authorNameSpan.getText()); return Unit.INSTANCE; }));
      ((TextView) binding.comment).setHighlightColor(androidx.core.content.ContextCompat.getColor(((TextView) binding.comment).getContext(), R.color.highlight));
      // Mention spans are built only when the raw text contains '@'; otherwise only the author
      // span is applied.
      if (kotlin.text.StringsKt.contains(commentWithIds, '@', false)) {
        List spans = new ArrayList();
        Context mentionContext = ((TextView) binding.comment).getContext();
        Intrinsics.checkNotNullExpressionValue(mentionContext, "comment.context");
        ForwardingStringHandler onMentionClick = new ForwardingStringHandler(this);
        List mentionSpans = new ArrayList();
        // Mentions are written as @name${id}.
        kotlin.text.Regex mentionRegex = new kotlin.text.Regex("@(\\w+)(\\$\\{([^}]+)\\})");
        // Group 1 is the word-character name, group 2 is the whole ${...} part and group 3 is the
        // id inside the braces.
        kotlin.sequences.Sequence matches = mentionRegex.findAll(commentWithIds, 0);

        for (java.util.Iterator iterator = matches.iterator(); iterator.hasNext(); ) {
          kotlin.text.MatchResult match = (kotlin.text.MatchResult) iterator.next();

          String mentionName = (String) match.getGroupValues().get(1);
          String mentionId = (String) match.getGroupValues().get(3);
          int startIndex = match.getRange().getFirst();
          // The end index covers '@' plus the name and leaves out the ${id} part. For example,
          // "@bob${x1}" starting at 5 gives name "bob", end 5 + 3 + 1 = 9, and the text "@bob".
          int endIndex = match.getRange().getFirst() + mentionName.length() + 1;

          if (mentionId.length() > 0) {
            String mentionText = commentWithIds.substring(startIndex, endIndex);
            Intrinsics.checkNotNullExpressionValue(mentionText, "this as java.lang.String…ing(startIndex, endIndex)");
            // The mention's id and onMentionClick are wrapped together; the span's click passes
            // through CallbackInvoker to this action.
            ConsumerAction mentionAction = new ConsumerAction(mentionId, onMentionClick);
            LinkSpan mentionSpan = new LinkSpan(mentionText);
            mentionSpan.setColor(androidx.core.content.ContextCompat.getColor(mentionContext, R.color.primary_green));
            mentionSpan.setSpacing(0.0F);
            mentionSpan.setUnderlined(false);
            mentionSpan.setBold(true);
            CallbackInvoker mentionClick = new CallbackInvoker(mentionAction);
            mentionSpan.setClickListener(new LinkClickListener(() -> { mentionClick.invoke(mentionSpan.getText()); return Unit.INSTANCE; }));
            mentionSpans.add(mentionSpan);
          }
        }

        // Mention spans are added first and the author span last, and all of them are applied in
        // one applyLinks call.
        spans.addAll(mentionSpans);
        spans.add(authorNameSpan);
        TextView commentView = (TextView) binding.comment;
        Intrinsics.checkNotNullExpressionValue(commentView, "comment");
        ViewExtensionsKt.applyLinks(commentView, spans);
      } else {
        TextView commentView = (TextView) binding.comment;
        Intrinsics.checkNotNullExpressionValue(commentView, "comment");
        ViewExtensionsKt.applyLinks(commentView, kotlin.collections.CollectionsKt.listOf(authorNameSpan));
      }

      ImageView profilePhoto = (ImageView) binding.profilePhoto;
      Intrinsics.checkNotNullExpressionValue(profilePhoto, "profilePhoto");
      // Loads the author's image cropped into the photo view.
      ImageLoadersKt.loadImageCropped(profilePhoto, comment.authorImage);
      ((ImageView) binding.profilePhoto).setOnClickListener(new ClickDispatcher(this, 4, comment));
    }
  }

  public final class CommentViewHolder extends CommentBaseViewHolder {
    public static final int INIT_MARKER = 0;
    public final ItemCommentBinding binding;

    public CommentViewHolder(ItemCommentBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");

    View inflated =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
    View view = inflated;
    View root = view;
    // missingId follows each lookup, so the exception names the first child that is absent, either
    // comment or profilePhoto.
    int missingId = R.id.comment;
    TextView commentView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.comment);
    if (commentView != null) {
      missingId = R.id.profilePhoto;
      ImageView profilePhoto = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.profilePhoto);
      if (profilePhoto != null) {
        ItemCommentBinding binding = new ItemCommentBinding((LinearLayoutCompat) view, commentView, profilePhoto, 11);
        CommentViewHolder commentViewHolder = new CommentViewHolder(binding);
        return commentViewHolder;
      }
    }

    String missingRId = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingRId));
  }

  /**
   * The field is replaced when super commits the list, so count and binding change together with
   * the dispatched updates.
   */
  @Override
  public final void submitList(List comments) {
    // The callback runs once the list is committed, so the field and the dispatched updates change
    // together; submitting null sets the count back to 0.
    super.submitList(comments, () -> this.comments = comments);
  }

  /**
   * Common holder base, taking the LinearLayoutCompat root of a comment row.
   */
  public class CommentBaseViewHolder extends RecyclerView.ViewHolder {

    public CommentBaseViewHolder(LinearLayoutCompat root) {
      super(root);
    }
  }
}

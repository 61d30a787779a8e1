package app.viewmodels;

import com.quavotor.whabe.model.FSPost;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * This class represents a continuation of the <code>GetItemFromDoc</code> operation for the
 * <code>FollowingFeedViewModel</code>. It's designed to handle the continuation logic post an
 * asynchronous operation.
 */
@DebugMetadata(
        c = "com.quavotor.whabe.viewmodels.FollowingFeedViewModel",
        f = "FollowingFeedViewModel.kt",
        l = {228},
        m = "getItemFromDoc"
)
public final class GetItemFromDocContinuation extends ContinuationImpl {
        // item keeps the post across the suspension. The sign bit of label marks a resumed frame.
        public FSPost.BasePost item;
        public int label;
        public Object doc;
        public final FollowingFeedViewModel viewModel;

        @Override
        public final Object invokeSuspend(Object result) {
            // Despite its name, doc receives the value the awaited call resumed with.
            this.doc = result;
            this.label |= Integer.MIN_VALUE;
            // Re-enters resolvePost with this object and a null argument, so the saved fields
            // apply.
            return FollowingFeedViewModel.resolvePost(this.viewModel, null, (Continuation)this);
        }

        /**
         * Constructor of the <code>GetItemFromDocContinuation</code> class.
         *
         * @param viewModel  An instance of <code>FollowingFeedViewModel</code> associated with this continuation.
         * @param completion The <code>Continuation</code> instance to be invoked after the execution.
         */
        public GetItemFromDocContinuation(FollowingFeedViewModel viewModel, Continuation<?> completion) {
            super((Continuation<Object>) completion);
            this.viewModel= viewModel;
        }
    }

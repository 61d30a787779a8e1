package app.posts;

/**
 * What runs once a new post is stored (in posts or in quarantine): it gets the post's id.
 * PostRepository.savePost's step that adds the id to the user's posts is one.
 */
public abstract class SavedPostCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public SavedPostCallback(int arity) {
        super(arity);
    }
}

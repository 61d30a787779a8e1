package posts

/** The feed's post model, under the name the feed screens import. */
typealias Post = app.model.Post

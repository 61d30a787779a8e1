package databinding

/**
 * The new-post screen's binding under the name NewPostFragment gives it: app.databinding.NewPostBinding
 * (fragment_new_post's generated fields plus the names the new-post listeners use).
 */
typealias NewPostBinding = app.databinding.NewPostBinding

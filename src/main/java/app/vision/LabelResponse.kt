package app.vision

/**
 * The labels the detectLabels cloud function finds on an image, as NewPostViewModel.parseLabels
 * reads them back through Gson: each label's name becomes a tag, its categories' names the post's
 * categories.
 */
data class LabelResponse(val labels: List<Label> = emptyList())

/** One detected label and the categories it belongs to. */
data class Label(val name: String = "", val categories: List<Category> = emptyList())

/** A category of a label. */
data class Category(val name: String = "")

package app.vision

/** The detectLabels function's argument: the photo as Base64 JPEG text. */
data class LabelRequest(val image: String)

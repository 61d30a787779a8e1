package app.viewmodels

import com.google.firebase.functions.HttpsCallableResult

/**
 * The name CreateAndSavePostCoroutine gives CreatePostCallback: given the second image's labels,
 * builds the post from both label sets and saves it. (CreatePostCallback is a raw Function1 in
 * Java, so it is handed over as a typed function.)
 */
@Suppress("FunctionName")
fun CreatePostCoroutine(
    viewModel: NewPostViewModel,
    firstTags: HttpsCallableResult,
    firstImage: String,
    secondImage: String,
    onDone: () -> Unit,
): (HttpsCallableResult) -> Unit {
    val callback = CreatePostCallback(viewModel, firstTags, firstImage, secondImage, onDone)
    return { tagsSecond -> callback.invoke(tagsSecond) }
}

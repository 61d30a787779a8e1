package app.viewmodels

/**
 * A callback for one string (the save result of a post), written as an object in
 * CreateAndSavePostCoroutine: subclasses give invoke.
 */
abstract class MessageCallback : (String) -> Unit {
    abstract override fun invoke(value: String)
}

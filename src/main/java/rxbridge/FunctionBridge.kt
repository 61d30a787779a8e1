package rxbridge

/** RxJava Function/Consumer over a Kotlin function, picked by id (3 map, 4 next, 5 error). */
typealias FunctionBridge = app.feed.callbacks.TaggedResultAdapter

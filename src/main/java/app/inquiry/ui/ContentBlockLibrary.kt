// Library kind 5 of ContentBlock (Compose foundation: the ScrollState saver's save), kept out of
// the build: it does not compile against the library's public API.
package app.inquiry.ui

private fun ContentBlock.libraryKinds(first: Any?, second: Any?): Any? {
        // Only kind 5 does work. Its result comes from the second argument alone.
        return when (this.kind) {
            5 -> {
                // The first argument is only cast, and the cast also accepts null.
                first as p1.b_2?
                (second as z.e1_2).a.i()
            }
            else -> Unit
        }
}

/*
 * Builds an AutoCloseable from a lambda, and adds a use extension that runs a block and then
 * closes the receiver even when the block throws. A null receiver is not closed.
 */
package util.closeables

@SinceKotlin("2.0")
@Suppress("NOTHING_TO_INLINE")
inline fun AutoCloseable(crossinline closeAction: () -> Unit): AutoCloseable = object : AutoCloseable {
    override fun close() {
        closeAction.invoke()
    }
}

// Closes the resource; if the block already failed, a failure while closing is attached as suppressed.
@SinceKotlin("1.2")
@PublishedApi
internal fun closeWithCause(closeable: AutoCloseable?, cause: Throwable?) {
    if (closeable != null) {
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

@SinceKotlin("1.2")
inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        // This runs on return too. If the block threw, that exception is rethrown and a failure in
        // close is added to it as suppressed. Otherwise a failure in close is thrown on its own.
        closeWithCause(this, exception)
    }
}

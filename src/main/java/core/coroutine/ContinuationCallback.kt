package core.coroutine

import dn.g_2
import v7.m_2

class ContinuationCallback(
    @JvmField val continuation: g_2<Any?>,
    @JvmField val mode: Int,
) : m_2 {
    // Mode 0 resumes with the delivered value, any other mode resumes with the delivered error.
    override fun onResult(any: Any?) {
        if (mode != 0) {
            val throwable = any as Throwable?
            if (continuation.w()) {
                return
            }
            // A null error in this branch throws NullPointerException instead of resuming.
            continuation.resumeWith(Result.failure(throwable!!))
        } else {
            if (continuation.w()) {
                return
            }
            continuation.resumeWith(Result.success(any))
        }
    }
}

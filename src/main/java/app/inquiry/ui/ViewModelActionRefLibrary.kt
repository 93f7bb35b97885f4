// Library cases 5 and 6 of ViewModelActionRef (bound references into Compose foundation internals:
// a tracker's observers under its lock, a focusable node's focus change cancelling its key presses),
// kept out of the build: they do not compile against the library's public API.
package app.inquiry.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun ViewModelActionRef.libraryCases(p0: Any?): Any? {
        // Only cases 5 and 6 do anything, and every case returns Unit.
        when (caseIndex) {
            5 -> {
                val tracker = receiver as y5.g_2
                val lock = tracker.d
                lock.lock()
                // The values are copied under the lock so the list can be walked after the lock is
                // released.
                val observers = try {
                    tracker.c.values.toList()
                } finally {
                    lock.unlock()
                }
                val iterator = observers.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as y5.m_2
                    throw NullPointerException()
                }
            }

            6 -> {
                // Case 6 receives the new focus state. Gaining focus only calls K0. Losing focus
                // first cancels the tracked presses (when z_3 is set), then clears the map, then
                // calls L0.
                val focused = p0 as Boolean
                val node = receiver as z.g_2
                val keyPresses = node.M
                if (focused) {
                    node.K0()
                } else {
                    if (node.z_3 != null) {
                        // Walk every occupied slot of the key-press map and cancel its press
                        val values = keyPresses.c
                        val metadata = keyPresses.a
                        // Each metadata Long packs eight one-byte slots, and lastIndex is the last
                        // group that gets scanned. The test below skips a whole group when every
                        // byte has its top bit set and its low bit clear.
                        val lastIndex = metadata.size - 2
                        // A metadata array of fewer than two Longs makes lastIndex negative, so no
                        // group is scanned.
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // A group whose eight bytes are all 0x80 gives back the mask
                                // unchanged and is skipped. A group with any byte below 128 has
                                // that byte's top bit clear, fails the test and is scanned.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // This gives 8 for every group before lastIndex and 7 for the
                                    // group at lastIndex. With lastIndex = 1, group 0 scans 8
                                    // slots and group 1 scans 7. The shorter count then ends the
                                    // loop.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L) {
                                            // A slot byte below 128 is occupied. Group i, byte j
                                            // maps to values[i * 8 + j]; for example, i = 1 and j
                                            // = 2 gives values[10].
                                            val press = values[(i shl 3) + j] as d0.k_2
                                            @Suppress("UNCHECKED_CAST")
                                            val cancelPress = z.e_2(node, press, null, 0) as suspend CoroutineScope.() -> Unit
                                            // Each cancel is launched as its own coroutine, and
                                            // the loop goes on without waiting for it.
                                            node.o0().launch(block = cancelPress)
                                        }
                                        // Shifting by 8 moves the next byte into the low position,
                                        // so the 0xff mask always reads byte j.
                                        slot = slot shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                // The loop ends after group lastIndex whether or not the test
                                // above skipped that group.
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                    // This runs whether or not z_3 is null, after any cancels have been launched.
                    keyPresses.a()
                    node.L0()
                }
            }
        }
        return Unit
}

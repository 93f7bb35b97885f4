/*
 * Holds the chat's sound state: a SoundPool with the send and receive sample ids. A listener sets
 * ready once any sample has loaded.
 */
package app.core2

import android.media.SoundPool

/** The chat's send and receive sounds: their pool, sample ids, and whether they have loaded. */
class SoundPlayer {
    var pool: SoundPool? = null
    var sendId = 0
    var receiveId = 0
    var ready = false
}

/** Marks [player] ready once a sample has loaded without error. */
class SoundLoadListener(private val player: SoundPlayer) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        // Status 0 is SoundPool's success code. One successful load sets ready, even if the other
        // sample fails.
        if (status == 0) player.ready = true
    }
}

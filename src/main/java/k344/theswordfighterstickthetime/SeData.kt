/*
 * Wraps one MediaPlayer created from a sound effect's raw resource, with start, pause and one
 * volume set on both channels.
 */
package k344.theswordfighterstickthetime

import android.media.MediaPlayer

data class SeData (val A: MainActivity, val se: SeEnum) {
    private val mediaPlayer = MediaPlayer.create (A, se.rawId)

    fun start () {
        mediaPlayer.start ()
    }

    fun pause () {
        mediaPlayer.pause ()
    }

    fun volume (volume: Float) {
        mediaPlayer.setVolume (volume, volume)
    }
}

package k344.theswordfighterstickthetime

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the game in its host for -Dseconds (30 by default), tapping the views named in
 * -Dtaps one a second, then pauses it (which saves), keeps the save for the next run and writes a
 * PNG of the screen. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameStart {
    private val folder = File("target/game")
    private val save = File(folder, "save.xml")

    @Test
    fun run() {
        folder.mkdirs()
        if (save.exists()) save.copyTo(GameHost.saveFile().apply { parentFile!!.mkdirs() }, true)
        val controller = GameHost.start()
        val activity = controller.get()
        val taps = System.getProperty("taps", "").split(" ").filter { it.isNotEmpty() }
        val seconds = System.getProperty("seconds", "30").toInt()
        for (second in 0 until maxOf(seconds, taps.size)) {
            if (second < taps.size) GameHost.tap(activity, taps[second])
            GameHost.run(1000)
            if (second % 5 == 0) report(activity)
        }
        report(activity)
        controller.pause()
        GameHost.saveFile().copyTo(save, true)
        val root = activity.findViewById<android.view.View>(android.R.id.content).rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(folder, "screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${png.absolutePath}")
        controller.stop().destroy()
    }

    private fun report(activity: MainActivity) {
        val data = activity.data
        println("window ${data.selectWindow} money ${data.money} jems ${data.jem} " +
                "dungeon ${data.dungeon.dungeon} floor ${data.floor} " +
                data.friendList.joinToString(" ") { "[${it.originalName} lv ${it.lvNow} hp ${it.hpNow}/${it.hpMax()}]" })
    }
}

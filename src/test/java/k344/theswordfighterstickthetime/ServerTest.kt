/*
 * Each test runs a real game from GameHost and checks its screens through taps, the state in
 * a.data and the views those screens fill. Most tests begin at home(), which stops the battle
 * unless asked not to, marks the tutorial complete and taps past the title. Results that arrive
 * from the server are polled with waitFor, which advances game time in 100 ms steps until a
 * condition holds or a deadline passes. The server address comes from the game.server.url system
 * property. One test points it at a closed port and restores it in a finally block so the other
 * tests keep the working server.
 */
package k344.theswordfighterstickthetime

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.net.URLDecoder
import java.time.Duration

/**
 * News, ranking, settings, history, saving and the ads banner, driven through MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class ServerTest {

    /** A new game past its tutorial, tapped from the title to Home. */
    private fun home(battle: Boolean = false): MainActivity {
        // The handle from start() is used here only for its activity; the pause test keeps the
        // handle so it can also call pause() on it.
        val a = GameHost.start().get()
        // Only the ad test passes battle = true, because it needs the running ticks to count
        // noAdTime down.
        if (!battle) GameHost.stopBattle(a)
        // Set before the title tap, so the assertion below expects that tap to land on HomeSelect.
        a.tutorial.tutorial = TutorialEnum.Complete
        GameHost.tap(a, "title")
        assertEquals(WindowEnum.HomeSelect, a.data.selectWindow)
        return a
    }

    private fun waitFor(seconds: Int = 5, done: () -> Boolean) {
        // Wall-clock deadline in milliseconds: with the default of 5 seconds, that is now + 5000.
        val end = System.currentTimeMillis() + seconds * 1000
        // Between checks the game advances 100 ms, so work that is still pending gets game time to
        // finish; the loop stops early once done() is true.
        while (!done() && System.currentTimeMillis() < end) GameHost.run(100)
        // The condition is checked once more after the loop, so if it is still false at the
        // deadline the test fails instead of passing silently.
        assertTrue(done())
    }

    /**
     * When inner is given, the string is read from that child, such as the frame1TxtTxt1 text
     * inside a framed view.
     */
    private fun text(a: MainActivity, id: Int, inner: Int? = null): String =
        ViewQ(a).view(id).apply { if (inner != null) view(inner) }.string()

    /**
     * The !! makes a row that lacks the id fail the test with a NullPointerException.
     */
    private fun rowText(row: View, id: Int): String = (row.findViewById<TextView>(id))!!.text.toString()

    /**
     * Runs the Robolectric main-looper tasks that fall due within the given number of
     * milliseconds.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun newsListShowsServerNewsAndOpensDetail() {
        val a = home()
        GameHost.tap(a, "homeSelectToNewsIcon")
        assertEquals(WindowEnum.NewsList, a.data.selectWindow)
        val news = JSONArray(File("stubs/news.json").readText())
        // The list fills only once the server answers, so the test waits until its size equals the
        // number of entries in the stub file.
        waitFor { a.data.newsList.size == news.length() }
        GameHost.run(600)
        val titles = (0 until news.length()).map { news.getJSONObject(it).getString("title") }
        // Row titles must match the stub file's titles one for one and in the same order.
        assertEquals(titles, a.data.newsList.map { rowText(it.listView!!, R.id.frame1TxtTxt1) })
        // The row index in the tap name counts from 1: "newsList:2" opens the detail of titles[1].
        GameHost.tap(a, "newsList:2")
        assertEquals(WindowEnum.NewsDetail, a.data.selectWindow)
        assertEquals(titles[1], text(a, R.id.newsDetailTitle, R.id.frame1TxtTxt1))
        assertEquals(news.getJSONObject(1).getString("contents"), text(a, R.id.newsDetailContents, R.id.frame1TxtTxt1))
        assertFalse(a.data.connectionError)
    }

    /** Registers a rival straight at the server: far ahead in force and kills, behind in money and damage. */
    private fun postRival() {
        // Makes sure the test server is running before the test posts to it directly.
        GameHost.startServer()
        val con = URL(System.getProperty("game.server.url") + "updateRanking").openConnection() as HttpURLConnection
        con.requestMethod = "POST"
        con.doOutput = true
        con.outputStream.use { it.write("""{"session":"","force":1000000,"money":0,"damage":0,"kill":1000000}""".toByteArray()) }
        // Reading the response forces the request to complete before the game starts and fetches
        // the ranking.
        con.inputStream.use { it.readBytes() }
    }

    @Test
    fun rankingPostsTotalsListsUsersInOrderAndKeepsTheUserId() {
        // The rival is posted first, so the list the game fetches already holds another user to
        // rank against.
        postRival()
        val a = home()
        // A single friend gives the player a known force, which is compared with friend.force()
        // below.
        val friend = FriendData(FriendEnum.Still)
        a.data.friendList.add(friend)
        a.data.totalMoney = 5000
        a.data.maxDamage = 321
        a.data.enemyList[0].killNum = 7
        GameHost.tap(a, "homeSelectToRankingIcon")
        assertEquals(WindowEnum.RankingSelect, a.data.selectWindow)
        // userId is empty until the server answers, and the wait also needs the player's own row
        // in the fetched list.
        waitFor { a.data.userId != "" && a.data.rankingList.any { it.userId == a.data.userId } }
        GameHost.run(200)
        val me = a.data.rankingList.single { it.userId == a.data.userId }
        // Shows which value is posted: totalMoney 5000 for money, maxDamage 321 for damage, and
        // the first enemy's killNum 7 for kill.
        assertEquals(listOf(friend.force().toLong(), 5000L, 321L, 7L), listOf(me.force.toLong(), me.money, me.damage.toLong(), me.kill.toLong()))
        val place = a.getString(R.string.place)
        // Each ranking button is paired with the field its list should be sorted by.
        val lists = listOf<Pair<String, (RankingData) -> Long>>(
            "rankingSelectForce" to { r -> r.force.toLong() }, "rankingSelectMoney" to { r -> r.money },
            "rankingSelectDamage" to { r -> r.damage.toLong() }, "rankingSelectKill" to { r -> r.kill.toLong() })
        for ((button, value) in lists) {
            GameHost.tap(a, button)
            // Rows are put in order by the place number in their text: for example "3" + place
            // becomes 3. This way the test reads the rank shown on screen rather than the order of
            // the list.
            val rows = a.data.rankingList.sortedBy { rowText(it.listView!!, R.id.frame1Img2TxtTxt1).removeSuffix(place).toInt() }
            // Places must run 1..n with no gaps and no repeats.
            assertEquals((1..rows.size).map { "$it$place" }, rows.map { rowText(it.listView!!, R.id.frame1Img2TxtTxt1) })
            // Values must not rise going down the places; equal values may sit next to each other.
            assertEquals(rows.map(value).sortedDescending(), rows.map(value))
            // The marker image must be visible on the player's own row and on no other row.
            rows.forEach { assertEquals(it === me, it.listView!!.findViewById<View>(R.id.frame1Img2TxtImg1)!!.visibility == View.VISIBLE) }
            // The second text line must end with the player's own value for the list being shown.
            assertTrue(rowText(me.listView!!, R.id.frame1Img2TxtTxt2).endsWith(value(me).toString()))
            GameHost.tap(a, "back")
            assertEquals(WindowEnum.RankingSelect, a.data.selectWindow)
        }
        // A second visit posts with the saved session: the same user, updated in place.
        GameHost.tap(a, "back")
        // Kept so the test can show that the second post reuses this id.
        val userId = a.data.userId
        a.data.totalMoney = 9000
        GameHost.tap(a, "homeSelectToRankingIcon")
        // The wait is on the row object from the first fetch. A replaced row would never reach
        // 9000, so the wait would time out.
        waitFor { me.money == 9000L }
        assertEquals(userId, a.data.userId)
        // Exactly one row has this id, so the repeat post did not add a duplicate user.
        assertEquals(1, a.data.rankingList.count { it.userId == userId })
    }

    @Test
    fun serverDownShowsErrorToastAndSetsConnectionError() {
        GameHost.startServer()
        val url = System.getProperty("game.server.url")
        // Binding port 0 picks a free port. Closing the socket at once leaves nothing listening
        // there, so connections to it are refused.
        val deadPort = ServerSocket(0).use { it.localPort }
        System.setProperty("game.server.url", "http://127.0.0.1:$deadPort/")
        // finally puts the real address back even if home() throws, so the later tests are not
        // left pointing at the dead port.
        val a = try { home() } finally { System.setProperty("game.server.url", url) }
        val error = a.getString(R.string.serverError)
        for (icon in listOf("homeSelectToNewsIcon", "homeSelectToRankingIcon")) {
            // The toast record and the flag are both cleared before each icon, so the second icon
            // cannot pass on what the first one left behind.
            ShadowToast.reset()
            a.data.connectionError = false
            GameHost.tap(a, icon)
            waitFor { a.data.connectionError && ShadowToast.showedToast(error) }
            GameHost.tap(a, "back")
        }
        // A failed fetch must leave both lists empty.
        assertTrue(a.data.newsList.isEmpty() && a.data.rankingList.isEmpty())
    }

    @Test
    fun settingsKeepVolumesWithinBoundsAndSwitchToastsOff() {
        val a = home()
        GameHost.tap(a, "homeSelectToSettingIcon")
        assertEquals(WindowEnum.SettingSelect, a.data.selectWindow)
        val s = a.sound
        val kinds = listOf(
            listOf(R.id.settingSelectBgmPlus, R.id.settingSelectBgmMinus, R.id.settingSelectBgmVolume) to { s.bgmVolume },
            listOf(R.id.settingSelectSePlus, R.id.settingSelectSeMinus, R.id.settingSelectSeVolume) to { s.seVolume })
        for ((ids, volume) in kinds) {
            val (plus, minus, shown) = ids
            // Clicking more times than the range holds checks that the volume stops at volumeMax
            // and goes no higher.
            repeat(s.volumeMax + 1) { a.findViewById<View>(plus).performClick() }
            assertEquals(s.volumeMax, volume())
            assertEquals("${s.volumeMax}", text(a, shown, R.id.frame1TxtTxt1))
            // At the top the plus button hides, so it cannot be pressed again.
            assertEquals(View.INVISIBLE, a.findViewById<View>(plus).visibility)
            repeat(s.volumeMax + 1) { a.findViewById<View>(minus).performClick() }
            assertEquals(s.volumeMin, volume())
            assertEquals("${s.volumeMin}", text(a, shown, R.id.frame1TxtTxt1))
            assertEquals(View.INVISIBLE, a.findViewById<View>(minus).visibility)
            // Once the volume leaves the top, the plus button shows again.
            assertEquals(View.VISIBLE, a.findViewById<View>(plus).visibility)
        }
        val prefs = a.getSharedPreferences(DataId.TheSwordFightersTickTheTime.name, Context.MODE_PRIVATE)
        // SE was changed last and ended at volumeMin, so that value must be in the saved
        // preferences; the -1 default would show a missing key.
        assertEquals(s.volumeMin, prefs.getInt(SoundDataId.SeVolume.name, -1))
        // The first tap turns toasts off (toastSwitch false) and the second turns them back on.
        for (on in listOf(false, true)) {
            GameHost.tap(a, "settingSelectToastStatus")
            assertEquals(on, a.toast.toastSwitch)
            assertEquals(a.getString(if (on) R.string.on else R.string.off), text(a, R.id.settingSelectToastStatus, R.id.frame1TxtTxt1))
            a.toast.addToast("probe $on")
            // 2100 ms is more than the toast loop's 2 s interval, so any toast in the queue has
            // had a turn to show.
            idle(2100)
            assertEquals(on, ShadowToast.showedToast("probe $on"))
        }
    }

    @Test
    fun historyShowsTotalsReceiptsAndStartsViewIntents() {
        val a = home()
        a.data.money = 1234
        a.data.totalMoney = 5678
        a.data.maxDamage = 99
        a.data.enemyList[0].killNum = 3
        // 7200 seconds of stay time is shown as a play time of "2", that is, in hours.
        a.data.dungeon.stayTime = 7200
        // assignment = true is what the receipt row below shows as processed.
        a.billing.receiptList.add(ReceiptData("token", "GPA.1").apply { assignment = true })
        GameHost.tap(a, "mainTop")
        assertEquals(WindowEnum.HistoryDetail, a.data.selectWindow)
        // Money shows money (1234), while total money shows totalMoney (5678).
        assertEquals(listOf("2", "1234", "3", "99", "5678"), listOf(R.id.historyDetailPlayTime, R.id.historyDetailMoney,
            R.id.historyDetailKillNum, R.id.historyDetailMaxDamage, R.id.historyDetailTotalMoney).map { text(a, it) })
        GameHost.tap(a, "historyDetailReceipt")
        assertEquals(WindowEnum.ReceiptList, a.data.selectWindow)
        val row = a.billing.receiptList[0].listView!!
        assertEquals(listOf("GPA.1", a.getString(R.string.processed)), listOf(rowText(row, R.id.frame2TxtTxt1), rowText(row, R.id.frame2TxtTxt2)))
        GameHost.tap(a, "back")
        assertEquals(WindowEnum.HistoryDetail, a.data.selectWindow)
        // The shadow records the activities that were started; nextStartedActivity returns them
        // one at a time in the order they started.
        val started = shadowOf(a)
        for ((button, url) in listOf("historyDetailOfficial" to R.string.officialUrl, "historyDetailGuide" to R.string.guideUrl,
                "historyDetailprivacyPolicy" to R.string.privacyPolicyUrl, "historyDetailCreaterTwitter" to R.string.createrTwitterUrl)) {
            GameHost.tap(a, button)
            val intent = started.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(a.getString(url)), intent.data)
        }
        GameHost.tap(a, "historyDetailTwitter")
        val share = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, share.action)
        // Formatting twitterUrl with an empty argument gives its fixed prefix; the rest of the
        // share URL is the encoded message.
        val prefix = a.getString(R.string.twitterUrl, "")
        assertTrue(share.dataString!!.startsWith(prefix))
        // The decoded message splits on the app's newLine string into lines made of a label, the
        // colon string and a value.
        val lines = URLDecoder.decode(share.dataString!!.removePrefix(prefix), "UTF-8").split(a.getString(R.string.newLine))
        val colon = a.getString(R.string.colon)
        assertTrue(lines.contains(a.getString(R.string.killNum) + colon + 3))
        assertTrue(lines.contains(a.getString(R.string.maxDamage) + colon + 99))
        // The shared total-money line carries money (1234), not totalMoney (5678), followed by the
        // g string.
        assertTrue(lines.contains(a.getString(R.string.totalMoney) + colon + 1234 + a.getString(R.string.g)))
    }

    @Test
    fun pauseSavesAndNextStartLoadsAndCreditsTimeAwayOnce() {
        // The handle is kept so that pause() can be called on this first game.
        val first = GameHost.start()
        val a = first.get()
        GameHost.stopBattle(a)
        GameHost.tap(a, "title")
        // Hiring from the scout screen gives the one friend that the save must keep.
        GameHost.tap(a, "hireSelectWomen")
        GameHost.tap(a, "scoutDetailYes")
        assertEquals(1, a.data.friendList.size)
        a.data.money = 777
        a.tutorial.tutorial = TutorialEnum.Complete
        a.data.dungeon.stayTime = 3600
        a.data.enemyList[0].killNum = 100
        // 100 seconds of no-ad time is less than the 360 s spent away, and after the restart it is
        // found at 0.
        a.data.noAdTime = 100
        first.pause()
        val prefs = a.getSharedPreferences(DataId.TheSwordFightersTickTheTime.name, Context.MODE_PRIVATE)
        // Pausing saves the game and sets the leaving flag that the next start reads.
        assertTrue(prefs.getBoolean(DataId.LeavingFlg.name, false))
        // Six minutes away: a tenth of the play time so far.
        prefs.edit().putLong(DataId.LastPauseTime.name, prefs.getLong(DataId.LastPauseTime.name, 0) - 360).commit()
        val b = GameHost.start().get()
        GameHost.stopBattle(b)
        val d = b.data
        assertEquals(FriendEnum.Platena, d.friendList.single().friend)
        assertEquals(TutorialEnum.Complete, b.tutorial.tutorial)
        // The 20 s of slack covers the real time that passes between the pause and the restart.
        assertTrue(d.leavingTime in 360..380)
        // Kills scale with time away: 100 kills over 3600 s of play, times 360 s away, gives 10.
        assertEquals(10, d.leavingKillEnemy)
        assertEquals(110, d.enemyList[0].killNum)
        assertTrue(d.leavingMoney > 0)
        // The money is credited exactly once: 777 plus the leaving money.
        assertEquals(777 + d.leavingMoney, d.money)
        assertEquals(3600L + d.leavingTime, d.dungeon.stayTime)
        assertEquals(0L, d.noAdTime)
        // The flag is clear after loading, and the last title tap below does not show the report
        // again.
        assertFalse(d.leavingFlg)
        GameHost.tap(b, "title")
        // After a start with time away, the first title tap opens the leaving report instead of
        // Home.
        assertEquals(WindowEnum.LeavingDetailLeaving, d.selectWindow)
        assertEquals("10", text(b, R.id.frameLeavingKillEnemy))
        assertEquals("${d.leavingTime}", text(b, R.id.frameLeavingTime))
        GameHost.tap(b, "leavingDetailClose")
        assertEquals(WindowEnum.HomeSelect, d.selectWindow)
        // A second title tap goes straight to Home, so the report is shown only once.
        GameHost.tap(b, "title")
        assertEquals(WindowEnum.HomeSelect, d.selectWindow)
    }

    @Test
    fun adBannerHidesWhileNoAdTimeRunsAndReturnsWhenItEnds() {
        // A new game has no friends, so a tick only counts time and noAdTime down.
        val a = home(battle = true)
        val ad = a.findViewById<View>(R.id.adView)
        assertEquals(View.VISIBLE, ad.visibility)
        // One second of no-ad time hides the banner at the next window change, which the shop tap
        // causes.
        a.data.noAdTime = 1
        GameHost.tap(a, "bottomToShop")
        assertEquals(View.GONE, ad.visibility)
        // Within 3 s the running ticks bring noAdTime down to 0, and the banner must show again.
        waitFor(3) { a.data.noAdTime == 0L && ad.visibility == View.VISIBLE }
        GameHost.stopBattle(a)
    }
}

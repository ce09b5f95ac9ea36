/*
 * Sends the player's ranking figures to the server and merges the reply into shared game data.
 * start() runs on the caller's thread. It totals friend force and enemy kills, reads money, damage
 * and session from activity.data, and stores them as a JSON string before starting the background
 * thread. run() POSTs that string to activity.data.url plus path, then saves the returned user ID
 * and next session. It then adds or updates rankingList entries by userId, clearing
 * connectionError on success; any failure adds a serverError toast and sets connectionError
 * instead.
 */
package k344.theswordfighterstickthetime

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Each instance owns a single Thread, so start() can be used once per instance; a second call
 * throws, because a Java Thread cannot be restarted.
 */
class HttpUpdateRanking(private val activity: MainActivity) : Runnable {
    private val thread = Thread(this)
    private val path = "updateRanking"

    /**
     * Filled by start() before thread.start(), then sent as the request body by run().
     */
    private var outputStr = ""

    fun start() {
        //Postでjsonデータを送信させる
        val json = JSONObject()
        //sessionを接続先に送信
        json.put("session", activity.data.session)
        //自勢力の強さを算出
        var force = 0
        // Example: enemies with killNum 3 and 4 give kill 7; force likewise sums force() over
        // every friend.
        var kill = 0
        //味方全データ取得
        activity.data.friendList.forEach {
            force += it.force()
        }
        //送信用jsonに格納
        json.put("force", force)
        //自所持金を接続先に送信
        json.put("money", activity.data.totalMoney)
        //自与ダメージを接続先に送信
        json.put("damage", activity.data.maxDamage)
        //敵を倒した総数を取得
        activity.data.enemyList.forEach {
            kill += it.killNum
        }
        //送信用jsonに格納
        json.put("kill", kill)
        //送信用jsonデータ生成
        outputStr = json.toString()
        //スレッド開始
        thread.start()
    }

    override fun run() {
        try {
            //送信
            val strUrl = activity.data.url + path
            val url = URL(strUrl)
            val con = url.openConnection() as HttpURLConnection
            // Connect and read each give up after 1000 ms, and the timeout throws into the catch
            // below.
            con.connectTimeout = 1000
            con.readTimeout = 1000
            con.useCaches = false
            con.doOutput = true
            con.doInput = true
            con.requestMethod = "POST"
            con.setRequestProperty("Content-Type", "application/json")
            con.connect()
            val os = con.outputStream
            val ps = PrintStream(os)
            ps.print(outputStr)
            // Closing the stream ends the request body; the response is read only after this.
            ps.close()
            //受信
            val inputStream = con.inputStream
            val input = InputStreamReader(inputStream)
            val buffer = BufferedReader(input)
            //jsonを受信する
            val receiveData = buffer.use { it.readLine() }
            val recvJson = JSONObject(receiveData)
            //userIdを保存
            activity.data.userId = recvJson.getString("yourUserId")
            //sessionを更新
            activity.data.session = recvJson.getString("nextSession")
            //ランキングデータ変換
            val rankDataStr = recvJson.getString("rankingDataList")
            // The list field is fetched as a string and then parsed again as a JSON array.
            val rankData = JSONArray(rankDataStr)
            //データが存在すれば格納
            if (rankData.length() > 0) {
                for (i in 0..rankData.length() - 1) {
                    val userId = rankData.getJSONObject(i).getString("userId")
                    val recvForce = rankData.getJSONObject(i).getInt("force")
                    val recvMoney = rankData.getJSONObject(i).getLong("money")
                    val recvDamage = rankData.getJSONObject(i).getInt("damage")
                    val recvKill = rankData.getJSONObject(i).getInt("kill")
                    // Entries are matched by userId; users missing from the reply stay in
                    // rankingList unchanged.
                    val rankingData = activity.data.rankingList.firstOrNull { it.userId == userId }
                    //初回登録か
                    if (rankingData == null) {
                        //ユーザーIDが登録されていないので新規登録
                        activity.data.rankingList.add(RankingData(userId, recvForce, recvMoney, recvDamage, recvKill))
                    } else {
                        //登録済みなので更新
                        rankingData.force = recvForce
                        rankingData.money = recvMoney
                        rankingData.damage = recvDamage
                        rankingData.kill = recvKill
                    }
                }
            }
            //接続エラーフラグオフ
            activity.data.connectionError = false
        } catch (e: Exception) {
            // userId and session may already be updated when a later key, such as rankingDataList,
            // was the one that failed.
            Log.e("exception:", e.toString())
            //サーバーエラー通知
            activity.toast.addToast(activity.getString(R.string.serverError))
            //接続エラーフラグオン
            activity.data.connectionError = true
        }
    }
}

/*
 * Fetches the news list from the server on a background thread and stores it in the activity's
 * data. start first clears the shown news rows and the stored list, then starts the thread. run
 * then sends a GET to the base url plus "getNews" and reads one line of JSON. It appends a
 * NewsData for each entry of the "news" array. Any failure logs, queues a toast and sets the error
 * flag. The Thread is created with the instance and can start only once.
 */
package k344.theswordfighterstickthetime

import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

class HttpGetNews(private val A: MainActivity) : Runnable {

    private val path = "getNews"
    private val thread = Thread(this)

    fun start() {
        ViewQ(A).view(R.id.newsList).view(R.id.list1rowCenter).removeAllViews()
        A.data.newsList.clear()
        thread.start()
    }

    override fun run() {
        try {
            val url = URL(A.data.url + path)
            val conn = url.openConnection() as HttpURLConnection
            // Both timeouts are one second, so a slow reply ends in the catch block.
            conn.connectTimeout = 1000
            conn.readTimeout = 1000
            conn.useCaches = false
            conn.doOutput = false
            conn.doInput = true
            conn.requestMethod = "GET"
            conn.setRequestProperty("Content-Type", "application/json")
            conn.connect()
            val con = conn.inputStream
            val reader: Reader = InputStreamReader(con)
            // Only the first line is read, so the whole JSON reply must sit on one line.
            val status = BufferedReader(reader).use { it.readLine() }
            val json = JSONObject(status)
            val data = json.getString("news")
            val jsonArray = JSONArray(data)
            if (jsonArray.length() > 0) {
                for (i in 0..jsonArray.length() - 1) {
                    val date = jsonArray.getJSONObject(i).getString("date")
                    val title = jsonArray.getJSONObject(i).getString("title")
                    val contents = jsonArray.getJSONObject(i).getString("contents")
                    A.data.newsList.add(NewsData(date, title, contents))
                }
            }
            // Cleared only after every entry has parsed; entries added before a failure stay in
            // the list.
            A.data.connectionError = false
        } catch (e: Exception) {
            Log.e("exception:", e.toString())
            A.toast.addToast(A.getString(R.string.serverError))
            A.data.connectionError = true
        }
    }
}

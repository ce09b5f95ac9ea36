/*
 * Holds one material's count, persisted under the material name plus "Num", e.g. "DeadLeavesNum";
 * listView is not saved.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import android.view.View

class MaterialData(val material: MaterialEnum) {
    //個数
    var num: Int = 0
    //セーブ対象ではないリスト
    var listView: View? = null
    //sharedPreferencesからデータロード
    fun loadData(prefs: SharedPreferences) {
        // A missing key keeps the current num, which is 0 for a new object.
        val prefsTag = material.name
        //個数
        num = prefs.getInt(prefsTag + MaterialDataId.Num.name, num)
    }

    //sharedPreferencesにデータセーブ
    fun saveData(editor: SharedPreferences.Editor) {
        val prefsTag = material.name
        //個数
        editor.putInt(prefsTag + MaterialDataId.Num.name, num)
    }
}

/*
 * Holds one dungeon's progress and persists it under keys built from the dungeon's name plus a
 * DungeonDataId suffix. For example, EastRoad with Clear gives EastRoadClear.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import android.view.View

class DungeonData(val dungeon: DungeonEnum) {
    var available = false // 利用可能
    var clear = false // クリア済み
    var stayTime = 0L // 滞在時間
    var reach = 0// 足跡
    var listView: View? = null

    /**
     * Current field values serve as defaults, so missing keys keep whatever the fields hold, which
     * is false and 0 on a fresh object.
     */
    fun loadData(prefs: SharedPreferences) {
        clear = prefs.getBoolean(dungeon.name + DungeonDataId.Clear, clear)
        available = prefs.getBoolean(dungeon.name + DungeonDataId.Available, available)
        stayTime = prefs.getLong(dungeon.name + DungeonDataId.StayTime, stayTime)
        reach = prefs.getInt(dungeon.name + DungeonDataId.Reach, reach)
    }

    fun saveData(editor: SharedPreferences.Editor) {
        editor.putBoolean(dungeon.name + DungeonDataId.Clear, clear)
        editor.putBoolean(dungeon.name + DungeonDataId.Available, available)
        editor.putLong(dungeon.name + DungeonDataId.StayTime, stayTime)
        editor.putInt(dungeon.name + DungeonDataId.Reach, reach)
    }
}

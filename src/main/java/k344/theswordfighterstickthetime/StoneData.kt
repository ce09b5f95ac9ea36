/*
 * Holds one stone's kind, level and sort position and saves them to SharedPreferences under keys
 * made of a StoneDataId name plus an index, with a friend's name in front for friend copies. Stat
 * maxima are the stone's base stats multiplied by its level.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences
import android.view.View

class StoneData(val stone: StoneEnum, var level: Int = 1, var sortId: Int = 0) {

    var listView: View? = null

    fun loadData(p: SharedPreferences, id: Int) {
        // A missing key keeps the current level, so the default of 1 survives a first load; id 3
        // reads the key StoneLevel3.
        level = p.getInt(StoneDataId.StoneLevel.name + id, level)
    }

    fun loadFriendData(p: SharedPreferences, friend: FriendEnum, id: Int) {
        level = p.getInt(friend.name + StoneDataId.StoneLevel.name + id, level)
        sortId = p.getInt(friend.name + StoneDataId.StoneSortId.name + id, sortId)
    }

    fun saveFriendData(e: SharedPreferences.Editor, friend: FriendEnum, id: Int) {
        e.putString(friend.name + StoneDataId.StoneStone.name + id, stone.name)
        e.putInt(friend.name + StoneDataId.StoneLevel.name + id, level)
        e.putInt(friend.name + StoneDataId.StoneSortId.name + id, sortId)
    }

    fun saveData(e: SharedPreferences.Editor, id: Int) {
        e.putString(StoneDataId.StoneStone.name + id, stone.name)
        e.putInt(StoneDataId.StoneLevel.name + id, level)
    }

    fun hpMax(): Int {
        // For example, a level 3 Emerald gives 3 * 4 = 12 HP, and a stone without a stat gives 0
        // for it at any level.
        return level * stone.hp
    }

    fun mpMax(): Int {
        return level * stone.mp
    }

    fun strMax(): Int {
        return level * stone.str
    }

    fun vitMax(): Int {
        return level * stone.vit
    }

    fun agiMax(): Int {
        return level * stone.agi
    }
}

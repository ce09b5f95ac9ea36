/*
 * Dungeon mission, cleared when enough entries in the shared dungeonList report clear. It persists
 * its flags the same way as the other missions, under keys such as Dungeon3MissionClear. If a key
 * is missing, loadData falls back to the flag's current value. getItem credits the jem reward and
 * shows a toast.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences

class MissionDungeonData(private val mission: MissionDungeonEnum, private val A: MainActivity):MissionData(){
    override fun loadData(p:SharedPreferences){
        clear = p.getBoolean("${mission.name}${MissionDataId.MissionClear}",this.clear)
        itemGet = p.getBoolean("${mission.name}${MissionDataId.MissionItemGet}",this.itemGet)
    }
    override fun saveData(e: SharedPreferences.Editor){
        e.putBoolean("${mission.name}${MissionDataId.MissionClear}", this.clear)
        e.putBoolean("${mission.name}${MissionDataId.MissionItemGet}", this.itemGet)
    }
    override fun checkMissionClear():Boolean{
        // Only the number of cleared dungeons counts, not which ones they are, so any three
        // cleared dungeons satisfy Dungeon3.
        val i = A.data.dungeonList.count{
            it.clear
        }
        return i>=mission.clear
    }

    override fun explanationTxt(): String {
        return A.getString(R.string.missionDungeon, "${mission.clear}")
    }
    override fun getItem(){
        A.data.jem += mission.jem
        itemGet = true
        A.toast.addToast(A.getString(R.string.getItem,A.getString(R.string.jem)))
    }
}

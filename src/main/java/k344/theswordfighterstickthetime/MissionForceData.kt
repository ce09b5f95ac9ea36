/*
 * Force mission, cleared when the combined force of every friend in the shared data reaches the
 * enum threshold. Like the other mission kinds, it saves clear and itemGet as booleans under keys
 * made of the constant name and a MissionDataId name. getItem adds the jem reward and shows a
 * toast.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences

class MissionForceData(private val mission: MissionForceEnum, private val A: MainActivity):MissionData(){
    override fun loadData(p:SharedPreferences){
        clear = p.getBoolean("${mission.name}${MissionDataId.MissionClear}",this.clear)
        itemGet = p.getBoolean("${mission.name}${MissionDataId.MissionItemGet}",this.itemGet)
    }
    override fun saveData(e: SharedPreferences.Editor){
        e.putBoolean("${mission.name}${MissionDataId.MissionClear}", this.clear)
        e.putBoolean("${mission.name}${MissionDataId.MissionItemGet}", this.itemGet)
    }
    override fun checkMissionClear():Boolean{
        var i = 0
        // force() is summed over every friend, so Forth2 clears when friends giving 1200 and 800
        // total 2000.
        A.data.friendList.forEach {
            i += it.force()
        }
        // With an empty friendList the sum stays at 0, so none of the thresholds, which start at
        // 1000, can be met.
        return i>=mission.force
    }

    override fun explanationTxt(): String {
        return A.getString(R.string.missionForth, "${mission.force}")
    }
    override fun getItem(){
        A.data.jem += mission.jem
        itemGet = true
        A.toast.addToast(A.getString(R.string.getItem,A.getString(R.string.jem)))
    }
}

/*
 * Kill mission, cleared when the kill counts of all enemy types together reach the threshold. It
 * persists its flags the same way as the other mission kinds, under keys such as
 * Kill2MissionClear. getItem credits the jem reward and shows a toast.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences

class MissionKillData(private val mission: MissionKillEnum, private val A: MainActivity):MissionData(){
    override fun loadData(p:SharedPreferences){
        clear = p.getBoolean("${mission.name}${MissionDataId.MissionClear}",this.clear)
        itemGet = p.getBoolean("${mission.name}${MissionDataId.MissionItemGet}",this.itemGet)
    }
    override fun saveData(e: SharedPreferences.Editor){
        e.putBoolean("${mission.name}${MissionDataId.MissionClear}", this.clear)
        e.putBoolean("${mission.name}${MissionDataId.MissionItemGet}", this.itemGet)
    }
    override fun checkMissionClear():Boolean{
        // Kills are summed across every enemy type, so 60 kills of one enemy and 40 of another
        // satisfy Kill1's 100.
        var i = 0
        A.data.enemyList.forEach {
            i += it.killNum
        }
        return i>=mission.kill
    }

    override fun explanationTxt(): String {
        return A.getString(R.string.missionKill, "${mission.kill}")
    }
    override fun getItem(){
        A.data.jem += mission.jem
        itemGet = true
        A.toast.addToast(A.getString(R.string.getItem,A.getString(R.string.jem)))
    }
}

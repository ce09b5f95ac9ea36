/*
 * Friend mission, judged only by how many friends the shared data holds. Its clear and itemGet
 * flags are stored under keys built from the constant name and a MissionDataId suffix, for example
 * Friend2MissionItemGet. getItem adds the jem reward to the shared data and shows a toast.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences

class MissionFriendData(private val mission: MissionFriendEnum, private val A: MainActivity):MissionData(){
    override fun loadData(p:SharedPreferences){
        clear = p.getBoolean("${mission.name}${MissionDataId.MissionClear}",this.clear)
        itemGet = p.getBoolean("${mission.name}${MissionDataId.MissionItemGet}",this.itemGet)
    }
    override fun saveData(e: SharedPreferences.Editor){
        e.putBoolean("${mission.name}${MissionDataId.MissionClear}", this.clear)
        e.putBoolean("${mission.name}${MissionDataId.MissionItemGet}", this.itemGet)
    }
    override fun checkMissionClear():Boolean{
        // This counts entries rather than their strength, so Friend3 clears as soon as friendList
        // holds three friends.
        return A.data.friendList.size>=mission.num
    }

    override fun explanationTxt(): String {
        return A.getString(R.string.missionFriend, "${mission.num}")
    }
    override fun getItem(){
        A.data.jem += mission.jem
        itemGet = true
        A.toast.addToast(A.getString(R.string.getItem,A.getString(R.string.jem)))
    }
}

package k344.theswordfighterstickthetime

import android.os.Handler
import android.util.Log

/**
 * Runnable that redraws the selected window on the handler's thread and builds the text and badge
 * flags for it. Every badge check below also requires the tutorial to be complete, so no badge
 * shows before that.
 */
class WindowThread(private val mainActivity: MainActivity) : Runnable {
    private lateinit var handler: Handler

    private fun dungeonBottomString(dungeon: DungeonData): String {
        return (mainActivity.getString(R.string.deepestFloor)
                + mainActivity.getString(R.string.colon)
                + mainActivity.data.dungeonMax(dungeon)
                + mainActivity.getString(R.string.f)
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.reachingFloor)
                + mainActivity.getString(R.string.colon)
                + dungeon.reach
                + mainActivity.getString(R.string.f))
    }

    private fun weaponMakeMaterialBottomString(material: MaterialData): String {
        // Every material passed here must have a MakeEnum entry. Otherwise me!! throws, and run
        // turns that into a toast.
        val me: MakeEnum? = MakeEnum.values().firstOrNull { it.material == material.material }
        return (mainActivity.getString(R.string.necessary)
                + mainActivity.getString(R.string.colon)
                + me!!.requiredNum
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.possession)
                + mainActivity.getString(R.string.colon)
                + material.num)
    }

    private fun materialTopString(material: MaterialData): String {
        return (mainActivity.getString(material.material.nameId)
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.possession)
                + material.num)
    }

    private fun itemTopString(item: ItemData): String {
        return (mainActivity.getString(item.item.nameId)
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.possession)
                + mainActivity.getString(R.string.colon)
                + item.num)
    }

    private fun weaponTopString(weapon: WeaponData): String {
        return (mainActivity.getString(weapon.weapon.nameId)
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.potential)
                + mainActivity.getString(R.string.colon)
                + weapon.potential()
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.training)
                + mainActivity.getString(R.string.colon)
                + weapon.expNow())
    }

    private fun weaponBottomString(weapon: WeaponData): String {
        return (mainActivity.getString(R.string.str)
                + mainActivity.getString(R.string.colon)
                + weapon.strMax()
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.vit)
                + mainActivity.getString(R.string.colon)
                + weapon.vitMax()
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.agi)
                + mainActivity.getString(R.string.colon)
                + weapon.agiMax())
    }

    private fun friendTopString(friend: FriendData): String {
        return (mainActivity.getString(R.string.hp)
                + mainActivity.getString(R.string.colon)
                + friend.hpNow
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.mp)
                + mainActivity.getString(R.string.colon)
                + friend.mpNow)
    }

    private fun friendBottomString(friend: FriendData): String {
        return (mainActivity.getString(R.string.str)
                + mainActivity.getString(R.string.colon)
                + friend.strNow
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.vit)
                + mainActivity.getString(R.string.colon)
                + friend.vitNow
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.agi)
                + mainActivity.getString(R.string.colon)
                + friend.agiNow)
    }

    private fun stoneTopString(stone: StoneData): String {
        return (mainActivity.getString(R.string.level)
                + mainActivity.getString(R.string.colon)
                + stone.level
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(stone.stone.nameId))
    }

    private fun stoneBottomString(stone: StoneData): String {
        return (mainActivity.getString(R.string.hp)
                + mainActivity.getString(R.string.colon)
                + stone.hpMax()
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.mp)
                + mainActivity.getString(R.string.colon)
                + stone.mpMax()
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.str)
                + mainActivity.getString(R.string.colon)
                + stone.strMax()
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.vit)
                + mainActivity.getString(R.string.colon)
                + stone.vitMax()
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.agi)
                + mainActivity.getString(R.string.colon)
                + stone.agiMax())
    }

    private fun medicineTopString(medicine: MedicineData): String {
        return (mainActivity.getString(medicine.medicine.nameId)
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.possession)
                + mainActivity.getString(R.string.colon)
                + medicine.num)
    }

    private fun skillTopString(skill: SkillData): String {
        return (mainActivity.getString(skill.skill.nameId)
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(R.string.useMp)
                + mainActivity.getString(R.string.colon)
                + skill.skill.mp
                + mainActivity.getString(R.string.space)
                + mainActivity.getString(UseBooleanEnum.values().firstOrNull { it.use == skill.use }!!.nameId))
    }

    private fun homeSelectScoutBatch(): Boolean {
        // The matching entry is chosen by the current number of friends. When no entry has that
        // friendNum, there is no scout badge.
        val se: ScoutEnum? = ScoutEnum.values().firstOrNull { it.friendNum == mainActivity.data.friendList.size }
        return if (se != null) {
            (mainActivity.data.dungeonList.count { it.clear } >= se.clearDungeon
                    && mainActivity.tutorial.complete())
        } else {
            false
        }
    }

    private fun homeSelectLotteryBatch(): Boolean {
        // Short-circuits: when the daily check passes, the money comparison is not evaluated.
        return lotterySelectDailyBatch() || lotterySelectMoneyBatch()
    }

    private fun lotterySelectDailyBatch(): Boolean {
        return (mainActivity.data.dailyLotteryCheck(1)
                && mainActivity.tutorial.complete())
    }

    private fun lotterySelectMoneyBatch(): Boolean {
        return (mainActivity.data.money >= mainActivity.data.getLotteryMoney()
                && mainActivity.tutorial.complete())
    }

    private fun bottomHomeBatch(): Boolean {
        return homeSelectMissionBatch() || homeSelectLotteryBatch() || homeSelectScoutBatch()
    }

    private fun homeSelectMissionBatch(): Boolean {
        return mainActivity.data.missionList.any { missionListBatch(it) }
    }

    private fun missionListBatch(mission: MissionData): Boolean {
        // A mission counts only while it is cleared and its item has not been taken yet.
        return mission.clear && !mission.itemGet && mainActivity.tutorial.complete()
    }

    private fun bottomStorageBatch(): Boolean {
        return storageSelectItemBatch()
    }

    private fun storageSelectItemBatch(): Boolean {
        return mainActivity.data.itemList.any { itemListStorageBatch(it) }
    }

    private fun itemListStorageBatch(item: ItemData): Boolean {
        return item.num > 0 && mainActivity.tutorial.complete()
    }

    private fun bottomShopBatch(): Boolean {
        return shopSelectWeaponMakeBatch() || shopSelectStoneMixBatch()
    }

    private fun shopSelectStoneMixBatch(): Boolean {
        return mainActivity.data.stoneList.any { stoneListMixBatch(it) }
    }

    private fun stoneListMixBatch(stone: StoneData): Boolean {
        return (mainActivity.data.stoneList
                .any {
                    // A stone cannot pair with itself. Mixing needs at least two stones in
                    // stoneList with the same level and the same stone.
                    it != stone
                            && it.level == stone.level
                            && it.stone == stone.stone
                }
                && mainActivity.tutorial.complete())
    }

    private fun shopSelectWeaponMakeBatch(): Boolean {
        return mainActivity.data.materialList.any { materialListMakeBatch(it) }
    }

    private fun materialListMakeBatch(material: MaterialData): Boolean {
        // Same rule as weaponMakeMaterialBottomString: a material with no MakeEnum entry makes the
        // !! throw.
        val me = MakeEnum.values().firstOrNull { it.material == material.material }
        return (material.num >= me!!.requiredNum && mainActivity.tutorial.complete())
    }

    private fun bottomDungeonBatch(): Boolean {
        return mainActivity.data.dungeonList.any { dungeonListBatch(it) }
    }

    private fun dungeonListBatch(dungeon: DungeonData): Boolean {
        // stayTime must be exactly 0L, so a dungeon with any stay time left shows no badge even if
        // it is available.
        return dungeon.available && dungeon.stayTime == 0L && mainActivity.tutorial.complete()
    }

    private fun bottomFriendBatch(): Boolean {
        return mainActivity.data.friendList.any { friendListBatch(it) }
    }

    private fun friendListBatch(friend: FriendData): Boolean {
        return (friendDetailBonusBatch(friend)
                || friendDetailWeaponBatch(friend)
                || friendDetailStoneBatch(friend)
                || friendDetailMedicineBatch())
    }

    /**
     * This check does not depend on the friend. Any medicine with num > 0 marks every friend, as
     * long as friendList is non-empty.
     */
    private fun friendDetailMedicineBatch(): Boolean {
        return mainActivity.data.medicineList.any { friendDetailMedicineDetailBatch(it) }
    }

    private fun friendDetailMedicineDetailBatch(medicine: MedicineData): Boolean {
        return medicine.num > 0 && mainActivity.tutorial.complete()
    }

    private fun friendDetailStoneBatch(friend: FriendData): Boolean {
        return friend.stone.any { friendDetailStoneDetailBatch(it) }
    }

    private fun friendDetailStoneDetailBatch(stone: StoneData): Boolean {
        return stoneDetailUpgradeBatch(stone) || stoneDetailChangeBatch(stone)
    }

    private fun stoneDetailUpgradeBatch(stone: StoneData): Boolean {
        return mainActivity.data.stoneList.any { stoneListUpgradedBatch(stone, it) }
    }

    private fun stoneDetailChangeBatch(stone: StoneData): Boolean {
        return mainActivity.data.stoneList.any { stoneListChangeBatch(stone, it) }
    }

    /**
     * Unlike stoneListMixBatch, nothing here excludes the friend's own stone. A target with the
     * same level and the same stone is enough.
     */
    private fun stoneListUpgradedBatch(source: StoneData, target: StoneData): Boolean {
        return source.level == target.level && source.stone == target.stone && mainActivity.tutorial.complete()
    }

    private fun stoneListChangeBatch(source: StoneData, target: StoneData): Boolean {
        // The target must be strictly higher in level. A stone of equal level is handled by
        // stoneListUpgradedBatch instead.
        return target.level > source.level && source.stone == target.stone && mainActivity.tutorial.complete()
    }

    private fun friendDetailWeaponBatch(friend: FriendData): Boolean {
        return friend.weapon.any { friendDetailWeaponDetailBatch(it) }
    }

    private fun friendDetailWeaponDetailBatch(weapon: WeaponData): Boolean {
        return weaponDetailChangeBatch(weapon) || weaponDetailMixBatch(weapon)
    }

    private fun weaponDetailMixBatch(weapon: WeaponData): Boolean {
        return mainActivity.data.weaponList.any { weaponListMixBatch(weapon, it) }
    }

    private fun weaponDetailChangeBatch(weapon: WeaponData): Boolean {
        return mainActivity.data.weaponList.any { weaponListChangeBatch(weapon, it) }
    }

    private fun weaponListMixBatch(source: WeaponData, target: WeaponData): Boolean {
        return target.potential() <= source.potential() && mainActivity.tutorial.complete()
    }

    /**
     * Together with weaponListMixBatch this covers every pair, since the potential is either
     * higher or not. So a friend's weapon triggers the badge whenever weaponList is non-empty and
     * the tutorial is complete.
     */
    private fun weaponListChangeBatch(source: WeaponData, target: WeaponData): Boolean {
        return target.potential() > source.potential() && mainActivity.tutorial.complete()
    }

    private fun friendDetailBonusBatch(friend: FriendData): Boolean {
        // The bonus badge shows while lvNow is above bonusNow(). When the two are equal, there is
        // no badge.
        return friend.lvNow > friend.bonusNow() && mainActivity.tutorial.complete()
    }

    // Refreshes the selected window and reschedules itself every 500 ms
    override fun run() {
        // Any exception is caught so that the handler.postDelayed line below still runs. If an
        // error escaped, the refresh loop would stop for good. Instead it is logged and shown as a
        // toast, and the next tick is scheduled as usual.
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            updateWindow(mainActivity.data.selectWindow)
        } catch (e: Exception) {
            Log.e("error", e.toString())
            mainActivity.toast.addToast(e.toString())
        }
        // Each run posts the next one, so the 500 ms is counted from the end of this run. Only one
        // tick is pending per chain.
        handler.postDelayed(this, 500L)
    }

    fun start() {
        // The first refresh happens as soon as the handler gets to it. Calling start again without
        // pause begins a second chain, so the window would then refresh twice per 500 ms.
        handler.post(this)
    }

    fun pause() {
        // removeCallbacks drops every pending post of this runnable, so one pause stops all chains
        // started by start.
        handler.removeCallbacks(this)
    }
}

package k344.theswordfighterstickthetime

// This file holds part 7 of 8 of the WindowThread class. It covers the screen
// updaters for the home, stone, weapon and public layouts, plus the helpers that
// build the dungeon and lottery text. The other parts of the class supply the
// members listed below, which this part calls:
//   private fun weaponMakeMaterialBottomString(material: MaterialData): String
//   private fun weaponTopString(weapon: WeaponData): String
//   private fun weaponBottomString(weapon: WeaponData): String
//   private fun stoneTopString(stone: StoneData): String
//   private fun stoneBottomString(stone: StoneData): String
//   private fun homeSelectScoutBatch(): Boolean
//   private fun homeSelectLotteryBatch(): Boolean
//   private fun bottomHomeBatch(): Boolean
//   private fun homeSelectMissionBatch(): Boolean
//   private fun bottomStorageBatch(): Boolean
//   private fun bottomShopBatch(): Boolean
//   private fun bottomDungeonBatch(): Boolean
//   private fun bottomFriendBatch(): Boolean
class WindowThread(private val mainActivity: MainActivity) : Runnable {

    private fun homeSelect() {
        val size = mainActivity.data.friendList.size
        ViewQ(mainActivity).view(R.id.homeSelectToSettingIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_setting)
        ViewQ(mainActivity).view(R.id.homeSelectToNewsIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_news)
        ViewQ(mainActivity).view(R.id.homeSelectToScoutIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_scout)
        ViewQ(mainActivity).view(R.id.homeSelectToScout).view(R.id.frame1ImgBt).exist(homeSelectScoutBatch())
        // The scout entry is hidden once five friends are held, which matches the five friend
        // slots below.
        ViewQ(mainActivity).view(R.id.homeSelectToScout).exist(size < 5)
        ViewQ(mainActivity).view(R.id.homeSelectToMissionIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_mission)
        ViewQ(mainActivity).view(R.id.homeSelectToMissionIcon).view(R.id.frame1ImgBt).exist(homeSelectMissionBatch())
        ViewQ(mainActivity).view(R.id.homeSelectToLotteryIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_lottery)
        ViewQ(mainActivity).view(R.id.homeSelectToLotteryIcon).view(R.id.frame1ImgBt).exist(homeSelectLotteryBatch())
        ViewQ(mainActivity).view(R.id.homeSelectToRankingIcon).view(R.id.frame1ImgImg1).image(R.drawable.icon_ranking)
        // Each slot is visible only when the list has a friend for it. The images below are
        // guarded the same way, so indexing never runs past the list end.
        ViewQ(mainActivity).view(R.id.homeSelectFriend1).exist(size >= 1)
        ViewQ(mainActivity).view(R.id.homeSelectFriend2).exist(size >= 2)
        ViewQ(mainActivity).view(R.id.homeSelectFriend3).exist(size >= 3)
        ViewQ(mainActivity).view(R.id.homeSelectFriend4).exist(size >= 4)
        ViewQ(mainActivity).view(R.id.homeSelectFriend5).exist(size >= 5)
        // Each size check must stay in step with the index it reads. Slot n reads friendList[n -
        // 1] only when size >= n.
        if (mainActivity.data.friendList.size >= 1) {
            ViewQ(mainActivity).view(R.id.homeSelectFriend1)
                .image(mainActivity.data.friendList[0].friend.overallId)
        }
        if (mainActivity.data.friendList.size >= 2) {
            ViewQ(mainActivity).view(R.id.homeSelectFriend2)
                .image(mainActivity.data.friendList[1].friend.overallId)
        }
        if (mainActivity.data.friendList.size >= 3) {
            ViewQ(mainActivity).view(R.id.homeSelectFriend3)
                .image(mainActivity.data.friendList[2].friend.overallId)
        }
        if (mainActivity.data.friendList.size >= 4) {
            ViewQ(mainActivity).view(R.id.homeSelectFriend4)
                .image(mainActivity.data.friendList[3].friend.overallId)
        }
        if (mainActivity.data.friendList.size >= 5) {
            ViewQ(mainActivity).view(R.id.homeSelectFriend5)
                .image(mainActivity.data.friendList[4].friend.overallId)
        }
    }

    private fun stoneChange() {
        // The before panel shows the stone in selectPocket and the after panel shows selectStone.
        ViewQ(mainActivity).view(R.id.stoneChangeBefore).view(R.id.frame1Img2TxtImg1)
            .image(mainActivity.data.selectPocket.stone.imageId)
        ViewQ(mainActivity).view(R.id.stoneChangeBefore).view(R.id.frame1Img2TxtTxt1)
            .string(stoneTopString(mainActivity.data.selectPocket))
        ViewQ(mainActivity).view(R.id.stoneChangeBefore).view(R.id.frame1Img2TxtTxt2)
            .string(stoneBottomString(mainActivity.data.selectPocket))
        ViewQ(mainActivity).view(R.id.stoneChangeAfter).view(R.id.frame1Img2TxtImg1)
            .image(mainActivity.data.selectStone.stone.imageId)
        ViewQ(mainActivity).view(R.id.stoneChangeAfter).view(R.id.frame1Img2TxtTxt1)
            .string(stoneTopString(mainActivity.data.selectStone))
        ViewQ(mainActivity).view(R.id.stoneChangeAfter).view(R.id.frame1Img2TxtTxt2)
            .string(stoneBottomString(mainActivity.data.selectStone))
        ViewQ(mainActivity).view(R.id.stoneChangeOk).view(R.id.frame1TxtTxt1).stringId(R.string.change)
    }

    private fun weaponChange() {
        // The before panel shows the weapon in selectHand and the after panel shows selectWeapon.
        ViewQ(mainActivity).view(R.id.weaponChangeBefore).view(R.id.frame1Img2TxtImg1)
            .image(mainActivity.data.selectHand.weapon.imageId)
        ViewQ(mainActivity).view(R.id.weaponChangeBefore).view(R.id.frame1Img2TxtTxt1)
            .string(weaponTopString(mainActivity.data.selectHand))
        ViewQ(mainActivity).view(R.id.weaponChangeBefore).view(R.id.frame1Img2TxtTxt2)
            .string(weaponBottomString(mainActivity.data.selectHand))
        ViewQ(mainActivity).view(R.id.weaponChangeAfter).view(R.id.frame1Img2TxtImg1)
            .image(mainActivity.data.selectWeapon.weapon.imageId)
        ViewQ(mainActivity).view(R.id.weaponChangeAfter).view(R.id.frame1Img2TxtTxt1)
            .string(weaponTopString(mainActivity.data.selectWeapon))
        ViewQ(mainActivity).view(R.id.weaponChangeAfter).view(R.id.frame1Img2TxtTxt2)
            .string(weaponBottomString(mainActivity.data.selectWeapon))
        ViewQ(mainActivity).view(R.id.weaponChangeOK).view(R.id.frame1TxtTxt1).stringId(R.string.change)
    }

    private fun weaponMake() {
        // Every material that can be selected here needs a MakeEnum entry; with no match, the !!
        // throws and the screen update stops before any view is set.
        val me = MakeEnum.values().firstOrNull() { it.material == mainActivity.data.selectMaterial.material }!!
        ViewQ(mainActivity).view(R.id.weaponMakeMaterial).view(R.id.frame1Img2TxtImg1)
            .image(mainActivity.data.selectMaterial.material.imgId)
        ViewQ(mainActivity).view(R.id.weaponMakeMaterial).view(R.id.frame1Img2TxtTxt1)
            .stringId(mainActivity.data.selectMaterial.material.nameId)
        ViewQ(mainActivity).view(R.id.weaponMakeMaterial).view(R.id.frame1Img2TxtTxt2)
            .string(weaponMakeMaterialBottomString(mainActivity.data.selectMaterial))
        ViewQ(mainActivity).view(R.id.weapomMakeWeapon).view(R.id.frame1Img1TxtImg1).image(me.weapon.imageId)
        ViewQ(mainActivity).view(R.id.weapomMakeWeapon).view(R.id.frame1Img1TxtTxt1).stringId(me.weapon.nameId)
        ViewQ(mainActivity).view(R.id.weaponMakeOK).view(R.id.frame1TxtTxt1).stringId(R.string.make)
        // The make button is shown only when the held count reaches the recipe's requiredNum. For
        // example, 4 held against 5 required hides it, and 5 shows it.
        ViewQ(mainActivity).view(R.id.weaponMakeOK)
            .exist(if (mainActivity.data.selectMaterial.num >= me.requiredNum) true else false)
    }

    private fun weaponMix() {
        // The base is selectHand and the target is selectWeapon. The after panel shows the base
        // with the target's experience added.
        ViewQ(mainActivity).view(R.id.weaponMixBase).view(R.id.frame1Img2TxtImg1)
            .image(mainActivity.data.selectHand.weapon.imageId)
        ViewQ(mainActivity).view(R.id.weaponMixBase).view(R.id.frame1Img2TxtTxt1)
            .string(weaponTopString(mainActivity.data.selectHand))
        ViewQ(mainActivity).view(R.id.weaponMixBase).view(R.id.frame1Img2TxtTxt2)
            .string(weaponBottomString(mainActivity.data.selectHand))
        ViewQ(mainActivity).view(R.id.weaponMixTarget).view(R.id.frame1Img2TxtImg1)
            .image(mainActivity.data.selectWeapon.weapon.imageId)
        ViewQ(mainActivity).view(R.id.weaponMixTarget).view(R.id.frame1Img2TxtTxt1)
            .string(weaponTopString(mainActivity.data.selectWeapon))
        ViewQ(mainActivity).view(R.id.weaponMixTarget).view(R.id.frame1Img2TxtTxt2)
            .string(weaponBottomString(mainActivity.data.selectWeapon))
        // The preview result adds each of the target weapon's strExp, vitExp and agiExp to the
        // base weapon's. For example, base strExp 30 plus target strExp 20 shows 50. The edits are
        // made on the value returned by copy(), not on selectHand itself.
        val data = mainActivity.data.selectHand.copy()
        data.strExp += mainActivity.data.selectWeapon.strExp
        data.vitExp += mainActivity.data.selectWeapon.vitExp
        data.agiExp += mainActivity.data.selectWeapon.agiExp
        data.listView = null
        ViewQ(mainActivity).view(R.id.weaponMixAfter).view(R.id.frame1Img2TxtImg1).image(data.weapon.imageId)
        ViewQ(mainActivity).view(R.id.weaponMixAfter).view(R.id.frame1Img2TxtTxt1).string(weaponTopString(data))
        ViewQ(mainActivity).view(R.id.weaponMixAfter).view(R.id.frame1Img2TxtTxt2).string(weaponBottomString(data))
        ViewQ(mainActivity).view(R.id.weaponMixOk).view(R.id.frame1TxtTxt1).stringId(R.string.mix)
    }

    private fun stoneUpgrade() {
        // The first panel shows selectPocket and the second shows selectStone. The result shown
        // below is built from selectStone alone.
        ViewQ(mainActivity).view(R.id.stoneUpgradeBefore1).view(R.id.frame1Img2TxtImg1)
            .image(mainActivity.data.selectPocket.stone.imageId)
        ViewQ(mainActivity).view(R.id.stoneUpgradeBefore1).view(R.id.frame1Img2TxtTxt1)
            .string(stoneTopString(mainActivity.data.selectPocket))
        ViewQ(mainActivity).view(R.id.stoneUpgradeBefore1).view(R.id.frame1Img2TxtTxt2)
            .string(stoneBottomString(mainActivity.data.selectPocket))
        ViewQ(mainActivity).view(R.id.stoneUpgradeBefore2).view(R.id.frame1Img2TxtImg1)
            .image(mainActivity.data.selectStone.stone.imageId)
        ViewQ(mainActivity).view(R.id.stoneUpgradeBefore2).view(R.id.frame1Img2TxtTxt1)
            .string(stoneTopString(mainActivity.data.selectStone))
        ViewQ(mainActivity).view(R.id.stoneUpgradeBefore2).view(R.id.frame1Img2TxtTxt2)
            .string(stoneBottomString(mainActivity.data.selectStone))
        // The preview keeps the selected stone's kind and raises its level by one, so level 2
        // shows as level 3. selectPocket does not feed into the result.
        val data =
            StoneData(
                mainActivity.data.selectStone.stone,
                mainActivity.data.selectStone.level + 1
            )
        ViewQ(mainActivity).view(R.id.stoneUpgradeAfter).view(R.id.frame1Img2TxtImg1).image(data.stone.imageId)
        ViewQ(mainActivity).view(R.id.stoneUpgradeAfter).view(R.id.frame1Img2TxtTxt1).string(stoneTopString(data))
        ViewQ(mainActivity).view(R.id.stoneUpgradeAfter).view(R.id.frame1Img2TxtTxt2).string(stoneBottomString(data))
        ViewQ(mainActivity).view(R.id.stoneUpgradeOk).view(R.id.frame1TxtTxt1).stringId(R.string.mix)
    }

    private fun stoneMix() {
        // Stone mixing needs at least one stone of the same kind and level that compares unequal
        // to the selected one. Otherwise the !! below throws.
        val ssdList = mainActivity.data.stoneList
            .filter { it.level == mainActivity.data.selectStone.level }
            .filter { it.stone == mainActivity.data.selectStone.stone }
        // The partner stone: same kind and level, but not the selected one itself
        val data = ssdList.firstOrNull { it != mainActivity.data.selectStone }!!
        ViewQ(mainActivity).view(R.id.stoneMixBefore1).view(R.id.frame1Img2TxtImg1)
            .image(mainActivity.data.selectStone.stone.imageId)
        ViewQ(mainActivity).view(R.id.stoneMixBefore1).view(R.id.frame1Img2TxtTxt1)
            .string(stoneTopString(mainActivity.data.selectStone))
        ViewQ(mainActivity).view(R.id.stoneMixBefore1).view(R.id.frame1Img2TxtTxt2)
            .string(stoneBottomString(mainActivity.data.selectStone))
        ViewQ(mainActivity).view(R.id.stoneMixBefore2).view(R.id.frame1Img2TxtImg1).image(data.stone.imageId)
        ViewQ(mainActivity).view(R.id.stoneMixBefore2).view(R.id.frame1Img2TxtTxt1).string(stoneTopString(data))
        ViewQ(mainActivity).view(R.id.stoneMixBefore2).view(R.id.frame1Img2TxtTxt2).string(stoneBottomString(data))
        // The mixed result has the same kind as the pair and one level higher, so two level 1
        // stones show a level 2 stone.
        val data1 =
            StoneData(
                mainActivity.data.selectStone.stone,
                mainActivity.data.selectStone.level + 1
            )
        ViewQ(mainActivity).view(R.id.stoneMixAfter).view(R.id.frame1Img2TxtImg1).image(data1.stone.imageId)
        ViewQ(mainActivity).view(R.id.stoneMixAfter).view(R.id.frame1Img2TxtTxt1).string(stoneTopString(data1))
        ViewQ(mainActivity).view(R.id.stoneMixAfter).view(R.id.frame1Img2TxtTxt2).string(stoneBottomString(data1))
        ViewQ(mainActivity).view(R.id.stoneMixOk).view(R.id.frame1TxtTxt1).stringId(R.string.mix)
    }

    private fun publicLayout() {
        // Refreshes the shared top bar and bottom navigation for whichever window is selected.
        ViewQ(mainActivity).view(R.id.topIcon).view(R.id.frame1ImgImg1).image(mainActivity.data.selectWindow.imageId)
        ViewQ(mainActivity).view(R.id.topMoney).view(R.id.frame1Img1TxtTxt1).string(mainActivity.data.money)
        ViewQ(mainActivity).view(R.id.topJem).view(R.id.frame1Img1TxtTxt1).string(mainActivity.data.jem)
        // The force figure is the sum of forth() over every friend, so an empty friend list shows
        // 0.
        ViewQ(mainActivity).view(R.id.topForth).view(R.id.frame1Img1TxtTxt1)
            .string(mainActivity.data.friendList.sumOf { it.forth() })
        ViewQ(mainActivity).view(R.id.topPosition).view(R.id.frame1Img1TxtTxt1)
            .string(topDungeonString(mainActivity.data.dungeon))
        ViewQ(mainActivity).view(R.id.topMoney).view(R.id.frame1Img1TxtImg1).image(R.drawable.icon_money)
        ViewQ(mainActivity).view(R.id.topForth).view(R.id.frame1Img1TxtImg1).image(R.drawable.icon_force)
        ViewQ(mainActivity).view(R.id.topPosition).view(R.id.frame1Img1TxtImg1).image(R.drawable.icon_map)
        ViewQ(mainActivity).view(R.id.topJem).view(R.id.frame1Img1TxtImg1).image(R.drawable.icon_jem)
        ViewQ(mainActivity).view(R.id.bottomToHome).view(R.id.frame1ImgImg1).image(R.drawable.icon_home)
        ViewQ(mainActivity).view(R.id.bottomToHome).view(R.id.frame1ImgBt).exist(bottomHomeBatch())
        ViewQ(mainActivity).view(R.id.bottomToDungeon).view(R.id.frame1ImgImg1).image(R.drawable.icon_dungeon)
        ViewQ(mainActivity).view(R.id.bottomToDungeon).view(R.id.frame1ImgBt).exist(bottomDungeonBatch())
        ViewQ(mainActivity).view(R.id.bottomToStorage).view(R.id.frame1ImgImg1).image(R.drawable.icon_storage)
        ViewQ(mainActivity).view(R.id.bottomToStorage).view(R.id.frame1ImgBt).exist(bottomStorageBatch())
        ViewQ(mainActivity).view(R.id.bottomToFriend).view(R.id.frame1ImgImg1).image(R.drawable.icon_friend)
        ViewQ(mainActivity).view(R.id.bottomToFriend).view(R.id.frame1ImgBt).exist(bottomFriendBatch())
        // The battle button gets only an icon; unlike the other bottom buttons, its badge
        // visibility is not set here.
        ViewQ(mainActivity).view(R.id.bottomToBattle).view(R.id.frame1ImgImg1).image(R.drawable.icon_battle)
        ViewQ(mainActivity).view(R.id.bottomToShop).view(R.id.frame1ImgImg1).image(R.drawable.icon_shop)
        ViewQ(mainActivity).view(R.id.bottomToShop).view(R.id.frame1ImgBt).exist(bottomShopBatch())
        // The ad view is shown only while noAdTime is exactly 0; any other value hides it.
        ViewQ(mainActivity).view(R.id.adView).exist(if (mainActivity.data.noAdTime == 0L) true else false)
    }

    /**
     * Abbreviates by integer division, so the value is cut down, never rounded up. 2,500,000 gives
     * "2" with the m suffix, 1,500 gives "1" with the k suffix, and 999 is shown in full. Values
     * below 1000, including negatives, use toString.
     */
    private fun shortNum(num: Long): String {
        return if (num >= 1000000L) {
            "${(num / 1000 / 1000)}${mainActivity.getString(R.string.m)}"
        } else {
            if (num >= 1000L)
                "${(num / 1000)}${mainActivity.getString(R.string.k)}"
            else num.toString()
        }
    }

    /**
     * Builds the clear label, the dungeon name, then the floor with the f suffix. The floor comes
     * from mainActivity.data.floor, not from the dungeon argument.
     */
    private fun topDungeonString(dungeon: DungeonData): String {
        // The !! throws if no ClearBooleanEnum entry matches dungeon.clear, so every clear value
        // needs an entry.
        return "${
            mainActivity.getString(ClearBooleanEnum.values()
                .firstOrNull() { it.clear == dungeon.clear }?.nameId!!)
        }" +
                "${mainActivity.getString(dungeon.dungeon.nameId)}" +
                "${mainActivity.data.floor}${mainActivity.getString(R.string.f)}"
    }

    private fun lotteryDetailMoneyCost(): String {
        return "${mainActivity.getString(R.string.lotteryCost)}${mainActivity.getString(R.string.colon)}" +
                "${mainActivity.data.lotteryMoney}${mainActivity.getString(R.string.g)}"
    }

    private fun lotteryDetailJemCost(): String {
        // The jem draw cost is fixed at 1 here and does not come from data.
        return "${mainActivity.getString(R.string.lotteryCost)}${mainActivity.getString(R.string.colon)}" +
                "${1}${mainActivity.getString(R.string.jem)}"
    }

    private fun lotteryDetailDailyCost(): String {
        // One draw is earned per 3600 units of playTime(), plus one to start, minus draws already
        // taken. For example, playTime 7300 gives 7300 / 3600 = 2, and with dailyLottery 1 that
        // leaves 2 - 1 + 1 = 2.
        val l = mainActivity.data.playTime() / 3600 - mainActivity.data.dailyLottery + 1
        return "${mainActivity.getString(R.string.lotteryRemain, l.toString())}"
    }

    /**
     * Builds the clear label, the dungeon name, and the summed force of all enemies whose dungeon
     * matches this one. With no matching enemies the sum is 0.
     */
    private fun dungeonTopString(dungeon: DungeonData): String {
        // As in topDungeonString, the !! throws when dungeon.clear has no ClearBooleanEnum entry.
        return ("${
            mainActivity.getString(ClearBooleanEnum.values().firstOrNull()
            {
                it.clear == dungeon.clear
            }?.nameId!!)
        }" +
                "${mainActivity.getString(dungeon.dungeon.nameId)}" +
                "${mainActivity.getString(R.string.space)}${mainActivity.getString(R.string.forceOfEnemies)}${mainActivity.getString(R.string.colon)}" +
                mainActivity.data.enemyList.filter { it.enemy.dungeon == dungeon.dungeon }.sumOf { it.force() })
    }
}

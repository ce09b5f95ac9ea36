package k344.theswordfighterstickthetime

/**
 * Fills the window sections from activity.data. listTranslationY is the vertical step between
 * rows; listHeight and listMargin size each generated row.
 */
class WindowThread(
    private val activity: MainActivity,
    private val listTranslationY: Int,
    private val listHeight: Int,
    private val listMargin: Int) : Runnable
{

    private fun dungeonList()
    {
        val dungeonFrame = ViewQ(activity).view(R.id.dungeonList).view(R.id.list1rowCenter).frameLayout()
        ViewQ(activity).view(R.id.dungeonList).view(R.id.list1rowBack).image(R.drawable.background_map)

        var yPos = 0
        // Rows are laid out in descending sortId order, and yPos counts only available dungeons,
        // so hidden ones leave no gap. With three dungeons and the middle one unavailable, the
        // others land at 0 and at 1 × listTranslationY.
        for(dungeonData in activity.data.dungeonList.sortedByDescending{ it.sortId })
        {
            // The row view is created once and stored on the dungeon data, so later refreshes
            // reposition and refill it instead of adding another. The click handler captures
            // dungeonData itself, so it stays tied to that dungeon whatever its position.
            if(dungeonData.listView == null)
            {
                dungeonData.listView = ViewQ(activity).view(dungeonFrame).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(dungeonData.listView!!).margin(listMargin)
                ViewQ(activity).view(dungeonData.listView!!).height(listHeight)
                dungeonData.listView!!.setOnClickListener{
                    activity.data.selectDungeon = dungeonData
                    activity.window_2.updateWindow(WindowEnum.DungeonDetail)
                    activity.sound.start(SeEnum.Touch)
                }
            }

            // Only available dungeons take up a row in the list
            if(dungeonData.available)
            {
                ViewQ(activity).view(dungeonData.listView!!).translationY(listTranslationY*yPos)
                ViewQ(activity).view(dungeonData.listView!!).view(R.id.frame1Img2TxtImg1).image(dungeonData.dungeon.backId)
                ViewQ(activity).view(dungeonData.listView!!).view(R.id.frame1Img2TxtBt).exist(dungeonListBatch(dungeonData))
                ViewQ(activity).view(dungeonData.listView!!).view(R.id.frame1Img2TxtTxt1).string(dungeonTopString(dungeonData))
                ViewQ(activity).view(dungeonData.listView!!).view(R.id.frame1Img2TxtTxt2).string(dungeonBottomString(dungeonData))
                yPos++
            }
            // This runs for every dungeon, not only available ones, so a row shown on an earlier
            // refresh is hidden once its dungeon stops being available.
            ViewQ(activity).view(dungeonData.listView!!).exist(dungeonData.available)
        }
        // The frame is sized to the visible rows only. With listTranslationY 120 and 4 available
        // dungeons it is 480, and with none available it is 0.
        ViewQ(activity).view(dungeonFrame).height(listTranslationY*yPos)
    }


    // Reads selectDungeon, which a dungeon list row sets before opening this window.
    private fun dungeonDetail()
    {
        ViewQ(activity).view(R.id.dungeonDetailImg).view(R.id.frame1ImgImg1).image(activity.data.selectDungeon.dungeon.backId)
        ViewQ(activity).view(R.id.dungeonDetailDungeon).view(R.id.frame2TxtTxt1).string(dungeonTopString(activity.data.selectDungeon))
        ViewQ(activity).view(R.id.dungeonDetailDungeon).view(R.id.frame2TxtTxt2).string(dungeonBottomString(activity.data.selectDungeon))
        ViewQ(activity).view(R.id.dungeonDetailMove).view(R.id.frame1TxtTxt1).stringId(R.string.move)
    }


    // Each friend detail variant calls friendDetailCommon first, then fills its own section.
    private fun friendDetailDefault()
    {
        friendDetailCommon()
        ViewQ(activity).view(R.id.friendDetailBonus).view(R.id.frame1TxtTxt1).stringId(R.string.bonus)
        ViewQ(activity).view(R.id.friendDetailBonus).view(R.id.frame1TxtBt).exist(friendDetailBonusBatch(activity.data.selectFriend))
        ViewQ(activity).view(R.id.friendDetailWeapon).view(R.id.frame1TxtTxt1).stringId(R.string.weapon)
        ViewQ(activity).view(R.id.friendDetailWeapon).view(R.id.frame1TxtBt).exist(friendDetailWeaponBatch(activity.data.selectFriend))
        ViewQ(activity).view(R.id.friendDetailStone).view(R.id.frame1TxtTxt1).stringId(R.string.stone)
        ViewQ(activity).view(R.id.friendDetailStone).view(R.id.frame1TxtBt).exist(friendDetailStoneBatch(activity.data.selectFriend))
        ViewQ(activity).view(R.id.friendDetailMedicine).view(R.id.frame1TxtTxt1).stringId(R.string.medicine)
        ViewQ(activity).view(R.id.friendDetailMedicine).view(R.id.frame1TxtBt).exist(friendDetailMedicineBatch())
        ViewQ(activity).view(R.id.friendDetailSkill).view(R.id.frame1TxtTxt1).stringId(R.string.skill)
    }


    private fun friendDetailBonus()
    {
        friendDetailCommon()
        ViewQ(activity).view(R.id.friendDetailHpPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus1)
        ViewQ(activity).view(R.id.friendDetailHpMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus1)
        ViewQ(activity).view(R.id.friendDetailHpPlus10).view(R.id.frame1TxtTxt1).stringId(R.string.plus10)
        ViewQ(activity).view(R.id.friendDetailHpMinus10).view(R.id.frame1TxtTxt1).stringId(R.string.minus10)
        ViewQ(activity).view(R.id.friendDetailHp).view(R.id.frame1TxtTxt1).
            string(activity.getString(R.string.hp)+activity.getString(R.string.colon)+activity.data.selectFriend.hpBonus)
        // A plus button appears only while the total bonus after the step stays within lvNow. With
        // lvNow 15 and bonusNow() 8, +1 shows (9 ≤ 15) and +10 hides (18 > 15). The same rule
        // applies to all five stats.
        ViewQ(activity).view(R.id.friendDetailHpPlus).
            visible((activity.data.selectFriend.bonusNow()+1) <= activity.data.selectFriend.lvNow)
        // A minus button appears only if this stat's own bonus can absorb the step, so it is never
        // taken below zero.
        ViewQ(activity).view(R.id.friendDetailHpMinus).
            visible((activity.data.selectFriend.hpBonus >= 1))
        ViewQ(activity).view(R.id.friendDetailHpPlus10).
            visible((activity.data.selectFriend.bonusNow()+10) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailHpMinus10).
            visible((activity.data.selectFriend.hpBonus >= 10))
        ViewQ(activity).view(R.id.friendDetailMpPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus1)
        ViewQ(activity).view(R.id.friendDetailMpMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus1)
        ViewQ(activity).view(R.id.friendDetailMpPlus10).view(R.id.frame1TxtTxt1).stringId(R.string.plus10)
        ViewQ(activity).view(R.id.friendDetailMpMinus10).view(R.id.frame1TxtTxt1).stringId(R.string.minus10)
        ViewQ(activity).view(R.id.friendDetailMp).view(R.id.frame1TxtTxt1).
            string(activity.getString(R.string.mp)+activity.getString(R.string.colon)+activity.data.selectFriend.mpBonus)
        ViewQ(activity).view(R.id.friendDetailMpPlus).
            visible((activity.data.selectFriend.bonusNow()+1) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailMpMinus).
            visible((activity.data.selectFriend.mpBonus >= 1))
        ViewQ(activity).view(R.id.friendDetailMpPlus10).
            visible((activity.data.selectFriend.bonusNow()+10) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailMpMinus10).
            visible((activity.data.selectFriend.mpBonus >= 10))
        ViewQ(activity).view(R.id.friendDetailStrPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus1)
        ViewQ(activity).view(R.id.friendDetailStrMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus1)
        ViewQ(activity).view(R.id.friendDetailStrPlus10).view(R.id.frame1TxtTxt1).stringId(R.string.plus10)
        ViewQ(activity).view(R.id.friendDetailStrMinus10).view(R.id.frame1TxtTxt1).stringId(R.string.minus10)
        ViewQ(activity).view(R.id.friendDetailStr).view(R.id.frame1TxtTxt1).
            string(activity.getString(R.string.str)+activity.getString(R.string.colon)+activity.data.selectFriend.strBonus)
        ViewQ(activity).view(R.id.friendDetailStrPlus).
            visible((activity.data.selectFriend.bonusNow()+1) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailStrMinus).
            visible((activity.data.selectFriend.strBonus >= 1))
        ViewQ(activity).view(R.id.friendDetailStrPlus10).
            visible((activity.data.selectFriend.bonusNow()+10) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailStrMinus10).
            visible((activity.data.selectFriend.strBonus >= 10))
        ViewQ(activity).view(R.id.friendDetailVitPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus1)
        ViewQ(activity).view(R.id.friendDetailVitMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus1)
        ViewQ(activity).view(R.id.friendDetailVitPlus10).view(R.id.frame1TxtTxt1).stringId(R.string.plus10)
        ViewQ(activity).view(R.id.friendDetailVitMinus10).view(R.id.frame1TxtTxt1).stringId(R.string.minus10)
        ViewQ(activity).view(R.id.friendDetailVit).view(R.id.frame1TxtTxt1).
            string(activity.getString(R.string.vit)+activity.getString(R.string.colon)+activity.data.selectFriend.vitBonus)
        ViewQ(activity).view(R.id.friendDetailVitPlus).
            visible((activity.data.selectFriend.bonusNow()+1) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailVitMinus).
            visible((activity.data.selectFriend.vitBonus >= 1))
        ViewQ(activity).view(R.id.friendDetailVitPlus10).
            visible((activity.data.selectFriend.bonusNow()+10) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailVitMinus10).
            visible((activity.data.selectFriend.vitBonus >= 10))
        ViewQ(activity).view(R.id.friendDetailAgiPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus1)
        ViewQ(activity).view(R.id.friendDetailAgiMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus1)
        ViewQ(activity).view(R.id.friendDetailAgiPlus10).view(R.id.frame1TxtTxt1).stringId(R.string.plus10)
        ViewQ(activity).view(R.id.friendDetailAgiMinus10).view(R.id.frame1TxtTxt1).stringId(R.string.minus10)
        ViewQ(activity).view(R.id.friendDetailAgi).view(R.id.frame1TxtTxt1).
            string(activity.getString(R.string.agi)+activity.getString(R.string.colon)+activity.data.selectFriend.agiBonus)
        ViewQ(activity).view(R.id.friendDetailAgiPlus).
            visible((activity.data.selectFriend.bonusNow()+1) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailAgiMinus).
            visible((activity.data.selectFriend.agiBonus >= 1))
        ViewQ(activity).view(R.id.friendDetailAgiPlus10).
            visible((activity.data.selectFriend.bonusNow()+10) <= activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailAgiMinus10).
            visible((activity.data.selectFriend.agiBonus >= 10))
    }


    // Weapon rows are created lazily and cached on the view data, like the dungeon rows.
    private fun friendDetailWeapon()
    {
        friendDetailCommon()

        val weaponDetailFrame = ViewQ(activity).view(R.id.friendDetailWeaponDetail).frameLayout()

        // Row hand shows the hand-th weapon in ascending sortId order. weaponViewList must not be
        // longer than the selected friend's weapon list, or the lookup below throws.
        for((hand, weaponViewData) in activity.data.weaponViewList.withIndex())
        {
            if(weaponViewData.listView == null)
            {
                weaponViewData.listView = ViewQ(activity).view(weaponDetailFrame).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(weaponViewData.listView!!).margin(listMargin)
                ViewQ(activity).view(weaponViewData.listView!!).height(listHeight)
                weaponViewData.listView!!.setOnClickListener{
                    // The weapon is looked up again at click time by index, so the click resolves
                    // against whichever friend is selected when tapped, not when the row was
                    // built.
                    val weapon = activity.data.selectFriend.weapon.sortedBy{ it.sortId }[hand]
                    activity.data.selectWeapon = weapon
                    activity.data.selectHand = weapon
                    activity.window_2.updateWindow(WindowEnum.WeaponDetailEquipment)
                    activity.sound.start(SeEnum.Touch)
                }
            }

            val weapon = activity.data.selectFriend.weapon.sortedBy{ it.sortId }[hand]
            ViewQ(activity).view(weaponViewData.listView!!).translationY(hand*listTranslationY)
            ViewQ(activity).view(weaponViewData.listView!!).view(R.id.frame1Img2TxtImg1).image(weapon.weapon.imageId)
            ViewQ(activity).view(weaponViewData.listView!!).view(R.id.frame1Img2TxtTxt1).string(weaponTopString(weapon))
            ViewQ(activity).view(weaponViewData.listView!!).view(R.id.frame1Img2TxtTxt2).string(weaponBottomString(weapon))
            ViewQ(activity).view(weaponViewData.listView!!).view(R.id.frame1Img2TxtBt).exist(friendDetailWeaponDetailBatch(weapon))
        }
        // Height follows the friend's weapon count, at one listTranslationY per row.
        ViewQ(activity).view(weaponDetailFrame).height(activity.data.selectFriend.weapon.size*listTranslationY)
    }


    private fun friendDetailStone()
    {
        friendDetailCommon()

        val stoneDetailFrame = ViewQ(activity).view(R.id.friendDetailStoneDetail).frameLayout()

        // Row pocket shows the pocket-th stone in ascending sortId order. stoneViewList must not
        // be longer than the selected friend's stone list.
        for((pocket, stoneViewData) in activity.data.stoneViewList.withIndex())
        {
            if(stoneViewData.listView == null)
            {
                stoneViewData.listView = ViewQ(activity).view(stoneDetailFrame).addLayout(R.layout.frame_1img2txt)
                ViewQ(activity).view(stoneViewData.listView!!).margin(listMargin)
                ViewQ(activity).view(stoneViewData.listView!!).height(listHeight)
                stoneViewData.listView!!.setOnClickListener{
                    // The stone is resolved at click time from the currently selected friend, the
                    // same way as for weapons.
                    val stone = activity.data.selectFriend.stone.sortedBy{ it.sortId }[pocket]
                    activity.data.selectStone = stone
                    activity.data.selectPocket = stone
                    activity.window_2.updateWindow(WindowEnum.StoneDetailEquipment)
                    activity.sound.start(SeEnum.Touch)
                }
            }

            val stone = activity.data.selectFriend.stone.sortedBy{ it.sortId }[pocket]
            ViewQ(activity).view(stoneViewData.listView!!).translationY(pocket*listTranslationY)
            ViewQ(activity).view(stoneViewData.listView!!).view(R.id.frame1Img2TxtImg1).image(stone.stone.imageId)
            ViewQ(activity).view(stoneViewData.listView!!).view(R.id.frame1Img2TxtBt).exist(friendDetailStoneDetailBatch(stone))
            ViewQ(activity).view(stoneViewData.listView!!).view(R.id.frame1Img2TxtTxt1).string(stoneTopString(stone))
            ViewQ(activity).view(stoneViewData.listView!!).view(R.id.frame1Img2TxtTxt2).string(stoneBottomString(stone))
        }
        ViewQ(activity).view(stoneDetailFrame).height(activity.data.selectFriend.stone.size*listTranslationY)
    }

}

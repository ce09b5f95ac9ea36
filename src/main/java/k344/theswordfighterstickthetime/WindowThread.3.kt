package k344.theswordfighterstickthetime

// Fills the stone list, settings, history, storage, scout, enemy and material
// windows on the main activity's views.
class WindowThread(private val A: MainActivity, private val listTranslationY: Int, private val listHeight: Int, private val listMargin: Int) : Runnable {

    /**
     * Builds the stone list for the open stone list window. The badge and row filtering depend on
     * selectWindow and selectPocket.
     */
    private fun stoneList() {
        var i = 0
        val floor = ViewQ(A).view(R.id.stoneList).view(R.id.list1rowCenter).frameLayout()
        // Rows are placed in descending level order, rebuilt from the current list on every call.
        for (e in A.data.stoneList.sortedByDescending { it.level }) {
            // Each stone's row is inflated once and kept on the stone, so later calls only
            // reposition and refill it. The listener is attached that one time and reads
            // selectWindow when tapped, so it follows whichever list window is open.
            if (e.listView == null) {
                e.listView = ViewQ(A).view(floor).addLayout(R.layout.frame_1img2txt)
                ViewQ(A).view(e.listView!!).margin(listMargin)
                ViewQ(A).view(e.listView!!).height(listHeight)
                e.listView!!.setOnClickListener {
                    A.data.selectStone = e
                    when (A.data.selectWindow) {
                        WindowEnum.StoneListChange -> A.window_2.updateWindow(WindowEnum.StoneChange)
                        WindowEnum.StoneListStorage -> A.window_2.updateWindow(WindowEnum.StoneDetailStorage)
                        WindowEnum.StoneListMix -> A.window_2.updateWindow(WindowEnum.StoneMix)
                        WindowEnum.StoneListUpgrade -> A.window_2.updateWindow(WindowEnum.StoneUpgrade)
                        else -> Unit
                    }
                    A.sound.start(SeEnum.Touch)
                }
            }
            // b decides whether the row is shown. Upgrade lists only stones matching the selected
            // pocket's stone and level. Mix lists only stones that have at least one other entry
            // of the same stone and level to pair with.
            var b = true
            when (A.data.selectWindow) {
                WindowEnum.StoneListUpgrade -> if (e.stone != A.data.selectPocket.stone || e.level != A.data.selectPocket.level) b = false
                WindowEnum.StoneListMix -> if (A.data.stoneList.filter { it.stone == e.stone }.filter { it.level == e.level }.size < 2) b = false
                else -> Unit
            }
            var batch = false
            if (b) {
                // The badge is worked out only for shown rows. Window kinds not listed here never
                // show it.
                batch = when (A.data.selectWindow) {
                    WindowEnum.StoneListChange -> stoneListChangeBatch(A.data.selectPocket, e)
                    WindowEnum.StoneListUpgrade -> stoneListUpgradedBatch(A.data.selectPocket, e)
                    WindowEnum.StoneListMix -> stoneListMixBatch(e)
                    else -> false
                }
                // i counts only shown rows, so hidden stones leave no gap. With listTranslationY
                // 100, the third shown row sits at 200.
                ViewQ(A).view(e.listView!!).translationY(listTranslationY * i)
                ViewQ(A).view(e.listView!!).view(R.id.frame1Img2TxtImg1).image(e.stone.imageId)
                ViewQ(A).view(e.listView!!).view(R.id.frame1Img2TxtBt).exist(batch)
                ViewQ(A).view(e.listView!!).view(R.id.frame1Img2TxtTxt1).string(stoneTopString(e))
                ViewQ(A).view(e.listView!!).view(R.id.frame1Img2TxtTxt2).string(stoneBottomString(e))
                i++
            }
            // This runs for every stone, so a row shown by an earlier window is hidden again when
            // it no longer qualifies.
            ViewQ(A).view(e.listView!!).exist(b)
        }
        // The floor is sized to the shown rows: four rows at 100 give 400, and no shown rows give
        // 0.
        ViewQ(A).view(floor).height(listTranslationY * i)
        ViewQ(A).view(R.id.medicineList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    private fun settingSelect() {
        ViewQ(A).view(R.id.settingSelectBgmTitle).view(R.id.frame1TxtTxt1).stringId(R.string.bgm)
        ViewQ(A).view(R.id.settingSelectBgmPlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus)
        ViewQ(A).view(R.id.settingSelectBgmVolume).view(R.id.frame1TxtTxt1).string(A.sound.bgmVolume)
        ViewQ(A).view(R.id.settingSelectBgmMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus)
        ViewQ(A).view(R.id.settingSelectSeTitle).view(R.id.frame1TxtTxt1).stringId(R.string.se)
        ViewQ(A).view(R.id.settingSelectSePlus).view(R.id.frame1TxtTxt1).stringId(R.string.plus)
        ViewQ(A).view(R.id.settingSelectSeVolume).view(R.id.frame1TxtTxt1).string(A.sound.seVolume)
        ViewQ(A).view(R.id.settingSelectSeMinus).view(R.id.frame1TxtTxt1).stringId(R.string.minus)
        // Plus and minus are hidden at the volume limits, so a volume cannot be stepped past
        // volumeMax or volumeMin from here.
        ViewQ(A).view(R.id.settingSelectBgmPlus).visible(A.sound.bgmVolume < A.sound.volumeMax)
        ViewQ(A).view(R.id.settingSelectBgmMinus).visible(A.sound.bgmVolume > A.sound.volumeMin)
        ViewQ(A).view(R.id.settingSelectSePlus).visible(A.sound.seVolume < A.sound.volumeMax)
        ViewQ(A).view(R.id.settingSelectSeMinus).visible(A.sound.seVolume > A.sound.volumeMin)
        ViewQ(A).view(R.id.settingSelectToastTitle).view(R.id.frame1TxtTxt1).stringId(R.string.notification)
        // Throws if toastSwitch matches no SwitchEnum entry.
        ViewQ(A).view(R.id.settingSelectToastStatus).view(R.id.frame1TxtTxt1).stringId(SwitchEnum.values().find { it.switch == A.toast.toastSwitch }!!.nameId)
        ViewQ(A).view(R.id.settingSelectHistory).view(R.id.frame1TxtTxt1).stringId(R.string.battleHistory)
    }

    private fun historyDetail() {
        // playTime() is divided by 3600 before display. With integer values the remainder is
        // dropped, so 7199 shows 1.
        ViewQ(A).view(R.id.historyDetailPlayTime).string(A.data.playTime() / 3600)
        ViewQ(A).view(R.id.historyDetailMoney).string(A.data.money)
        // Totals over the lists. An empty list shows 0.
        ViewQ(A).view(R.id.historyDetailForth).string(A.data.friendList.map { it.forth() }.sum())
        ViewQ(A).view(R.id.historyDetailKillNum).string(A.data.enemyList.map { it.killNum }.sum())
        ViewQ(A).view(R.id.historyDetailMaxDamage).string(A.data.maxDamage)
        ViewQ(A).view(R.id.historyDetailTotalMoney).string(A.data.totalMoney)
        ViewQ(A).view(R.id.historyDetailNoAdTime).string(A.data.noAdTime)
        ViewQ(A).view(R.id.historyDetailAppversion).string("1.0")
        ViewQ(A).view(R.id.historyDetailTwitter).view(R.id.frame1Img1TxtImg1).image(R.drawable.enemy_blue_bird_overall)
        ViewQ(A).view(R.id.historyDetailTwitter).view(R.id.frame1Img1TxtTxt1).string(A.getString(R.string.twitterTweet))
        ViewQ(A).view(R.id.historyDetailprivacyPolicy).view(R.id.frame1TxtTxt1).string(A.getString(R.string.privacyPolicy))
        ViewQ(A).view(R.id.historyDetailReceipt).view(R.id.frame1TxtTxt1).string(A.getString(R.string.receipt))
        ViewQ(A).view(R.id.historyDetailOfficial).view(R.id.frame1TxtTxt1).string(A.getString(R.string.official))
        ViewQ(A).view(R.id.historyDetailGuide).view(R.id.frame1TxtTxt1).string(A.getString(R.string.guide))
        ViewQ(A).view(R.id.historyDetailCreaterTwitter).view(R.id.frame1TxtTxt1).string(A.getString(R.string.createrTwitter))
    }

    private fun storageSelect() {
        ViewQ(A).view(R.id.storageSelectToWeapon).view(R.id.frame1TxtTxt1).stringId(R.string.weapon)
        ViewQ(A).view(R.id.storageSelectToMaterial).view(R.id.frame1TxtTxt1).stringId(R.string.material)
        ViewQ(A).view(R.id.storageSelectToItem).view(R.id.frame1TxtTxt1).stringId(R.string.item)
        // The item button's badge comes from storageSelectItemBatch().
        ViewQ(A).view(R.id.storageSelectToItem).view(R.id.frame1TxtBt).exist(storageSelectItemBatch())
        ViewQ(A).view(R.id.storageSelectToStone).view(R.id.frame1TxtTxt1).stringId(R.string.stone)
        ViewQ(A).view(R.id.storageSelectToMedicine).view(R.id.frame1TxtTxt1).stringId(R.string.medicine)
    }

    private fun scoutSelect() {
        // Throws unless some ScoutEnum entry has friendNum equal to the current friend count.
        val scoutData = ScoutEnum.values().find { it.friendNum == A.data.friendList.size }!!
        // Scouting opens once the number of cleared dungeons reaches that entry's clearDungeon.
        // The scout view and the error are shown opposite to each other.
        val exist = A.data.dungeonList.filter { it.clear }.size >= scoutData.clearDungeon
        ViewQ(A).view(R.id.scoutSelectView).exist(exist)
        ViewQ(A).view(R.id.scoutSelectError).exist(!exist)
        ViewQ(A).view(R.id.scoutSelectError).view(R.id.frame1TxtTxt1).stringId(R.string.scoutError)
        ViewQ(A).view(R.id.scoutSelectQuestion).view(R.id.frame1TxtTxt1).stringId(R.string.scoutQuestion1)
        ViewQ(A).view(R.id.scoutSelectWomenImg).image(scoutData.women.overallId)
        ViewQ(A).view(R.id.scoutSelectWomenName).view(R.id.frame1TxtTxt1).stringId(scoutData.women.nameId)
        ViewQ(A).view(R.id.scoutSelectMenImg).image(scoutData.men.overallId)
        ViewQ(A).view(R.id.scoutSelectMenName).view(R.id.frame1TxtTxt1).stringId(scoutData.men.nameId)
    }

    private fun scoutDetail() {
        ViewQ(A).view(R.id.scoutDetailQuestion).view(R.id.frame1TxtTxt1).stringId(R.string.scoutQuestion2)
        ViewQ(A).view(R.id.scoutDetailImg).image(A.data.selectFriend.friend.overallId)
        ViewQ(A).view(R.id.scoutDetailNo).view(R.id.frame1TxtTxt1).stringId(R.string.no)
        ViewQ(A).view(R.id.scoutDetailYes).view(R.id.frame1TxtTxt1).stringId(R.string.yes)
    }

    /**
     * Fills the enemy window from selectEnemy, showing current and maximum values side by side for
     * each parameter.
     */
    private fun enemyDetail() {
        ViewQ(A).view(R.id.enemyDetailImg).view(R.id.frame1ImgImg1).image(A.data.selectEnemy.enemy.overallId)
        ViewQ(A).view(R.id.enemyDetailName).view(R.id.frame1TxtTxt1).stringId(A.data.selectEnemy.enemy.nameId)
        ViewQ(A).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonHpNow).string(A.data.selectEnemy.hpNow)
        ViewQ(A).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonHpMax).string(A.data.selectEnemy.hpMax())
        ViewQ(A).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonMpNow).string(A.data.selectEnemy.mpNow)
        ViewQ(A).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonMpMax).string(A.data.selectEnemy.mpMax())
        ViewQ(A).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonStrNow).string(A.data.selectEnemy.strNow)
        ViewQ(A).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonStrMax).string(A.data.selectEnemy.strMax())
        ViewQ(A).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonVitNow).string(A.data.selectEnemy.vitNow)
        ViewQ(A).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonVitMax).string(A.data.selectEnemy.vitMax())
        ViewQ(A).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonAgiNow).string(A.data.selectEnemy.agiNow)
        ViewQ(A).view(R.id.enemyDetailParamCommon).view(R.id.frameParamCommonAgiMax).string(A.data.selectEnemy.agiMax())
        ViewQ(A).view(R.id.frameParamEnemyForce).string(A.data.selectEnemy.force())
        ViewQ(A).view(R.id.frameParamEnemySkill).stringId(A.data.selectEnemy.skillNameId())
        ViewQ(A).view(R.id.frameParamEnemyDrop1).stringId(A.data.selectEnemy.enemy.dropMaterial.nameId)
        ViewQ(A).view(R.id.frameParamEnemyDrop2).stringId(A.data.selectEnemy.enemy.dropStone.nameId)
        ViewQ(A).view(R.id.frameParamEnemyDrop3).stringId(A.data.selectEnemy.enemy.dropMedicine.nameId)
    }

    private fun materialDetail() {
        ViewQ(A).view(R.id.materialDetailImg).view(R.id.frame1ImgImg1).image(A.data.selectMaterial.material.imgId)
        ViewQ(A).view(R.id.materialDetailMaterial).view(R.id.frame2TxtTxt1).string(materialTopString(A.data.selectMaterial))
        ViewQ(A).view(R.id.materialDetailMaterial).view(R.id.frame2TxtTxt2).stringId(A.data.selectMaterial.material.explanationId)
    }

}

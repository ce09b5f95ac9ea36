package k344.theswordfighterstickthetime

import android.view.View
import android.widget.FrameLayout

/**
 * Renders the friend-detail and battle-list screens from activity.data. Row views are created
 * once, cached on the data objects and reused, so every refresh only repositions, fills and shows
 * or hides them.
 */
class WindowThread(private val activity: MainActivity, private val listTranslationY: Int, private val battleListTranslationY: Int, private val listHeight: Int, private val listMargin: Int) : Runnable{

    private fun friendDetailMedicine() {
        //フレンドの詳細
        friendDetailCommon()
        //メディシン。
        val frameLayoutFriendDetailMedicineDetail: FrameLayout = ViewQ(activity).view(R.id.friendDetailMedicineDetail).frameLayout()
        // n counts only visible rows, so hidden medicines leave no gap. With listTranslationY 120,
        // the third visible row sits at 240 and the container becomes 360 tall.
        var n : Int = 0
        for(medicine: MedicineData in activity.data.medicineList){
            //メディシンボタンが生成されていない場合は新規生成。
            if(medicine.friendListView == null){
                //メディシンボタンを生成。
                medicine.friendListView = ViewQ(activity).view(frameLayoutFriendDetailMedicineDetail).addLayout(R.layout.frame_1img2txt)
                //ボタンにメディシンを割り当て。
                ViewQ(activity).view(medicine.friendListView!!).margin(listMargin)
                ViewQ(activity).view(medicine.friendListView!!).height(listHeight)
                // The listener is attached only when the row is first created. It captures this
                // medicine object, so each click reads the current num rather than the value at
                // creation time.
                medicine.friendListView!!.setOnClickListener {
                    // Clicks with no stock do nothing, so num never goes below zero from this
                    // handler.
                    if(medicine.num > 0){
                        // Only Medicine1, Medicine2 and Medicine3 add energy. Any other enum value
                        // still uses up one unit but adds nothing.
                        if (medicine.medicine == MedicineEnum.Medicine1) {
                            activity.data.selectFriend.energyExp += medicine.medicine.energy
                        }
                        if (medicine.medicine == MedicineEnum.Medicine2) {
                            activity.data.selectFriend.energyExp += medicine.medicine.energy
                        }
                        if (medicine.medicine == MedicineEnum.Medicine3) {
                            activity.data.selectFriend.energyExp += medicine.medicine.energy
                        }
                        medicine.num--
                        activity.window_2.updateWindow(WindowEnum.FriendDetailMedicine)
                        activity.sound.start(SeEnum.Medicine)
                        activity.tutorial.nextTutorial(TutorialEnum.Medicine)
                    }
                }
            }
            //メディシンを個数に応じて表示または非表示にする。
            val exist: Boolean = medicine.num > 0
            if(exist){
                //メディシンを並べる。
                ViewQ(activity).view(medicine.friendListView!!).translationY(listTranslationY * n)
                ViewQ(activity).view(medicine.friendListView!!).view(R.id.frame1Img2TxtImg1).image(medicine.medicine.imageId)
                ViewQ(activity).view(medicine.friendListView!!).view(R.id.frame1Img2TxtBt).exist(friendDetailMedicineDetailBatch(medicine))
                ViewQ(activity).view(medicine.friendListView!!).view(R.id.frame1Img2TxtTxt1).string(medicineTopString(medicine))
                ViewQ(activity).view(medicine.friendListView!!).view(R.id.frame1Img2TxtTxt2).stringId(medicine.medicine.explanationId)
                n++
            }
            //メディシンを個数に応じて表示または非表示を切り替え。
            ViewQ(activity).view(medicine.friendListView!!).exist(exist)
        }
        //メディシンの高さ。
        ViewQ(activity).view(frameLayoutFriendDetailMedicineDetail).height(listTranslationY * n)
    }

    private fun friendDetailSkill() {
        friendDetailCommon()
        //スキル。
        val frameLayoutFriendDetailSkillDetail: FrameLayout = ViewQ(activity).view(R.id.friendDetailSkillDetail).frameLayout()
        // Rows are stacked in the same way as the medicine list. Only available skills take a
        // slot.
        var n : Int = 0
        for(skill: SkillView in activity.data.skillList){
            //スキルボタンが生成されていない場合は新規生成。
            if(skill.listView == null){
                //スキルボタンを生成。
                skill.listView = ViewQ(activity).view(frameLayoutFriendDetailSkillDetail).addLayout(R.layout.frame_1img2txt)
                //ボタンにスキルを割り当て。
                ViewQ(activity).view(skill.listView!!).margin(listMargin)
                ViewQ(activity).view(skill.listView!!).height(listHeight)
                skill.listView!!.setOnClickListener {
                    //選択したスキルの使用を切り替え。
                    val s: SkillData = activity.data.selectFriend.skillList.firstOrNull {
                        it.skill == skill.skill
                    }!!
                    s.use = !s.use
                    activity.window_2.updateWindow(WindowEnum.FriendDetailSkill)
                    activity.sound.start(SeEnum.Equipment)
                    activity.tutorial.nextTutorial(TutorialEnum.Skill)
                }
            }
            //スキルを利用可能かどうかに応じて表示または非表示にする。
            val s: SkillData = activity.data.selectFriend.skillList.firstOrNull {
                it.skill == skill.skill
            }!!
            val exist = s.available()
            if(exist){
                //スキルを並べる。
                ViewQ(activity).view(skill.listView!!).translationY(listTranslationY * n)
                ViewQ(activity).view(skill.listView!!).view(R.id.frame1Img2TxtImg1).image(s.skill.imageId)
                ViewQ(activity).view(skill.listView!!).view(R.id.frame1Img2TxtTxt1).string(skillTopString(s))
                ViewQ(activity).view(skill.listView!!).view(R.id.frame1Img2TxtTxt2).stringId(s.skill.explanation)
                // A visible row's opacity comes from s.alpha(), which lets a shown skill still
                // read differently from the others.
                ViewQ(activity).view(skill.listView!!).alpha(s.alpha())
                n++
            }
            //スキルを利用可能かどうかに応じて表示または非表示を切り替え。
            ViewQ(activity).view(skill.listView!!).exist(exist)
        }
        //スキルの高さ。
        ViewQ(activity).view(frameLayoutFriendDetailSkillDetail).height(listTranslationY * n)
    }

    /**
     * Header and stats shared by every friend-detail tab. It also switches which detail panel is
     * visible.
     */
    private fun friendDetailCommon() {
        ViewQ(activity).view(R.id.friendDetailName).view(R.id.frame1Img1TxtImg1).image(activity.data.selectFriend.friend.thumb1Id)
        ViewQ(activity).view(R.id.friendDetailName).view(R.id.frame1Img1TxtTxt1).string(activity.data.selectFriend.originalName)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonHpNow).string(activity.data.selectFriend.hpNow)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonHpMax).string(activity.data.selectFriend.hpMax())
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonMpNow).string(activity.data.selectFriend.mpNow)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonMpMax).string(activity.data.selectFriend.mpMax())
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonStrNow).string(activity.data.selectFriend.strNow)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonStrMax).string(activity.data.selectFriend.strMax())
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonVitNow).string(activity.data.selectFriend.vitNow)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonVitMax).string(activity.data.selectFriend.vitMax())
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonAgiNow).string(activity.data.selectFriend.agiNow)
        ViewQ(activity).view(R.id.friendDetailParamCommon).view(R.id.frameParamCommonAgiMax).string(activity.data.selectFriend.agiMax())
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendLevel).string(activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendExpNow).string(shortNum(activity.data.selectFriend.expNow))
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendExpMax).string(shortNum(activity.data.selectFriend.expMax()))
        // The shown value is lvNow minus bonusNow(), with lvNow as its maximum. For example, level
        // 10 with bonusNow() 3 displays 7 out of 10.
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendBnsNow).string(activity.data.selectFriend.lvNow - activity.data.selectFriend.bonusNow())
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendBnsMax).string(activity.data.selectFriend.lvNow)
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendEngNow).string(activity.data.selectFriend.energyExp)
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendEngMax).string(activity.data.selectFriend.engExpMax())
        ViewQ(activity).view(R.id.friendDetailParamFriend).view(R.id.frameParamFriendForce).string(activity.data.selectFriend.forth())
        // At most one panel is shown, the one matching selectWindow. Any other selectWindow value
        // hides all six panels.
        ViewQ(activity).view(R.id.friendDetailDefault).exist(activity.data.selectWindow == WindowEnum.FriendDetailDefault)
        ViewQ(activity).view(R.id.friendDetailWeaponDetail).exist(activity.data.selectWindow == WindowEnum.FriendDetailWeapon)
        ViewQ(activity).view(R.id.friendDetailBonusDetail).exist(activity.data.selectWindow == WindowEnum.FriendDetailBonus)
        ViewQ(activity).view(R.id.friendDetailSkillDetail).exist(activity.data.selectWindow == WindowEnum.FriendDetailSkill)
        ViewQ(activity).view(R.id.friendDetailStoneDetail).exist(activity.data.selectWindow == WindowEnum.FriendDetailStone)
        ViewQ(activity).view(R.id.friendDetailMedicineDetail).exist(activity.data.selectWindow == WindowEnum.FriendDetailMedicine)
    }

    /**
     * Friends go in the left column and enemies in the right. Each column is sorted by current HP
     * and stacked from its own visible count.
     */
    private fun battleList() {
        //戦闘リスト。
        val frameLayoutBattleListLeftCenter: FrameLayout = ViewQ(activity).view(R.id.battleList).view(R.id.listBattleLeftCenter).frameLayout()
        val frameLayoutBattleListRightCenter: FrameLayout = ViewQ(activity).view(R.id.battleList).view(R.id.listBattleRightCenter).frameLayout()
        //背景。
        ViewQ(activity).view(R.id.listBattleBackground).image(activity.data.dungeon.dungeon.backId)
        //フレンド。
        var n1 : Int = 0
        //降順にソート。
        val l1 = activity.data.friendList.sortedByDescending { it.hpNow }
        // Views keep their place among the container's children. Only translationY reflects the
        // sort, so order follows HP on every refresh.
        for(friend: FriendData in l1){
            //フレンドボタンが生成されていない場合は新規生成。
            if(friend.battleListView == null){
                //フレンドボタンを生成。
                friend.battleListView = ViewQ(activity).view(frameLayoutBattleListLeftCenter).addLayout(R.layout.battle_list_friend)
                //ボタンにフレンドを割り当て。
                friend.battleListView!!.setOnClickListener {
                    //選択したフレンドを代入。
                    activity.data.selectFriend = friend
                    //フレンド詳細リストを表示。
                    activity.window_2.updateWindow(WindowEnum.FriendDetailDefault)
                    //touch。
                    activity.sound.start(SeEnum.Touch)
                }
            }
            //フレンドを個数に応じて表示または非表示にする。
            val exist: Boolean = friend.actionTarget()
            if(exist){
                //表示のためにパラメーターを代入。
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendImg1).image(friend.friend.thumb2Id)
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendHpTxt).string(friend.hpNow)
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendHpPrg).prgNow(friend.hpNow)
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendHpPrg).prgMax(friend.hpMax())
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendMpTxt).string(friend.mpNow)
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendMpPrg).prgNow(friend.mpNow)
                ViewQ(activity).view(friend.battleListView!!).view(R.id.battleListFriendMpPrg).prgMax(friend.mpMax())
                //フレンドを並べる。
                ViewQ(activity).view(friend.battleListView!!).translationY(battleListTranslationY * n1)
                n1++
            }
            //フレンドを個数に応じて表示または非表示を切り替え。
            ViewQ(activity).view(friend.battleListView!!).exist(exist)
        }
        //フレンドの高さ。
        ViewQ(activity).view(frameLayoutBattleListLeftCenter).height(battleListTranslationY * n1)
        //エネミー。
        var n2 : Int = 0
        //HPが多い順にソート。
        val l2 = activity.data.enemyList.sortedByDescending { it.hpNow }
        // Enemies are handled the same way as friends. A click selects the captured enemy and
        // opens its detail window.
        for(enemy: EnemyData in l2){
            //エネミーボタンが生成されていない場合は新規生成。
            if(enemy.battleListView == null){
                //ボタン化。
                enemy.battleListView = ViewQ(activity).view(frameLayoutBattleListRightCenter).addLayout(R.layout.battle_list_enemy)
                //ボタンにエネミーを割り当て。
                enemy.battleListView!!.setOnClickListener {
                    //選択したエネミーを代入。
                    activity.data.selectEnemy = enemy
                    //エネミー詳細ウインドウを表示。
                    activity.window_2.updateWindow(WindowEnum.EnemyDetail)
                    //touch。
                    activity.sound.start(SeEnum.Touch)
                }
            }
            //エネミーを個数に応じて表示または非表示にする。
            val exist: Boolean = enemy.actionTarget()
            if(exist){
                //表示のためにパラメーターを代入。
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyImg1).image(enemy.enemy.thumbId)
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyHpTxt).string(enemy.hpNow)
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyHpPrg).prgNow(enemy.hpNow)
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyHpPrg).prgMax(enemy.hpMax())
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyMpTxt).string(enemy.mpNow)
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyMpPrg).prgNow(enemy.mpNow)
                ViewQ(activity).view(enemy.battleListView!!).view(R.id.battleListEnemyMpPrg).prgMax(enemy.mpMax())
                //エネミーを並べる。
                ViewQ(activity).view(enemy.battleListView!!).translationY(battleListTranslationY * n2)
                n2++
            }
            //エネミーを個数に応じて表示または非表示を切り替え。
            ViewQ(activity).view(enemy.battleListView!!).exist(exist)
        }
        //エネミーの高さ。
        ViewQ(activity).view(frameLayoutBattleListRightCenter).height(battleListTranslationY * n2)
    }
}

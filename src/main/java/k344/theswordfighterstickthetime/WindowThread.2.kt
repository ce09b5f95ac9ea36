package k344.theswordfighterstickthetime

class WindowThread(private val A: MainActivity,
                   private val listTranslationY: Int,
                   private val listHeight: Int,
                   private val listMargin: Int,
                   private val lotteryViewId: List<Int>) : Runnable {

    private fun newsList() {
        val layout = ViewQ(A).view(R.id.newsList).view(R.id.list1rowCenter).frameLayout()

        // Each item's row view is created once, on first use, and kept on the item. Later calls
        // only reposition it and refresh its text.
        for ((i, data) in A.data.newsList.withIndex()) {
            if (data.listView == null) {
                data.listView = ViewQ(A).view(layout).addLayout(R.layout.frame_1txt)
                // The click listener captures this item, so it is set only when the view is
                // created, and a reused row never gets a second one.
                ViewQ(A).view(data.listView!!).margin(listMargin)
                ViewQ(A).view(data.listView!!).height(listHeight)
                data.listView!!.setOnClickListener {
                    A.data.selectNews = data
                    A.window_2.updateWindow(WindowEnum.NewsDetail)
                    A.sound.start(SeEnum.Touch)
                }
            }
            // Rows are stacked by offset, not by layout order, so index i fixes the position.
            ViewQ(A).view(data.listView!!).translationY(i * listTranslationY)
            ViewQ(A).view(data.listView!!).view(R.id.frame1TxtTxt1).string(data.title)
        }
        // The container height follows the item count, e.g. 5 news items with listTranslationY 120
        // gives 600.
        ViewQ(A).view(layout).height(A.data.newsList.size * listTranslationY)
        ViewQ(A).view(R.id.newsList).view(R.id.list1rowBack)
                .image(R.drawable.clear)
    }

    private fun randomResult() {
        var lottery = false
        // A single result uses its own view. Any other count, including zero, shows the ten-result
        // view.
        if (A.data.lotteryResult.size == 1) {
            ViewQ(A).view(R.id.randomResultOne).view(R.id.frame1ImgImg1).image(A.data.lotteryResult.first())
            lottery = true
        } else {
            // lotteryViewId needs at least as many entries as lotteryResult, or the index throws.
            for ((i, image) in A.data.lotteryResult.withIndex()) {
                ViewQ(A).view(lotteryViewId[i]).view(R.id.frame1ImgImg1).image(image)
            }
        }
        ViewQ(A).view(R.id.randomResultOne).exist(lottery)
        ViewQ(A).view(R.id.randomResultTen).exist(!lottery)
        ViewQ(A).view(R.id.randomResultReturn).view(R.id.frame1TxtTxt1).stringId(R.string.rtn)
    }

    private fun lotteryDetail() {
        var one = false
        var ten = false

        when(A.data.selectWindow) {
            WindowEnum.LotteryDetailMoney -> {
                one = A.data.money >= A.data.lotteryMoney
                // The ten-draw button needs ten times the single price, e.g. lotteryMoney 300
                // needs money of at least 3000.
                ten = A.data.money >= A.data.lotteryMoney * 10
                ViewQ(A).view(R.id.lotteryDetailImg).view(R.id.frame1ImgImg1).image(R.drawable.lottery_normal)
                ViewQ(A).view(R.id.lotteryDetailCost).view(R.id.frame1TxtTxt1).string(lotteryDetailMoneyCost())
            }
            WindowEnum.LotteryDetailDaily -> {
                one = A.data.dailyLotteryCheck(1)
                ten = A.data.dailyLotteryCheck(10)
                ViewQ(A).view(R.id.lotteryDetailImg).view(R.id.frame1ImgImg1).image(R.drawable.lottery_normal)
                ViewQ(A).view(R.id.lotteryDetailCost).view(R.id.frame1TxtTxt1).string(lotteryDetailDailyCost())
            }
            WindowEnum.LotteryDetailJem -> {
                // Jem draws cost one jem each, so ten draws need at least 10.
                one = A.data.jem >= 1
                ten = A.data.jem >= 10
                ViewQ(A).view(R.id.lotteryDetailImg).view(R.id.frame1ImgImg1).image(R.drawable.lottery_jem)
                ViewQ(A).view(R.id.lotteryDetailCost).view(R.id.frame1TxtTxt1).string(lotteryDetailJemCost())
            }
            else -> {}
        }
        ViewQ(A).view(R.id.lotteryDetailProbability).view(R.id.frame1TxtTxt1).stringId(R.string.lottery_probability)
        ViewQ(A).view(R.id.lotteryDetailOne).view(R.id.frame1TxtTxt1).stringId(R.string.lotteryOne)
        ViewQ(A).view(R.id.lotteryDetailOne).exist(one)
        ViewQ(A).view(R.id.lotteryDetailTen).view(R.id.frame1TxtTxt1).stringId(R.string.lotteryTen)
        ViewQ(A).view(R.id.lotteryDetailTen).exist(ten)
    }

    private fun lotterySelect() {
        ViewQ(A).view(R.id.lotterySelectDaily).view(R.id.frame2TxtBt).exist(lotterySelectDailyBatch())
        ViewQ(A).view(R.id.lotterySelectDaily).view(R.id.frame2TxtTxt1).stringId(R.string.lotteryDaily)
        ViewQ(A).view(R.id.lotterySelectDaily).view(R.id.frame2TxtTxt2).stringId(R.string.lotteryDailyExplanation)
        ViewQ(A).view(R.id.lotterySelectMoney).view(R.id.frame2TxtBt).exist(lotterySelectMoneyBatch())
        ViewQ(A).view(R.id.lotterySelectMoney).view(R.id.frame2TxtTxt1).stringId(R.string.lotteryMoney)
        ViewQ(A).view(R.id.lotterySelectMoney).view(R.id.frame2TxtTxt2).stringId(R.string.lotteryMoneyExplanation)
        ViewQ(A).view(R.id.lotterySelectJem).view(R.id.frame2TxtTxt1).stringId(R.string.lotteryJem)
        ViewQ(A).view(R.id.lotterySelectJem).view(R.id.frame2TxtTxt2).stringId(R.string.lotteryJemExplanation)
    }

    private fun missionDetail() {
        // The !! throws if no MissionClearEnum entry matches the selected mission's clear value.
        ViewQ(A).view(R.id.missionDetailMission).view(R.id.frame1Img2TxtImg1).image(
                MissionClearEnum.values().firstOrNull {it.clear == A.data.selectMission.clear}!!.iconId)
        ViewQ(A).view(R.id.missionDetailMission).view(R.id.frame1Img2TxtTxt1).string(A.data.selectMission.explanationTxt())
        ViewQ(A).view(R.id.missionDetailMission).view(R.id.frame1Img2TxtTxt2).string(A.getString(
                MissionClearEnum.values().firstOrNull {it.clear == A.data.selectMission.clear}!!.nameId))
        ViewQ(A).view(R.id.missionDetailGet).view(R.id.frame1TxtTxt1).stringId(R.string.get)
        // The get button appears only for a cleared mission whose item has not been collected yet.
        ViewQ(A).view(R.id.missionDetailGet).exist(A.data.selectMission.clear && !A.data.selectMission.itemGet)
    }

    private fun missionList() {
        val layout = ViewQ(A).view(R.id.missionList).view(R.id.list1rowCenter).frameLayout()

        var i = 0
        // sortedBy is stable, so uncleared missions come first (false sorts before true), and
        // within each group the earlier descending itemGet order is kept.
        for (data in A.data.missionList.sortedByDescending { it.itemGet }.sortedBy { it.clear }) {
            if (data.listView == null) {
                data.listView = ViewQ(A).view(layout).addLayout(R.layout.frame_1img2txt)
                ViewQ(A).view(data.listView!!).margin(listMargin)
                ViewQ(A).view(data.listView!!).height(listHeight)
                data.listView!!.setOnClickListener {
                    A.data.selectMission = data
                    A.window_2.updateWindow(WindowEnum.MissionDetail)
                    A.sound.start(SeEnum.Touch)
                }
            }

            // A mission that is both cleared and collected keeps its view but is hidden and takes
            // no row, so i counts only visible rows.
            val exist = !(data.clear && data.itemGet)
            if (exist) {
                ViewQ(A).view(data.listView!!).translationY(i * listTranslationY)
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtBt).exist(missionListBatch(data))
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(
                        MissionClearEnum.values().firstOrNull {it.clear == data.clear}!!.iconId)
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(data.explanationTxt())
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(A.getString(
                        MissionClearEnum.values().firstOrNull {it.clear == data.clear}!!.nameId))

                i++
            }
            ViewQ(A).view(data.listView!!).exist(exist)
        }
        // The height covers visible rows only, e.g. 3 shown of 7 with listTranslationY 120 gives
        // 360.
        ViewQ(A).view(layout).height(i * listTranslationY)
        ViewQ(A).view(R.id.missionList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    private fun leavingDetail() {
        ViewQ(A).view(R.id.leavingDetailTitle).view(R.id.frame1TxtTxt1).stringId(R.string.leavingResult)
        ViewQ(A).view(R.id.frameLeavingTime).string(A.data.leavingTime)
        ViewQ(A).view(R.id.frameLeavingKillEnemy).string(A.data.leavingKillEnemy)
        ViewQ(A).view(R.id.frameLeavingMoney).string(A.data.leavingMoney)
        ViewQ(A).view(R.id.frameLeavingExp).string(A.data.leavingExp)
        ViewQ(A).view(R.id.frameLeavingStone).string(A.data.leavingStoneNum)
        ViewQ(A).view(R.id.frameLeavingMaterial).string(A.data.leavingMaterialNum)
        ViewQ(A).view(R.id.frameLeavingMedicine).string(A.data.leavingMedicineNum)
        ViewQ(A).view(R.id.leavingDetailClose).view(R.id.frame1TxtTxt1).stringId(R.string.close)
        // The close and return buttons are exclusive by selectWindow. Any window other than these
        // two hides both.
        ViewQ(A).view(R.id.leavingDetailClose).exist(A.data.selectWindow == WindowEnum.LeavingDetailLeaving)
        ViewQ(A).view(R.id.leavingDetailReturn).view(R.id.frame1TxtTxt1).stringId(R.string.rtn)
        ViewQ(A).view(R.id.leavingDetailReturn).exist(A.data.selectWindow == WindowEnum.LeavingDetailItem)
    }

    private fun medicineDetail() {
        ViewQ(A).view(R.id.medicineDetailImg).view(R.id.frame1ImgImg1).image(A.data.selectMedicine.medicine.imageId)
        ViewQ(A).view(R.id.medicineDetailMedicine).view(R.id.frame2TxtTxt1).string(medicineTopString(A.data.selectMedicine))
        ViewQ(A).view(R.id.medicineDetailMedicine).view(R.id.frame2TxtTxt2).stringId(A.data.selectMedicine.medicine.explanationId)
    }

    private fun medicineList() {
        val layout = ViewQ(A).view(R.id.medicineList).view(R.id.list1rowCenter).frameLayout()

        var i = 0
        // Medicines are ordered by element num, highest first.
        for (data in A.data.medicineList.sortedByDescending { it.medicine.element.num }) {
            if (data.listView == null) {
                data.listView = ViewQ(A).view(layout).addLayout(R.layout.frame_1img2txt)
                ViewQ(A).view(data.listView!!).margin(listMargin)
                ViewQ(A).view(data.listView!!).height(listHeight)
                data.listView!!.setOnClickListener {
                    A.data.selectMedicine = data
                    A.window_2.updateWindow(WindowEnum.MedicineDetailStorage)
                    A.sound.start(SeEnum.Touch)
                }
            }

            // Medicines with a count of zero keep their view but are hidden and leave no gap,
            // because i advances only for shown rows.
            val exist = data.num > 0
            if (exist) {
                ViewQ(A).view(data.listView!!).translationY(i * listTranslationY)
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(data.medicine.imageId)
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(medicineTopString(data))
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).stringId(data.medicine.explanationId)

                i++
            }
            ViewQ(A).view(data.listView!!).exist(exist)
        }
        ViewQ(A).view(layout).height(i * listTranslationY)
        ViewQ(A).view(R.id.medicineList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    private fun stoneDetail() {
        ViewQ(A).view(R.id.stoneDetailImg).view(R.id.frame1ImgImg1).image(A.data.selectStone.stone.imageId)
        ViewQ(A).view(R.id.stoneDetailStone).view(R.id.frame2TxtTxt1).string(stoneTopString(A.data.selectStone))
        ViewQ(A).view(R.id.stoneDetailStone).view(R.id.frame2TxtTxt2).string(stoneBottomString(A.data.selectStone))
        // Change and mix appear only when the stone is opened from equipment. Mix also needs the
        // tutorial to be complete.
        ViewQ(A).view(R.id.stoneDetailChange).exist(A.data.selectWindow == WindowEnum.StoneDetailEquipment)
        ViewQ(A).view(R.id.stoneDetailMix).exist(A.data.selectWindow == WindowEnum.StoneDetailEquipment && A.tutorial.complete())
        ViewQ(A).view(R.id.stoneDetailChange).view(R.id.frame1TxtTxt1).stringId(R.string.change)
        ViewQ(A).view(R.id.stoneDetailChange).view(R.id.frame1TxtBt).exist(stoneDetailChangeBatch(A.data.selectStone))
        ViewQ(A).view(R.id.stoneDetailMix).view(R.id.frame1TxtTxt1).stringId(R.string.mix)
        ViewQ(A).view(R.id.stoneDetailMix).view(R.id.frame1TxtBt).exist(stoneDetailUpgradeBatch(A.data.selectStone))
    }

}

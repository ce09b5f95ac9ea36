package k344.theswordfighterstickthetime

// Fills the list screens and detail panels for materials, items, weapons and friends,
// and updates their row views, tap handlers and visibility from the current selection.
class WindowThread(
    private val A: MainActivity,
    private val listTranslationY: Int,
    private val listHeight: Int,
    private val listMargin: Int,
) : Runnable {

    private fun itemDetail() {
        ViewQ(A).view(R.id.itemDetailImg).view(R.id.frame1ImgImg1).image(A.data.selectItem.item.imgId)
        ViewQ(A).view(R.id.itemDetailItem).view(R.id.frame2TxtTxt1).string(itemTopString(A.data.selectItem))
        ViewQ(A).view(R.id.itemDetailItem).view(R.id.frame2TxtTxt2).stringId(A.data.selectItem.item.explanationId)

        ViewQ(A).view(R.id.itemDetailUse).view(R.id.frame1TxtTxt1).stringId(R.string.use)
        // The use button is hidden when none of the selected item is held.
        ViewQ(A).view(R.id.itemDetailUse).exist(A.data.selectItem.num > 0)
    }

    private fun itemList() {
        // sortedWith returns a new sorted list, so A.data.itemList keeps its own order.
        val list = A.data.itemList.sortedWith(ItemListSortedByDescending())
        val linearLayout = ViewQ(A).view(R.id.itemList).view(R.id.list1rowCenter).frameLayout()
        var num = 0
        list.forEach { data ->
            if (data.listView == null) {
                // Each row view is built once per entry and kept in listView, so later refreshes
                // only restyle and reposition it instead of adding duplicate rows.
                data.listView = ViewQ(A).view(linearLayout).addLayout(R.layout.frame_1img2txt)
                ViewQ(A).view(data.listView!!).margin(listMargin)
                ViewQ(A).view(data.listView!!).height(listHeight)
                // The listener reads the selected window when tapped, not when built, so one row
                // leads to a different screen depending on which list window is open.
                data.listView!!.setOnClickListener {
                    A.data.selectItem = data
                    A.window_2.updateWindow(WindowEnum.ItemDetailStorage)
                    A.sound.start(SeEnum.Touch)
                }
            }

            val exist = data.num > 0
            if (exist) {
                // The badge shows only in the storage list. In every other window it stays off.
                val batch = when (A.data.selectWindow) {
                    WindowEnum.ItemListStorage -> itemListStorageBatch(data)
                    else -> false
                }
                // Rows sit stacked in a frame layout, offset by listTranslationY per visible row
                // before them. Hidden rows don't advance num, so the shown rows pack without gaps.
                ViewQ(A).view(data.listView!!).translationY(listTranslationY * num)
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(data.item.imgId)
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtBt).exist(batch)
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(itemTopString(data))
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).stringId(data.item.explanationId)
                num++
            }
            // This runs for hidden rows too, so an item whose count drops to zero has its old row
            // hidden rather than left in place.
            ViewQ(A).view(data.listView!!).exist(exist)
        }
        // The container is sized to the visible rows only. For example, 3 items with num > 0 and
        // listTranslationY 120 give a height of 360.
        ViewQ(A).view(linearLayout).height(listTranslationY * num)
        ViewQ(A).view(R.id.itemList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    private fun shopSelect() {
        ViewQ(A).view(R.id.shopSelectWeaponMake).view(R.id.frame1TxtTxt1).stringId(R.string.weaponMake)
        // Each shop button shows a badge when its own check passes. The jem buy entry only gets
        // its label.
        ViewQ(A).view(R.id.shopSelectWeaponMake).view(R.id.frame1TxtBt).exist(shopSelectWeaponMakeBatch())

        ViewQ(A).view(R.id.shopSelectStoneMix).view(R.id.frame1TxtTxt1).stringId(R.string.stoneMix)
        ViewQ(A).view(R.id.shopSelectStoneMix).view(R.id.frame1TxtBt).exist(shopSelectStoneMixBatch())

        ViewQ(A).view(R.id.shopSelectJemBuy).view(R.id.frame1TxtTxt1).stringId(R.string.jemBuy)
    }

    private fun weaponList() {
        val list = A.data.weaponList.sortedWith(WeaponListSortedByDescending())
        val linearLayout = ViewQ(A).view(R.id.weaponList).view(R.id.list1rowCenter).frameLayout()
        var num = 0
        list.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(A).view(linearLayout).addLayout(R.layout.frame_1img2txt)
                ViewQ(A).view(data.listView!!).margin(listMargin)
                ViewQ(A).view(data.listView!!).height(listHeight)
                data.listView!!.setOnClickListener {
                    A.data.selectWeapon = data
                    when (A.data.selectWindow) {
                        WindowEnum.WeaponListMix -> A.window_2.updateWindow(WindowEnum.WeaponMix)
                        WindowEnum.WeaponListStorage -> A.window_2.updateWindow(WindowEnum.WeaponDetailStorage)
                        WindowEnum.WeaponListChange -> A.window_2.updateWindow(WindowEnum.WeaponChange)
                        else -> {}
                    }
                    A.sound.start(SeEnum.Touch)
                }
            }

            // Unlike items and materials, every weapon is always shown, so each one takes a slot.
            val batch = when (A.data.selectWindow) {
                WindowEnum.WeaponListMix -> weaponListMixBatch(A.data.selectHand, data)
                WindowEnum.WeaponListChange -> weaponListChangeBatch(A.data.selectHand, data)
                else -> false
            }
            ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtBt).exist(batch)

            ViewQ(A).view(data.listView!!).translationY(listTranslationY * num)
            ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(data.weapon.imageId)
            ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(weaponTopString(data))
            ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(weaponBottomString(data))
            num++
        }
        // num equals the list size here because no weapon row is skipped.
        ViewQ(A).view(linearLayout).height(listTranslationY * num)
        ViewQ(A).view(R.id.weaponList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    private fun weaponDetail() {
        // The equipment window shows the held weapon (selectHand). Every other window shows the
        // weapon picked from a list.
        val weapon = when (A.data.selectWindow) {
            WindowEnum.WeaponDetailEquipment -> A.data.selectHand
            else -> A.data.selectWeapon
        }
        ViewQ(A).view(R.id.weaponDetailImg).view(R.id.frame1ImgImg1).image(weapon.weapon.imageId)
        ViewQ(A).view(R.id.weaponDetailWeapon).view(R.id.frame2TxtTxt1).string(weaponTopString(weapon))
        ViewQ(A).view(R.id.weaponDetailWeapon).view(R.id.frame2TxtTxt2).string(weaponBottomString(weapon))

        // The change and mix buttons appear only for the equipped weapon. Mix also waits until
        // checkTutorialFrom(TutorialEnum.WeaponMix) passes.
        ViewQ(A).view(R.id.weaponDetailChange).exist(A.data.selectWindow == WindowEnum.WeaponDetailEquipment)
        ViewQ(A).view(R.id.weaponDetailMix).exist(A.data.selectWindow == WindowEnum.WeaponDetailEquipment && A.tutorial.checkTutorialFrom(TutorialEnum.WeaponMix))

        ViewQ(A).view(R.id.weaponDetailChange).view(R.id.frame1TxtBt).exist(weaponDetailChangeBatch(weapon))
        ViewQ(A).view(R.id.weaponDetailChange).view(R.id.frame1TxtTxt1).stringId(R.string.change)

        ViewQ(A).view(R.id.weaponDetailMix).view(R.id.frame1TxtBt).exist(weaponDetailMixBatch(weapon))
        ViewQ(A).view(R.id.weaponDetailMix).view(R.id.frame1TxtTxt1).stringId(R.string.mix)
    }

    private fun friendList() {
        val list = A.data.friendList.sortedWith(FriendListSortedByDescending())
        val linearLayout = ViewQ(A).view(R.id.friendList).view(R.id.list1rowCenter).frameLayout()
        var num = 0
        list.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(A).view(linearLayout).addLayout(R.layout.frame_1img2txt)
                ViewQ(A).view(data.listView!!).margin(listMargin)
                ViewQ(A).view(data.listView!!).height(listHeight)
                data.listView!!.setOnClickListener {
                    A.data.selectFriend = data
                    A.window_2.updateWindow(WindowEnum.FriendDetailDefault)
                    A.sound.start(SeEnum.Touch)
                }
            }

            ViewQ(A).view(data.listView!!).translationY(num * listTranslationY)
            ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(data.friend.thumb1Id)
            ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtBt).exist(friendListBatch(data))
            ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(friendTopString(data))
            ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).string(friendBottomString(data))
            num++
        }
        // list.size is used instead of num. The two match because every friend row is shown.
        ViewQ(A).view(linearLayout).height(list.size * listTranslationY)
        ViewQ(A).view(R.id.friendList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

    private fun materialList() {
        val linearLayout = ViewQ(A).view(R.id.materialList).view(R.id.list1rowCenter).frameLayout()
        var num = 0
        // Materials are shown in their stored order, not sorted like the other lists.
        A.data.materialList.forEach { data ->
            if (data.listView == null) {
                data.listView = ViewQ(A).view(linearLayout).addLayout(R.layout.frame_1img2txt)
                ViewQ(A).view(data.listView!!).margin(listMargin)
                ViewQ(A).view(data.listView!!).height(listHeight)
                data.listView!!.setOnClickListener {
                    A.data.selectMaterial = data
                    when (A.data.selectWindow) {
                        WindowEnum.MaterialListMake -> A.window_2.updateWindow(WindowEnum.WeaponMake)
                        WindowEnum.MaterialListStorage -> A.window_2.updateWindow(WindowEnum.MaterialDetailStorage)
                        else -> {}
                    }
                    A.sound.start(SeEnum.Touch)
                }
            }

            // Every material is expected to have a matching recipe
            val make = MakeEnum.values().find { it.material == data.material }!!
            // In the make list, only materials with enough stock for their recipe are shown. With
            // requiredNum 3, a count of 2 hides the row. In windows other than the two list
            // windows, every row is shown.
            val exist = when (A.data.selectWindow) {
                WindowEnum.MaterialListMake -> data.num >= make.requiredNum
                WindowEnum.MaterialListStorage -> data.num > 0
                else -> true
            }
            if (exist) {
                // In a window other than make or storage the badge is always on. The storage list
                // never shows it.
                val batch = when (A.data.selectWindow) {
                    WindowEnum.MaterialListMake -> materialListMakeBatch(data)
                    WindowEnum.MaterialListStorage -> false
                    else -> true
                }
                ViewQ(A).view(data.listView!!).translationY(listTranslationY * num)
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtImg1).image(data.material.imgId)
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtBt).exist(batch)
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt1).string(materialTopString(data))
                ViewQ(A).view(data.listView!!).view(R.id.frame1Img2TxtTxt2).stringId(data.material.explanationId)
                num++
            }
            ViewQ(A).view(data.listView!!).exist(exist)
        }
        ViewQ(A).view(linearLayout).height(listTranslationY * num)
        ViewQ(A).view(R.id.materialList).view(R.id.list1rowBack).image(R.drawable.clear)
    }

}

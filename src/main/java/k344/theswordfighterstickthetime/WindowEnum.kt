/*
 * Lists every screen the app can show, pairing each with a view id, a header icon drawable and the
 * background music that belongs to it. Several constants point at the same view id and differ only
 * in icon or music. A constant therefore stands for a mode of a screen rather than a screen alone,
 * and layoutId cannot be mapped back to one constant.
 */
package k344.theswordfighterstickthetime

/**
 * layoutId holds R.id view ids, not R.layout resources; imageId is a drawable and bgm a BgmEnum
 * value.
 */
enum class WindowEnum(
    val layoutId:   Int,
    val imageId:    Int,
    val bgm: BgmEnum

) {
    /**
     * Title is the only constant that uses BgmEnum.Opening; every other one plays Home or Shop.
     */
    Title                       (R.id.title,                R.drawable.icon_load,       BgmEnum.Opening ),
    HomeSelect                  (R.id.homeSelect,           R.drawable.icon_home,       BgmEnum.Home    ),
    BattleList                  (R.id.battleList,           R.drawable.icon_battle,     BgmEnum.Home    ),
    ScoutSelect                 (R.id.scoutSelect,          R.drawable.icon_scout,      BgmEnum.Home    ),
    ScoutDetail                 (R.id.scoutDetail,          R.drawable.icon_scout,      BgmEnum.Home    ),
    FriendList                  (R.id.friendList,           R.drawable.icon_friend,     BgmEnum.Home    ),
    /**
     * These six modes share R.id.friendDetail and the friend icon, so only the constant tells
     * which tab of the friend detail is meant.
     */
    FriendDetailDefault         (R.id.friendDetail,         R.drawable.icon_friend,     BgmEnum.Home    ),
    FriendDetailWeapon          (R.id.friendDetail,         R.drawable.icon_friend,     BgmEnum.Home    ),
    FriendDetailBonus           (R.id.friendDetail,         R.drawable.icon_friend,     BgmEnum.Home    ),
    FriendDetailSkill           (R.id.friendDetail,         R.drawable.icon_friend,     BgmEnum.Home    ),
    FriendDetailStone           (R.id.friendDetail,         R.drawable.icon_friend,     BgmEnum.Home    ),
    FriendDetailMedicine        (R.id.friendDetail,         R.drawable.icon_friend,     BgmEnum.Home    ),
    /**
     * Enemy detail borrows the battle icon from BattleList.
     */
    EnemyDetail                 (R.id.enemyDetail   ,       R.drawable.icon_battle,     BgmEnum.Home    ),
    MedicineListStorage         (R.id.medicineList,         R.drawable.icon_storage,    BgmEnum.Home    ),
    MedicineDetailStorage       (R.id.medicineDetail,       R.drawable.icon_storage,    BgmEnum.Home    ),
    DungeonList                 (R.id.dungeonList,          R.drawable.icon_dungeon,    BgmEnum.Home    ),
    DungeonDetail               (R.id.dungeonDetail,        R.drawable.icon_dungeon,    BgmEnum.Home    ),
    /**
     * Three weapon list modes share one view: Storage shows the storage icon, while Change and Mix
     * show the friend icon.
     */
    WeaponListStorage           (R.id.weaponList,           R.drawable.icon_storage,    BgmEnum.Home    ),
    WeaponListChange            (R.id.weaponList,           R.drawable.icon_friend,     BgmEnum.Home    ),
    WeaponListMix               (R.id.weaponList,           R.drawable.icon_friend,     BgmEnum.Home    ),
    WeaponDetailStorage         (R.id.weaponDetail,         R.drawable.icon_storage,    BgmEnum.Home    ),
    WeaponDetailEquipment       (R.id.weaponDetail,         R.drawable.icon_friend,     BgmEnum.Home    ),
    /**
     * WeaponMake is the only weapon screen with Shop music and the shop icon.
     */
    WeaponMake                  (R.id.weaponMake,           R.drawable.icon_shop,       BgmEnum.Shop    ),
    WeaponChange                (R.id.weaponChange,         R.drawable.icon_friend,     BgmEnum.Home    ),
    WeaponMix                   (R.id.weaponMix,            R.drawable.icon_friend,     BgmEnum.Home    ),
    ShopSelect                  (R.id.shopSelect,           R.drawable.icon_shop,       BgmEnum.Shop    ),
    BillingList                 (R.id.billingList,          R.drawable.icon_shop,       BgmEnum.Shop    ),
    ItemListStorage             (R.id.itemList,             R.drawable.icon_storage,    BgmEnum.Home    ),
    ItemDetailStorage           (R.id.itemDetail,           R.drawable.icon_storage,    BgmEnum.Home    ),
    /**
     * The same material list view plays Home music for storage and Shop music when opened for
     * making, so the music follows the constant, not the view.
     */
    MaterialListStorage         (R.id.materialList,         R.drawable.icon_storage,    BgmEnum.Home    ),
    MaterialListMake            (R.id.materialList,         R.drawable.icon_shop,       BgmEnum.Shop    ),
    MaterialDetailStorage       (R.id.materialDetail,       R.drawable.icon_storage,    BgmEnum.Home    ),
    /**
     * Four stone list modes share one view; only Mix uses the shop icon and Shop music.
     */
    StoneListStorage            (R.id.stoneList,            R.drawable.icon_storage,    BgmEnum.Home    ),
    StoneListChange             (R.id.stoneList,            R.drawable.icon_friend,     BgmEnum.Home    ),
    StoneListMix                (R.id.stoneList,            R.drawable.icon_shop,       BgmEnum.Shop    ),
    StoneListUpgrade            (R.id.stoneList,            R.drawable.icon_friend,     BgmEnum.Home    ),
    StoneUpgrade                (R.id.stoneUpgrade,         R.drawable.icon_friend,     BgmEnum.Home    ),
    StoneMix                    (R.id.stoneMix,             R.drawable.icon_shop,       BgmEnum.Shop    ),
    StoneDetailStorage          (R.id.stoneDetail,          R.drawable.icon_storage,    BgmEnum.Home    ),
    StoneDetailEquipment        (R.id.stoneDetail,          R.drawable.icon_friend,     BgmEnum.Home    ),
    StoneChange                 (R.id.stoneChange,          R.drawable.icon_friend,     BgmEnum.Home    ),
    StorageSelect               (R.id.storageSelect,        R.drawable.icon_storage,    BgmEnum.Home    ),
    HistoryDetail               (R.id.historyDetail,        R.drawable.icon_home,       BgmEnum.Home    ),
    SettingSelect               (R.id.settingSelect,        R.drawable.icon_setting,    BgmEnum.Home    ),

    /**
     * Both leaving detail modes share one view; the Item mode switches to the storage icon.
     */
    LeavingDetailLeaving        (R.id.leavingDetail,        R.drawable.icon_home,       BgmEnum.Home    ),
    LeavingDetailItem           (R.id.leavingDetail,        R.drawable.icon_storage,    BgmEnum.Home    ),
    MissionList                 (R.id.missionList,          R.drawable.icon_mission,    BgmEnum.Home    ),
    MissionDetail               (R.id.missionDetail,        R.drawable.icon_mission,    BgmEnum.Home    ),
    /**
     * All lottery screens use the lottery icon and Shop music, and the detail and probability
     * modes each come in Daily, Jem and Money variants over shared views.
     */
    LotterySelect               (R.id.lotterySelect,        R.drawable.icon_lottery,    BgmEnum.Shop    ),
    LotteryDetailDaily          (R.id.lotteryDetail,        R.drawable.icon_lottery,    BgmEnum.Shop    ),
    LotteryDetailJem            (R.id.lotteryDetail,        R.drawable.icon_lottery,    BgmEnum.Shop    ),
    LotteryDetailMoney          (R.id.lotteryDetail,        R.drawable.icon_lottery,    BgmEnum.Shop    ),
    LotteryProbabilityJem       (R.id.lotteryProbability,   R.drawable.icon_lottery,    BgmEnum.Shop    ),
    LotteryProbabilityMoney     (R.id.lotteryProbability,   R.drawable.icon_lottery,    BgmEnum.Shop    ),
    LotteryProbabilityDaily     (R.id.lotteryProbability,   R.drawable.icon_lottery,    BgmEnum.Shop    ),
    /**
     * Four random result modes share R.id.randomResult; Daily, Jem and Money use the lottery icon
     * and Shop music.
     */
    RandomResultDaily           (R.id.randomResult,         R.drawable.icon_lottery,    BgmEnum.Shop    ),
    RandomResultJem             (R.id.randomResult,         R.drawable.icon_lottery,    BgmEnum.Shop    ),
    /**
     * RandomResultItem is the odd one out, with the storage icon and Home music.
     */
    RandomResultItem            (R.id.randomResult,         R.drawable.icon_storage,    BgmEnum.Home    ),
    RandomResultMoney           (R.id.randomResult,         R.drawable.icon_lottery,    BgmEnum.Shop    ),

    /**
     * News list and detail share the news icon but use separate views.
     */
    NewsList                    (R.id.newsList,             R.drawable.icon_news,       BgmEnum.Home    ),
    NewsDetail                  (R.id.newsDetail,           R.drawable.icon_news,       BgmEnum.Home    ),
    RankingSelect               (R.id.rankingSelect,        R.drawable.icon_ranking,    BgmEnum.Home    ),
    /**
     * Four ranking list modes share one view and icon, differing only by constant name.
     */
    RankingListForce            (R.id.rankingList,          R.drawable.icon_ranking,    BgmEnum.Home    ),
    RankingListMoney            (R.id.rankingList,          R.drawable.icon_ranking,    BgmEnum.Home    ),
    RankingListDamage           (R.id.rankingList,          R.drawable.icon_ranking,    BgmEnum.Home    ),
    RankingListKill             (R.id.rankingList,          R.drawable.icon_ranking,    BgmEnum.Home    ),
    /**
     * NameDetail reuses the friend icon, and ReceiptList below it the home icon, both with Home
     * music.
     */
    NameDetail                  (R.id.nameDetail,           R.drawable.icon_friend,     BgmEnum.Home    ),
    ReceiptList                 (R.id.receiptList,          R.drawable.icon_home,       BgmEnum.Home    ),
}

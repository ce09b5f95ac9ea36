/*
 * Enumerates keys for saved game values, the first group shared and the second tied to list-type
 * data.
 */
package k344.theswordfighterstickthetime

// Data保存キー一覧
enum class DataId {
    //共通
    TheSwordFightersTickTheTime,
    Floor,
    Jem,
    Money,
    TotalMoney,
    MaxDamage,
    ClockUpTime,
    DailyLottery,
    UserId, // ユーザID
    Session, // セッションID
    Dungeon,
    LastPauseTime,
    LeavingFlg,
    //リスト系
    FriendDataNum,
    WeaponDataNum,
    StoneDataNum,
    NoAdTime,
}

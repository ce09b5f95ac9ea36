/*
 * Key names for saved friend fields; FriendData appends the slot id, so renaming an entry orphans
 * saved values.
 */
package k344.theswordfighterstickthetime

//フレンドのデータ保持ID
enum class FriendDataId {
    FriendFriend,
    FriendHpNow,
    FriendMpNow,
    FriendStrNow,
    FriendVitNow,
    FriendAgiNow,
    FriendAgiStock,
    FriendOriginalName,
    FriendLvNow,
    FriendExpNow,
    FriendEnergyLv,
    FriendEnergyExp,
    FriendHpBonus,
    FriendMpBonus,
    FriendStrBonus,
    FriendVitBonus,
    FriendAgiBonus,
}

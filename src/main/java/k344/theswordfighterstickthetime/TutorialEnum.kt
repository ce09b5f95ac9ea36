/*
 * Tutorial steps in declaration order, each linked to the string resource that holds its
 * explanation. The final step, Complete, uses the space string instead of its own explanation
 * text.
 */
package k344.theswordfighterstickthetime

enum class TutorialEnum(val explanation : Int) {
    FirstFriend(R.string.first_friend_tutorial),
    FirstBattle(R.string.first_battle_tutorial),
    NextDungeon(R.string.next_dungeon_tutorial),
    NextFriend(R.string.next_friend_tutorial),
    Bonus(R.string.bonus_tutorial),
    Skill(R.string.skill_tutorial),
    Medicine(R.string.medicine_tutorial),
    StoneMix(R.string.stone_mix_tutorial),
    StoneChange(R.string.stone_change_tutorial),
    WeaponMake(R.string.weapon_make_tutorial),
    WeaponChange(R.string.weapon_change_tutorial),
    WeaponMix(R.string.weapon_mix_tutorial),
    Complete(R.string.space),
}

/*
 * Defines which skill each friend learns at which level. Each friend listed has six rows, at
 * levels 1, 10, 20, 30, 40 and 50. SkillData.available filters this table by friend, takes the
 * first row for the skill and compares the friend's current level with that row's level. A friend
 * with no row for a skill therefore never gets it.
 */
package k344.theswordfighterstickthetime

/**
 * Each friend's six rows name six different skills, so the first-match lookup in available finds
 * that friend's only row for the skill.
 */
enum class SkillLearnEnum (val friend: FriendEnum, val level: Int, val skill: SkillEnum) {
    /**
     * Example: Still at level 25 has SingleMedium, StrUp and Heal; Drain waits until level 30 and
     * SingleStrong until 50.
     */
    StillSkill1 (FriendEnum.Still, 1, SkillEnum.SingleMedium),
    StillSkill2 (FriendEnum.Still, 10, SkillEnum.StrUp),
    StillSkill3 (FriendEnum.Still, 20, SkillEnum.Heal),
    StillSkill4 (FriendEnum.Still, 30, SkillEnum.Drain),
    StillSkill5 (FriendEnum.Still, 40, SkillEnum.VitUp),
    /**
     * Each friend's level 50 row grants either SingleStrong or WholeStrong.
     */
    StillSkill6 (FriendEnum.Still, 50, SkillEnum.SingleStrong),
    /**
     * Carpe learns the same six skills as Chromium, its ScoutEnum partner, in a different order;
     * every men/women pair in ScoutEnum shares one set this way.
     */
    CarpeSkill1 (FriendEnum.Carpe, 1, SkillEnum.Heal),
    CarpeSkill2 (FriendEnum.Carpe, 10, SkillEnum.VitUp),
    CarpeSkill3 (FriendEnum.Carpe, 20, SkillEnum.SingleMedium),
    CarpeSkill4 (FriendEnum.Carpe, 30, SkillEnum.AgiUp),
    CarpeSkill5 (FriendEnum.Carpe, 40, SkillEnum.StrUp),
    CarpeSkill6 (FriendEnum.Carpe, 50, SkillEnum.WholeStrong),
    /**
     * Same set as Pewter, Silve's Scout4 partner.
     */
    SilveSkill1 (FriendEnum.Silve, 1, SkillEnum.AgiUp),
    SilveSkill2 (FriendEnum.Silve, 10, SkillEnum.StrUp),
    SilveSkill3 (FriendEnum.Silve, 20, SkillEnum.WholeMedium),
    SilveSkill4 (FriendEnum.Silve, 30, SkillEnum.BreakMp),
    SilveSkill5 (FriendEnum.Silve, 40, SkillEnum.Heal),
    SilveSkill6 (FriendEnum.Silve, 50, SkillEnum.SingleStrong),
    /**
     * Same set as Armani, Ryan's Scout3 partner.
     */
    RyanSkill1 (FriendEnum.Ryan, 1, SkillEnum.WholeMedium),
    RyanSkill2 (FriendEnum.Ryan, 10, SkillEnum.SingleMedium),
    RyanSkill3 (FriendEnum.Ryan, 20, SkillEnum.BreakMp),
    RyanSkill4 (FriendEnum.Ryan, 30, SkillEnum.Drain),
    RyanSkill5 (FriendEnum.Ryan, 40, SkillEnum.SingleStrong),
    RyanSkill6 (FriendEnum.Ryan, 50, SkillEnum.WholeStrong),
    /**
     * Same set as Froze, Gard's Scout5 partner.
     */
    GardSkill1 (FriendEnum.Gard, 1, SkillEnum.Drain),
    GardSkill2 (FriendEnum.Gard, 10, SkillEnum.BreakMp),
    GardSkill3 (FriendEnum.Gard, 20, SkillEnum.WholeMedium),
    GardSkill4 (FriendEnum.Gard, 30, SkillEnum.VitUp),
    GardSkill5 (FriendEnum.Gard, 40, SkillEnum.AgiUp),
    GardSkill6 (FriendEnum.Gard, 50, SkillEnum.WholeStrong),
    /**
     * The women follow in the same order as their partners above, so Platena matches Still.
     */
    PlatenaSkill1 (FriendEnum.Platena, 1, SkillEnum.SingleMedium),
    PlatenaSkill2 (FriendEnum.Platena, 10, SkillEnum.StrUp),
    PlatenaSkill3 (FriendEnum.Platena, 20, SkillEnum.Drain),
    PlatenaSkill4 (FriendEnum.Platena, 30, SkillEnum.VitUp),
    PlatenaSkill5 (FriendEnum.Platena, 40, SkillEnum.Heal),
    PlatenaSkill6 (FriendEnum.Platena, 50, SkillEnum.SingleStrong),
    ChromiumSkill1 (FriendEnum.Chromium, 1, SkillEnum.Heal),
    ChromiumSkill2 (FriendEnum.Chromium, 10, SkillEnum.SingleMedium),
    ChromiumSkill3 (FriendEnum.Chromium, 20, SkillEnum.StrUp),
    ChromiumSkill4 (FriendEnum.Chromium, 30, SkillEnum.AgiUp),
    ChromiumSkill5 (FriendEnum.Chromium, 40, SkillEnum.VitUp),
    ChromiumSkill6 (FriendEnum.Chromium, 50, SkillEnum.WholeStrong),
    PewterSkill1 (FriendEnum.Pewter, 1, SkillEnum.AgiUp),
    PewterSkill2 (FriendEnum.Pewter, 10, SkillEnum.Heal),
    PewterSkill3 (FriendEnum.Pewter, 20, SkillEnum.BreakMp),
    PewterSkill4 (FriendEnum.Pewter, 30, SkillEnum.WholeMedium),
    PewterSkill5 (FriendEnum.Pewter, 40, SkillEnum.StrUp),
    PewterSkill6 (FriendEnum.Pewter, 50, SkillEnum.SingleStrong),
    ArmaniSkill1 (FriendEnum.Armani, 1, SkillEnum.WholeMedium),
    ArmaniSkill2 (FriendEnum.Armani, 10, SkillEnum.Drain),
    ArmaniSkill3 (FriendEnum.Armani, 20, SkillEnum.SingleMedium),
    ArmaniSkill4 (FriendEnum.Armani, 30, SkillEnum.BreakMp),
    ArmaniSkill5 (FriendEnum.Armani, 40, SkillEnum.WholeStrong),
    ArmaniSkill6 (FriendEnum.Armani, 50, SkillEnum.SingleStrong),
    FrozeSkill1 (FriendEnum.Froze, 1, SkillEnum.WholeMedium),
    FrozeSkill2 (FriendEnum.Froze, 10, SkillEnum.BreakMp),
    FrozeSkill3 (FriendEnum.Froze, 20, SkillEnum.Drain),
    FrozeSkill4 (FriendEnum.Froze, 30, SkillEnum.VitUp),
    FrozeSkill5 (FriendEnum.Froze, 40, SkillEnum.AgiUp),
    FrozeSkill6 (FriendEnum.Froze, 50, SkillEnum.WholeStrong)
}

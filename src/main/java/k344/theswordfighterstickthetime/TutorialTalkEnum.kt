/*
 * Catalogues the tutorial dialogue as an ordered list of lines, where each constant ties one
 * string resource to the tutorial step it belongs to. The enum carries no logic of its own, so any
 * sequencing comes from declaration order, which Kotlin exposes through values() and ordinal. All
 * entries for one TutorialEnum step sit in a single unbroken run, and the runs follow the order
 * FirstFriend, FirstBattle, NextDungeon, NextFriend, Bonus, Skill, Medicine, StoneMix,
 * StoneChange, WeaponMake, WeaponChange, WeaponMix, Complete. The number in each constant's name
 * and in its string key matches its position, so TutorialTalkN has ordinal N minus one.
 */
package k344.theswordfighterstickthetime

/**
 * Each constant holds two values fixed at compile time. tutorial names the step the line belongs
 * to. text is an R.string resource identifier rather than the words themselves, so showing a line
 * means resolving text through Android resources, for example with Context.getString, in the
 * active locale. Filtering values() by tutorial returns that step's lines in declaration order;
 * for example, FirstBattle yields TutorialTalk23 through TutorialTalk28, six entries. Because
 * ordinal follows position, inserting a constant in the middle shifts the ordinal of every later
 * constant by one.
 */
enum class TutorialTalkEnum(val tutorial: TutorialEnum, val text: Int) {
    /**
     * FirstFriend owns the first run, TutorialTalk1 through TutorialTalk22, which is twenty-two
     * lines and the longest run. TutorialTalk1 has ordinal 0, so values()[0] is the opening line
     * of the whole list.
     */
    TutorialTalk1(TutorialEnum.FirstFriend, R.string.tutorial_talk1),
    TutorialTalk2(TutorialEnum.FirstFriend, R.string.tutorial_talk2),
    TutorialTalk3(TutorialEnum.FirstFriend, R.string.tutorial_talk3),
    TutorialTalk4(TutorialEnum.FirstFriend, R.string.tutorial_talk4),
    TutorialTalk5(TutorialEnum.FirstFriend, R.string.tutorial_talk5),
    TutorialTalk6(TutorialEnum.FirstFriend, R.string.tutorial_talk6),
    TutorialTalk7(TutorialEnum.FirstFriend, R.string.tutorial_talk7),
    TutorialTalk8(TutorialEnum.FirstFriend, R.string.tutorial_talk8),
    TutorialTalk9(TutorialEnum.FirstFriend, R.string.tutorial_talk9),
    TutorialTalk10(TutorialEnum.FirstFriend, R.string.tutorial_talk10),
    TutorialTalk11(TutorialEnum.FirstFriend, R.string.tutorial_talk11),
    TutorialTalk12(TutorialEnum.FirstFriend, R.string.tutorial_talk12),
    TutorialTalk13(TutorialEnum.FirstFriend, R.string.tutorial_talk13),
    TutorialTalk14(TutorialEnum.FirstFriend, R.string.tutorial_talk14),
    TutorialTalk15(TutorialEnum.FirstFriend, R.string.tutorial_talk15),
    TutorialTalk16(TutorialEnum.FirstFriend, R.string.tutorial_talk16),
    TutorialTalk17(TutorialEnum.FirstFriend, R.string.tutorial_talk17),
    TutorialTalk18(TutorialEnum.FirstFriend, R.string.tutorial_talk18),
    TutorialTalk19(TutorialEnum.FirstFriend, R.string.tutorial_talk19),
    TutorialTalk20(TutorialEnum.FirstFriend, R.string.tutorial_talk20),
    TutorialTalk21(TutorialEnum.FirstFriend, R.string.tutorial_talk21),
    TutorialTalk22(TutorialEnum.FirstFriend, R.string.tutorial_talk22),
    /**
     * FirstBattle starts at ordinal 22 and runs for six lines, the shortest run, ending with
     * TutorialTalk28 at ordinal 27.
     */
    TutorialTalk23(TutorialEnum.FirstBattle, R.string.tutorial_talk23),
    TutorialTalk24(TutorialEnum.FirstBattle, R.string.tutorial_talk24),
    TutorialTalk25(TutorialEnum.FirstBattle, R.string.tutorial_talk25),
    TutorialTalk26(TutorialEnum.FirstBattle, R.string.tutorial_talk26),
    TutorialTalk27(TutorialEnum.FirstBattle, R.string.tutorial_talk27),
    TutorialTalk28(TutorialEnum.FirstBattle, R.string.tutorial_talk28),
    /**
     * NextDungeon covers TutorialTalk29 to TutorialTalk37, nine lines at ordinals 28 through 36.
     */
    TutorialTalk29(TutorialEnum.NextDungeon, R.string.tutorial_talk29),
    TutorialTalk30(TutorialEnum.NextDungeon, R.string.tutorial_talk30),
    TutorialTalk31(TutorialEnum.NextDungeon, R.string.tutorial_talk31),
    TutorialTalk32(TutorialEnum.NextDungeon, R.string.tutorial_talk32),
    TutorialTalk33(TutorialEnum.NextDungeon, R.string.tutorial_talk33),
    TutorialTalk34(TutorialEnum.NextDungeon, R.string.tutorial_talk34),
    TutorialTalk35(TutorialEnum.NextDungeon, R.string.tutorial_talk35),
    TutorialTalk36(TutorialEnum.NextDungeon, R.string.tutorial_talk36),
    TutorialTalk37(TutorialEnum.NextDungeon, R.string.tutorial_talk37),
    /**
     * NextFriend covers TutorialTalk38 through TutorialTalk51, fourteen lines ending at ordinal
     * 50.
     */
    TutorialTalk38(TutorialEnum.NextFriend, R.string.tutorial_talk38),
    TutorialTalk39(TutorialEnum.NextFriend, R.string.tutorial_talk39),
    TutorialTalk40(TutorialEnum.NextFriend, R.string.tutorial_talk40),
    TutorialTalk41(TutorialEnum.NextFriend, R.string.tutorial_talk41),
    TutorialTalk42(TutorialEnum.NextFriend, R.string.tutorial_talk42),
    TutorialTalk43(TutorialEnum.NextFriend, R.string.tutorial_talk43),
    TutorialTalk44(TutorialEnum.NextFriend, R.string.tutorial_talk44),
    TutorialTalk45(TutorialEnum.NextFriend, R.string.tutorial_talk45),
    TutorialTalk46(TutorialEnum.NextFriend, R.string.tutorial_talk46),
    TutorialTalk47(TutorialEnum.NextFriend, R.string.tutorial_talk47),
    TutorialTalk48(TutorialEnum.NextFriend, R.string.tutorial_talk48),
    TutorialTalk49(TutorialEnum.NextFriend, R.string.tutorial_talk49),
    TutorialTalk50(TutorialEnum.NextFriend, R.string.tutorial_talk50),
    TutorialTalk51(TutorialEnum.NextFriend, R.string.tutorial_talk51),
    /**
     * Bonus spans TutorialTalk52 to TutorialTalk69, eighteen lines, which brings the running total
     * to sixty-nine.
     */
    TutorialTalk52(TutorialEnum.Bonus, R.string.tutorial_talk52),
    TutorialTalk53(TutorialEnum.Bonus, R.string.tutorial_talk53),
    TutorialTalk54(TutorialEnum.Bonus, R.string.tutorial_talk54),
    TutorialTalk55(TutorialEnum.Bonus, R.string.tutorial_talk55),
    TutorialTalk56(TutorialEnum.Bonus, R.string.tutorial_talk56),
    TutorialTalk57(TutorialEnum.Bonus, R.string.tutorial_talk57),
    TutorialTalk58(TutorialEnum.Bonus, R.string.tutorial_talk58),
    TutorialTalk59(TutorialEnum.Bonus, R.string.tutorial_talk59),
    TutorialTalk60(TutorialEnum.Bonus, R.string.tutorial_talk60),
    TutorialTalk61(TutorialEnum.Bonus, R.string.tutorial_talk61),
    TutorialTalk62(TutorialEnum.Bonus, R.string.tutorial_talk62),
    TutorialTalk63(TutorialEnum.Bonus, R.string.tutorial_talk63),
    TutorialTalk64(TutorialEnum.Bonus, R.string.tutorial_talk64),
    TutorialTalk65(TutorialEnum.Bonus, R.string.tutorial_talk65),
    TutorialTalk66(TutorialEnum.Bonus, R.string.tutorial_talk66),
    TutorialTalk67(TutorialEnum.Bonus, R.string.tutorial_talk67),
    TutorialTalk68(TutorialEnum.Bonus, R.string.tutorial_talk68),
    TutorialTalk69(TutorialEnum.Bonus, R.string.tutorial_talk69),
    /**
     * Skill covers sixteen lines, TutorialTalk70 to TutorialTalk85. The first entry whose tutorial
     * is Skill is TutorialTalk70 at ordinal 69, so a search for a step's opening line lands here.
     */
    TutorialTalk70(TutorialEnum.Skill, R.string.tutorial_talk70),
    TutorialTalk71(TutorialEnum.Skill, R.string.tutorial_talk71),
    TutorialTalk72(TutorialEnum.Skill, R.string.tutorial_talk72),
    TutorialTalk73(TutorialEnum.Skill, R.string.tutorial_talk73),
    TutorialTalk74(TutorialEnum.Skill, R.string.tutorial_talk74),
    TutorialTalk75(TutorialEnum.Skill, R.string.tutorial_talk75),
    TutorialTalk76(TutorialEnum.Skill, R.string.tutorial_talk76),
    TutorialTalk77(TutorialEnum.Skill, R.string.tutorial_talk77),
    TutorialTalk78(TutorialEnum.Skill, R.string.tutorial_talk78),
    TutorialTalk79(TutorialEnum.Skill, R.string.tutorial_talk79),
    TutorialTalk80(TutorialEnum.Skill, R.string.tutorial_talk80),
    TutorialTalk81(TutorialEnum.Skill, R.string.tutorial_talk81),
    TutorialTalk82(TutorialEnum.Skill, R.string.tutorial_talk82),
    TutorialTalk83(TutorialEnum.Skill, R.string.tutorial_talk83),
    TutorialTalk84(TutorialEnum.Skill, R.string.tutorial_talk84),
    TutorialTalk85(TutorialEnum.Skill, R.string.tutorial_talk85),
    /**
     * Medicine runs from TutorialTalk86 to TutorialTalk100, fifteen lines. TutorialTalk100 is the
     * hundredth constant, at ordinal 99.
     */
    TutorialTalk86(TutorialEnum.Medicine, R.string.tutorial_talk86),
    TutorialTalk87(TutorialEnum.Medicine, R.string.tutorial_talk87),
    TutorialTalk88(TutorialEnum.Medicine, R.string.tutorial_talk88),
    TutorialTalk89(TutorialEnum.Medicine, R.string.tutorial_talk89),
    TutorialTalk90(TutorialEnum.Medicine, R.string.tutorial_talk90),
    TutorialTalk91(TutorialEnum.Medicine, R.string.tutorial_talk91),
    TutorialTalk92(TutorialEnum.Medicine, R.string.tutorial_talk92),
    TutorialTalk93(TutorialEnum.Medicine, R.string.tutorial_talk93),
    TutorialTalk94(TutorialEnum.Medicine, R.string.tutorial_talk94),
    TutorialTalk95(TutorialEnum.Medicine, R.string.tutorial_talk95),
    TutorialTalk96(TutorialEnum.Medicine, R.string.tutorial_talk96),
    TutorialTalk97(TutorialEnum.Medicine, R.string.tutorial_talk97),
    TutorialTalk98(TutorialEnum.Medicine, R.string.tutorial_talk98),
    TutorialTalk99(TutorialEnum.Medicine, R.string.tutorial_talk99),
    TutorialTalk100(TutorialEnum.Medicine, R.string.tutorial_talk100),
    /**
     * StoneMix covers seventeen lines, TutorialTalk101 to TutorialTalk117, at ordinals 100 through
     * 116.
     */
    TutorialTalk101(TutorialEnum.StoneMix, R.string.tutorial_talk101),
    TutorialTalk102(TutorialEnum.StoneMix, R.string.tutorial_talk102),
    TutorialTalk103(TutorialEnum.StoneMix, R.string.tutorial_talk103),
    TutorialTalk104(TutorialEnum.StoneMix, R.string.tutorial_talk104),
    TutorialTalk105(TutorialEnum.StoneMix, R.string.tutorial_talk105),
    TutorialTalk106(TutorialEnum.StoneMix, R.string.tutorial_talk106),
    TutorialTalk107(TutorialEnum.StoneMix, R.string.tutorial_talk107),
    TutorialTalk108(TutorialEnum.StoneMix, R.string.tutorial_talk108),
    TutorialTalk109(TutorialEnum.StoneMix, R.string.tutorial_talk109),
    TutorialTalk110(TutorialEnum.StoneMix, R.string.tutorial_talk110),
    TutorialTalk111(TutorialEnum.StoneMix, R.string.tutorial_talk111),
    TutorialTalk112(TutorialEnum.StoneMix, R.string.tutorial_talk112),
    TutorialTalk113(TutorialEnum.StoneMix, R.string.tutorial_talk113),
    TutorialTalk114(TutorialEnum.StoneMix, R.string.tutorial_talk114),
    TutorialTalk115(TutorialEnum.StoneMix, R.string.tutorial_talk115),
    TutorialTalk116(TutorialEnum.StoneMix, R.string.tutorial_talk116),
    TutorialTalk117(TutorialEnum.StoneMix, R.string.tutorial_talk117),
    /**
     * StoneChange is the second-shortest run, seven lines from TutorialTalk118 to TutorialTalk124.
     */
    TutorialTalk118(TutorialEnum.StoneChange, R.string.tutorial_talk118),
    TutorialTalk119(TutorialEnum.StoneChange, R.string.tutorial_talk119),
    TutorialTalk120(TutorialEnum.StoneChange, R.string.tutorial_talk120),
    TutorialTalk121(TutorialEnum.StoneChange, R.string.tutorial_talk121),
    TutorialTalk122(TutorialEnum.StoneChange, R.string.tutorial_talk122),
    TutorialTalk123(TutorialEnum.StoneChange, R.string.tutorial_talk123),
    TutorialTalk124(TutorialEnum.StoneChange, R.string.tutorial_talk124),
    /**
     * WeaponMake covers sixteen lines, TutorialTalk125 to TutorialTalk140, the same length as the
     * Skill run.
     */
    TutorialTalk125(TutorialEnum.WeaponMake, R.string.tutorial_talk125),
    TutorialTalk126(TutorialEnum.WeaponMake, R.string.tutorial_talk126),
    TutorialTalk127(TutorialEnum.WeaponMake, R.string.tutorial_talk127),
    TutorialTalk128(TutorialEnum.WeaponMake, R.string.tutorial_talk128),
    TutorialTalk129(TutorialEnum.WeaponMake, R.string.tutorial_talk129),
    TutorialTalk130(TutorialEnum.WeaponMake, R.string.tutorial_talk130),
    TutorialTalk131(TutorialEnum.WeaponMake, R.string.tutorial_talk131),
    TutorialTalk132(TutorialEnum.WeaponMake, R.string.tutorial_talk132),
    TutorialTalk133(TutorialEnum.WeaponMake, R.string.tutorial_talk133),
    TutorialTalk134(TutorialEnum.WeaponMake, R.string.tutorial_talk134),
    TutorialTalk135(TutorialEnum.WeaponMake, R.string.tutorial_talk135),
    TutorialTalk136(TutorialEnum.WeaponMake, R.string.tutorial_talk136),
    TutorialTalk137(TutorialEnum.WeaponMake, R.string.tutorial_talk137),
    TutorialTalk138(TutorialEnum.WeaponMake, R.string.tutorial_talk138),
    TutorialTalk139(TutorialEnum.WeaponMake, R.string.tutorial_talk139),
    TutorialTalk140(TutorialEnum.WeaponMake, R.string.tutorial_talk140),
    /**
     * WeaponChange is the longest run after FirstFriend, twenty lines from TutorialTalk141 to
     * TutorialTalk160.
     */
    TutorialTalk141(TutorialEnum.WeaponChange, R.string.tutorial_talk141),
    TutorialTalk142(TutorialEnum.WeaponChange, R.string.tutorial_talk142),
    TutorialTalk143(TutorialEnum.WeaponChange, R.string.tutorial_talk143),
    TutorialTalk144(TutorialEnum.WeaponChange, R.string.tutorial_talk144),
    TutorialTalk145(TutorialEnum.WeaponChange, R.string.tutorial_talk145),
    TutorialTalk146(TutorialEnum.WeaponChange, R.string.tutorial_talk146),
    TutorialTalk147(TutorialEnum.WeaponChange, R.string.tutorial_talk147),
    TutorialTalk148(TutorialEnum.WeaponChange, R.string.tutorial_talk148),
    TutorialTalk149(TutorialEnum.WeaponChange, R.string.tutorial_talk149),
    TutorialTalk150(TutorialEnum.WeaponChange, R.string.tutorial_talk150),
    TutorialTalk151(TutorialEnum.WeaponChange, R.string.tutorial_talk151),
    TutorialTalk152(TutorialEnum.WeaponChange, R.string.tutorial_talk152),
    TutorialTalk153(TutorialEnum.WeaponChange, R.string.tutorial_talk153),
    TutorialTalk154(TutorialEnum.WeaponChange, R.string.tutorial_talk154),
    TutorialTalk155(TutorialEnum.WeaponChange, R.string.tutorial_talk155),
    TutorialTalk156(TutorialEnum.WeaponChange, R.string.tutorial_talk156),
    TutorialTalk157(TutorialEnum.WeaponChange, R.string.tutorial_talk157),
    TutorialTalk158(TutorialEnum.WeaponChange, R.string.tutorial_talk158),
    TutorialTalk159(TutorialEnum.WeaponChange, R.string.tutorial_talk159),
    TutorialTalk160(TutorialEnum.WeaponChange, R.string.tutorial_talk160),
    /**
     * WeaponMix covers twelve lines, TutorialTalk161 to TutorialTalk172, at ordinals 160 through
     * 171.
     */
    TutorialTalk161(TutorialEnum.WeaponMix, R.string.tutorial_talk161),
    TutorialTalk162(TutorialEnum.WeaponMix, R.string.tutorial_talk162),
    TutorialTalk163(TutorialEnum.WeaponMix, R.string.tutorial_talk163),
    TutorialTalk164(TutorialEnum.WeaponMix, R.string.tutorial_talk164),
    TutorialTalk165(TutorialEnum.WeaponMix, R.string.tutorial_talk165),
    TutorialTalk166(TutorialEnum.WeaponMix, R.string.tutorial_talk166),
    TutorialTalk167(TutorialEnum.WeaponMix, R.string.tutorial_talk167),
    TutorialTalk168(TutorialEnum.WeaponMix, R.string.tutorial_talk168),
    TutorialTalk169(TutorialEnum.WeaponMix, R.string.tutorial_talk169),
    TutorialTalk170(TutorialEnum.WeaponMix, R.string.tutorial_talk170),
    TutorialTalk171(TutorialEnum.WeaponMix, R.string.tutorial_talk171),
    TutorialTalk172(TutorialEnum.WeaponMix, R.string.tutorial_talk172),
    /**
     * Complete takes the last eighteen lines, TutorialTalk173 to TutorialTalk190. As a result,
     * values().last() is TutorialTalk190 at ordinal 189 and values().size is 190.
     */
    TutorialTalk173(TutorialEnum.Complete, R.string.tutorial_talk173),
    TutorialTalk174(TutorialEnum.Complete, R.string.tutorial_talk174),
    TutorialTalk175(TutorialEnum.Complete, R.string.tutorial_talk175),
    TutorialTalk176(TutorialEnum.Complete, R.string.tutorial_talk176),
    TutorialTalk177(TutorialEnum.Complete, R.string.tutorial_talk177),
    TutorialTalk178(TutorialEnum.Complete, R.string.tutorial_talk178),
    TutorialTalk179(TutorialEnum.Complete, R.string.tutorial_talk179),
    TutorialTalk180(TutorialEnum.Complete, R.string.tutorial_talk180),
    TutorialTalk181(TutorialEnum.Complete, R.string.tutorial_talk181),
    TutorialTalk182(TutorialEnum.Complete, R.string.tutorial_talk182),
    TutorialTalk183(TutorialEnum.Complete, R.string.tutorial_talk183),
    TutorialTalk184(TutorialEnum.Complete, R.string.tutorial_talk184),
    TutorialTalk185(TutorialEnum.Complete, R.string.tutorial_talk185),
    TutorialTalk186(TutorialEnum.Complete, R.string.tutorial_talk186),
    TutorialTalk187(TutorialEnum.Complete, R.string.tutorial_talk187),
    TutorialTalk188(TutorialEnum.Complete, R.string.tutorial_talk188),
    TutorialTalk189(TutorialEnum.Complete, R.string.tutorial_talk189),
    /**
     * The final constant has no trailing comma and the enum declares no members beyond its
     * entries, so adding a line at the end needs a comma here. A new entry for an existing step
     * keeps that step's run unbroken only if it is placed next to the step's current lines.
     */
    TutorialTalk190(TutorialEnum.Complete, R.string.tutorial_talk190)
}

/*
 * Declares the twelve effect kinds as one flat enum with no fields.
 */
package k344.theswordfighterstickthetime

enum class EffectTypeEnum { Scratch, WholeMedium, WholeStrong, SingleMedium, SingleStrong, BreakMp, Drain, AgiUp, VitUp, StrUp, Heal, Normal }

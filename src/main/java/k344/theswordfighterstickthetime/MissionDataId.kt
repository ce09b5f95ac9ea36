/*
 * Suffixes appended to a mission constant's name to build its preference keys.
 */
package k344.theswordfighterstickthetime

enum class MissionDataId{
    MissionItemGet,
    MissionClear,
}

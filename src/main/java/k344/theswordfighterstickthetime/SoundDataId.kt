/*
 * SharedPreferences keys for SoundTool's two volume steps.
 */
package k344.theswordfighterstickthetime

enum class SoundDataId {
    BgmVolume,
    SeVolume
}

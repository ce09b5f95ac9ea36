/*
 * Single key name for tutorial data, in the same form as the other DataId key enums.
 */
package k344.theswordfighterstickthetime

enum class TutorialDataId {
    Tutorial,
}

/*
 * Preference key name under which ToastThread stores its on/off switch.
 */
package k344.theswordfighterstickthetime

enum class ToastDataId {
    ToastSwitch,
}

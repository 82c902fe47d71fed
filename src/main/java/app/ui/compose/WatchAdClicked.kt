/*
 * Records a mission name as a pager timer effect, and equality, hashing and the text form all
 * depend only on that name.
 */
package app.ui.compose

class WatchAdClicked(missionName: String) : PagerTimerEffect {
    @JvmField
    val missionName = missionName
    override fun toString(): String {
        return "WatchAdClicked(missionName=" + this.missionName + ")"
    }

    override fun hashCode(): Int {
        return this.missionName.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WatchAdClicked) {
            return false
        }
        if (this.missionName != other.missionName) {
            return false
        }
        return true
    }
}

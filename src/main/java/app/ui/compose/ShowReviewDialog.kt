/*
 * Wraps a task name as a pager timer effect whose equality and hash come solely from that name, so
 * two requests for one task compare equal.
 */
package app.ui.compose

class ShowReviewDialog(taskName: String) : PagerTimerEffect {
    @JvmField
    val taskName = taskName
    override fun toString(): String {
        return "OnShowReviewDialog(taskName=" + this.taskName + ")"
    }

    override fun hashCode(): Int {
        return this.taskName.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShowReviewDialog) {
            return false
        }
        if (this.taskName != other.taskName) {
            return false
        }
        return true
    }
}

/*
 * Describes the clickable, visible View under a screen coordinate as a ViewTarget carrying its
 * class name, resource id, tag, button text and ancestor class chain. locate tests only the
 * receiver view itself, so finding the right view is up to the caller, and every lookup reuses the
 * single screenLocation buffer.
 */
package app.autocapture.locate

import android.content.res.Resources
import android.view.View
import app.autocapture.target.ViewTarget

internal class ClickableViewLocator : TargetLocator {
    /**
     * getLocationOnScreen refills this buffer on each call, so its two values are read straight
     * after the fill.
     */
    private val screenLocation = IntArray(2)

    override fun View.locate(
        targetPosition: Pair<Number, Number>
    ): ViewTarget? {
        return findTargetView(targetPosition)?.run {
            // this tag counts for both flags below
            val sharedFlag = getTag(457577948) as? Boolean ?: false
            ViewTarget(
                view = this,
                name = simpleName,
                details = idString,
                viewTag = tagString,
                text = textString,
                type = "android_view",
                treeStructure = viewTree,
                isTextTarget =
                (getTag(-1989905945) as? Boolean ?: false) || sharedFlag,
                isMaskable =
                    (getTag(-633031234) as? Boolean ?: false) || sharedFlag,
            )
        }
    }

    private val View.simpleName get() =
        (javaClass.canonicalName ?: javaClass.simpleName)

    /**
     * Yields the hex form of the id when no entry name is found, and null for NO_ID; e.g. id 0x5
     * has a zero top byte and nonzero low bits, so it throws and gives "0x5".
     */
    private val View.idString get() =
        runCatching {
            // ids generated at runtime have no resource entry
            if (id == View.NO_ID || ((id and 0xFFFFFF.inv()) == 0 && (id and 0xFFFFFF) != 0)) {
                throw Resources.NotFoundException()
            }
            context.resources?.getResourceEntryName(id) ?: "" }
            .getOrElse { if (id != View.NO_ID) "0x${id.toString(16)}" else null }

    private val View.viewTree get() = this.buildViewTree()

    /**
     * Only String, Number, Boolean and Char tags become text; any other tag object gives null.
     */
    private val View.tagString get() =
        when (tag) {
            is String -> tag.toString()
            is Number -> tag.toString()
            is Boolean -> tag.toString()
            is Char -> tag.toString()
            else -> null
        }

    private val View.textString get() = (this as? android.widget.Button)?.text?.toString()

    private fun View.findTargetView(
        targetPosition: Pair<Number, Number>,
    ): View? {
        val (xPosition, yPosition) = targetPosition
        val xTapped = xPosition.toFloat()
        val yTapped = yPosition.toFloat()
        val (xCoordinate, yCoordinate) = screenLocation.apply { getLocationOnScreen(this) }
        // Bounds are inclusive: a view at (100, 200) sized 50×40 matches taps with x in 100..150
        // and y in 200..240.
        return takeIf { view ->
            xTapped >= xCoordinate &&
                xTapped <= xCoordinate + view.width &&
                yTapped >= yCoordinate &&
                yTapped <= yCoordinate + view.height &&
                view.isClickable &&
                view.isVisible
        }
    }

    /**
     * Climbs parents while they are Views, so a Button in a LinearLayout in a FrameLayout gives
     * "Button → LinearLayout → FrameLayout", leaf first.
     */
    private fun View.buildViewTree(): String {
        var currentView: View? = this
        val views = mutableListOf<String>()
        while (currentView != null) {
            views += currentView.javaClass.simpleName
            currentView = currentView.parent as? View
        }
        return views.joinToString(" → ")
    }

    private val View.isVisible: Boolean
        get() {
            return visibility == View.VISIBLE
        }
}

package app.viewscan

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.crashshield.CrashShield
import app.paywall.ui.AppUtils
import app.viewhierarchy.ViewHierarchyUtils
import java.util.Locale
import kotlin.text.StringsKt
import kotlin.text.z_2

/**
 * Scanner for view hierarchy operations:
 * text extraction, view label collection, sibling traversal and focus tracking.
 */
object ViewTextScanner {

    /**
     * Stores value under field, reshaping only the "r3" to "r6" entries; any other field is stored
     * as is, and a repeated field overwrites the earlier entry.
     */
    fun putCleanedValue(map: HashMap<String, String>, field: String, value: String) {
        val trackers = FocusTracker.trackers
        when (field) {
            "r3" -> {
                // "r3" always collapses to one of two codes: "f" only when none of the three
                // checks on value succeeds, "m" otherwise.
                val opt = if (!z_2.t(value, "m", false) && !z_2.t(value, "b", false) && !z_2.t(value, "ge", false)) "f" else "m"
                map[field] = opt
            }
            "r4" -> {
                // Removes every character outside a–z rather than lowercasing it, so "Ab1c" is
                // stored as "bc".
                val opt = Regex("[^a-z]+").replace(value, "")
                map[field] = opt
            }
            "r5" -> {
                val opt = Regex("[^a-z]+").replace(value, "")
                map[field] = opt
            }
            "r6" -> {
                var opt = value
                if (StringsKt.F(value, "-", false)) {
                    // Only the text before the first "-" is kept, so "12-34" is stored as "12".
                    val y = Regex("-")
                    val t = y.split(value)
                    opt = t[0]
                }
                map[field] = opt
            }
            else -> {
                map[field] = value
            }
        }
    }

    /**
     * Texts of all views sharing view's parent, view itself excluded. A view with no parent gives
     * an empty list; null when the scanner is disabled or any error is raised.
     */
    fun collectSiblingText(view: View): ArrayList<String>? {
        if (CrashShield.isDisabled(ViewTextScanner::class.java)) return null
        return try {
            val textList = ArrayList<String>()
            
            // Get parent and iterate siblings
            val parent = ViewHierarchyUtils.getParentGroup(view)
            parent?.let { viewGroup ->
                ViewHierarchyUtils.getChildren(viewGroup).forEach { sibling ->
                    if (view !== sibling) {
                        // A null result from the nested scan throws here, so the whole call
                        // reports and returns null.
                        val siblingText = collectTextFromView(sibling)!!
                        textList.addAll(siblingText)
                    }
                }
            }
            
            textList
        } catch (error: Throwable) {
            CrashShield.report(ViewTextScanner::class.java, error)
            null
        }
    }

    /**
     * Labels come in order: view name, tag, content description, resource entry name. Each is
     * lowercased with the default locale, and empty or over-100-character labels are dropped.
     */
    fun collectViewLabels(view: View): ArrayList<String>? {
        if (CrashShield.isDisabled(ViewTextScanner::class.java)) return null
        return try {
            val labels = ArrayList<String>()
            
            // Add view name
            labels.add(ViewHierarchyUtils.getViewName(view))
            
            // Add tag if present
            view.tag?.let { labels.add(it.toString()) }
            
            // Add content description if present
            view.contentDescription?.let { labels.add(it.toString()) }
            
            // Add resource entry name if available
            try {
                if (view.id != View.NO_ID) {
                    val resources = view.resources
                    val resourceName = resources.getResourceName(view.id)
                    // Android names look like "package:type/entry", so the second part is the
                    // entry; a name with more than one "/" is skipped.
                    val parts = resourceName.split("/")
                    if (parts.size == 2) {
                        labels.add(parts[1])
                    }
                }
            } catch (ex: Resources.NotFoundException) {
                // Resource not found, skip
            }
            
            // Sanitize and filter
            labels.filter { it.isNotEmpty() && it.length <= 100 }
                .mapTo(ArrayList()) { it.lowercase(Locale.getDefault()) }
        } catch (error: Throwable) {
            CrashShield.report(ViewTextScanner::class.java, error)
            null
        }
    }

    /**
     * Depth-first: a TextView gives its own text, any other view gives its descendants' texts.
     * EditText is tested first because it is also a TextView.
     */
    fun collectTextFromView(view: View): ArrayList<String>? {
        if (CrashShield.isDisabled(this)) return null
        return try {
            val texts = ArrayList<String>()
            
            // Skip input fields
            if (view is EditText) return texts
            
            if (view is TextView) {
                // Extract text from label
                val rawText = view.text.toString()
                // Only texts of 1 to 99 characters are kept.
                if (rawText.isNotEmpty() && rawText.length < 100) {
                    texts.add(rawText.lowercase(Locale.getDefault()))
                }
            } else {
                // Traverse children recursively
                ViewHierarchyUtils.getChildren(view).forEach { child ->
                    val childTexts = collectTextFromView(child)!!
                    texts.addAll(childTexts)
                }
            }
            
            texts
        } catch (error: Throwable) {
            CrashShield.report(this, error)
            null
        }
    }

    /**
     * True at the first key that passes the check against any indicator; empty lists give false. A
     * failure on one indicator is reported and the loop moves on.
     */
    fun anyIndicatorMatches(indicators: ArrayList<String>, keys: ArrayList<String>): Boolean {
        if (CrashShield.isDisabled(ViewTextScanner::class.java)) return false
        return try {
            for (indicator in indicators) {
                if (CrashShield.isDisabled(this)) continue
                try {
                    for (key in keys) {
                        if (StringsKt.F(indicator, key, false)) {
                            return true
                        }
                    }
                } catch (error: Throwable) {
                    CrashShield.report(this, error)
                }
            }
            false
        } catch (error: Throwable) {
            CrashShield.report(ViewTextScanner::class.java, error)
            false
        }
    }

    /**
     * One FocusTracker per activity, keyed by its hashCode, attached as a global focus listener at
     * most once.
     */
    fun registerFocusListener(activity: Activity) {
        val id = activity.hashCode()

        val trackers = if (!CrashShield.isDisabled(FocusTracker::class.java)) {
            try {
                FocusTracker.trackers
            } catch (error: Throwable) {
                CrashShield.report(FocusTracker::class.java, error)
                null
            }
        } else null

        if (trackers == null) return
        val tracker = trackers[id] ?: FocusTracker(activity).also {
            trackers.put(id, it)
        }

        if (!CrashShield.isDisabled(FocusTracker::class.java)) {
            try {
                if (!CrashShield.isDisabled(tracker)) {
                    try {
                        // The flag is set before the root view is checked, so a call that finds no
                        // root view or a dead observer still blocks later attempts.
                        if (!tracker.listening.getAndSet(true)) {
                            val currentActivity = tracker.activityRef.get()
                            val rootView = AppUtils.getRootView(currentActivity)
                            if (rootView != null) {
                                val observer = rootView.viewTreeObserver
                                if (observer.isAlive) {
                                    observer.addOnGlobalFocusChangeListener(tracker)
                                }
                            }
                        }
                    } catch (error: Throwable) {
                        CrashShield.report(tracker, error)
                    }
                }
            } catch (error: Throwable) {
                CrashShield.report(FocusTracker::class.java, error)
            }
        }
    }
}

/*
 * Renders one search result row for a lazy list index, reading the row from items in one of three
 * ways chosen by kind. Kind 0 reads a plain list and skips null rows, and kind 1 reads a plain
 * list and expects every row to be non-null. Any other kind reads from LazyPagingItems, updating
 * the paging presenter before reading its snapshot. Each path first folds the index into the
 * changed bits and may skip through z and k. Rows that are rendered go to SearchResultItem.render
 * with onClick, the badge texts from label, and tag.
 */
package search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingLogger
import androidx.paging.compose.LazyPagingItems
import model.SearchItem
import results.SearchResultItem

/**
 * items must be a List for kinds 0 and 1 and a LazyPagingItems for any other kind; a mismatch
 * throws at the cast in the helper.
 */
class PagedItemsContent(
    val items: Any,
    val onClick: Function1<*, *>,
    val style: String?,
    val label: SearchLocalization,
    val tag: String?,
    val kind: Int,
) : Function4<Any, Any, Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        // Arguments arrive as scope, index, composer and changed bits, and each helper returns
        // Unit, which is passed back as the result.
        return when (kind) {
            0 -> {
                listItem(
                    item = p1 as LazyItemScope,
                    index = p2 as Int,
                    composer = p3 as Composer,
                    changed = p4 as Int,
                )
            }
            1 -> {
                requiredListItem(
                    item = p1 as LazyItemScope,
                    index = p2 as Int,
                    composer = p3 as Composer,
                    changed = p4 as Int,
                )
            }
            else -> {
                pagedItem(
                    item = p1 as LazyItemScope,
                    index = p2 as Int,
                    composer = p3 as Composer,
                    changed = p4 as Int,
                )
            }
        }
    }

    private fun listItem(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // The index is folded in only when bits 4 and 5 of changed are both clear: 32 is added if
        // s(index) returns true, else 16. For example, changed = 0 with s true becomes 32, and 32
        // and 145 = 0, so the second argument to z is true. With changed = 144, no fold happens
        // and 144 and 145 = 144, so it is false.
        if ((changed and 48) == 0) {
            changed = changed or if (composer.s(index)) 32 else 16
        }
        if (!composer.z(changed and 1, (changed and 145) != 144)) {
            composer.k()
            return
        }
        // The element is cast to a nullable SearchItem; an index outside the list throws from get,
        // and a null element renders nothing.
        val seriesItem = (items as List<*>)[index] as SearchItem?
        if (seriesItem == null) {
            // The two branches call p with different constants, and the m call after the branch
            // runs on either path.
            composer.p(1350664923)
        } else {
            composer.p(1350664924)
            SearchResultItem.render(
                onClick,
                seriesItem,
                style,
                label.textExclusiveBadge,
                label.textDubbedBadge,
                label.textNewBadge,
                tag,
                composer,
                0,
            )
        }
        composer.m()
    }

    private fun requiredListItem(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        if ((changed and 48) == 0) {
            changed = changed or if (composer.s(index)) 32 else 16
        }
        if (!composer.z(changed and 1, (changed and 145) != 144)) {
            composer.k()
            return
        }
        // Unlike listItem, there is no null branch and no p or m call, so a null element fails
        // this cast and throws.
        val item = (items as List<*>)[index] as SearchItem
        // A null style is passed as an empty string here, while the other two paths pass style
        // unchanged.
        SearchResultItem.render(
            onClick,
            item,
            style ?: "",
            label.textExclusiveBadge,
            label.textDubbedBadge,
            label.textNewBadge,
            tag,
            composer,
            0,
        )
    }

    private fun pagedItem(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        if ((changed and 48) == 0) {
            changed = changed or if (composer.s(index)) 32 else 16
        }
        if (!composer.z(changed and 1, (changed and 145) != 144)) {
            composer.k()
            return
        }
        // Paged item lookup written out: flag the access, send a hint, touch the page store, then read the snapshot.
        val pagingItems = items as LazyPagingItems<*>
        val presenter = pagingItems.c
        val accessFlag = presenter.j
        // Reads presenter.j and retries j with that value and true until j returns true. The loop
        // further down sets the same field back to false once the page store has been touched.
        do {
            val current = accessFlag.getValue()
        } while (!accessFlag.j(current, true))
        // h and i are set before the bounds check, so an out-of-range index still updates them and
        // still sends the hint.
        presenter.h = true
        presenter.i = index
        // The message string is built only when PagingLogger.a(2) returns true.
        if (PagingLogger.a(2)) {
            PagingLogger.b(2, "Accessing item index[" + index + "]")
        }
        val hintReceiver = presenter.b
        // The safe call skips the hint when b is null.
        hintReceiver?.a(presenter.d.d(index))
        val pageStore = presenter.d
        if (index >= 0 && index < pageStore.size) {
            // Converts the index into one relative to the store by subtracting d, then calls e
            // only when the result falls within c. For example, with d = 20 and c = 10, index 25
            // gives 5 and calls e(5), while index 35 gives 15 and skips e.
            val adjustedArrayIndex = index - pageStore.d
            if (adjustedArrayIndex in 0..<pageStore.c) {
                pageStore.e(adjustedArrayIndex)
            }
            val mode = presenter.j
            do {
                val current = mode.getValue()
            } while (!mode.j(current, false))
            // The row is read from the snapshot held in pagingItems.d, not from the page store,
            // and only after the flag has been reset.
            val value = ((pagingItems.d as SnapshotMutableStateImpl<*>).value as ItemSnapshotList<*>)[index] as SearchItem?
            if (value == null) {
                composer.p(1969361969)
            } else {
                composer.p(1969361970)
                SearchResultItem.render(
                    onClick,
                    value,
                    style,
                    label.textExclusiveBadge,
                    label.textDubbedBadge,
                    label.textNewBadge,
                    tag,
                    composer,
                    0,
                )
            }
            composer.m()
        } else {
            // An index below zero or at least the store size throws here, after the flag, hint and
            // logging steps have already run.
            throw IndexOutOfBoundsException(
                "Index: " + index + ", Size: " + pageStore.size
            )
        }
    }
}

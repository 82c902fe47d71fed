/*
 * An identity function that returns its argument unchanged.
 */
package app.descriptors

import M8.M_2
import kotlin.jvm.internal.Lambda

object MostSpecificSelector : Lambda<M_2>(1), (M_2) -> M_2 {
    override fun invoke(p1: M_2): M_2 = p1
}

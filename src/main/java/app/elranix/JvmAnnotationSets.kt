/*
 * The companion builds fixed values once: six C_2 entries mapped through b.j into an
 * insertion-ordered set, and one more mapped separately.
 */
package app.elranix

import S8.C_2
import i9.b
import i9.c

internal abstract class JvmAnnotationSets {
    companion object {
        val annotationNames: Set<b> = listOf<c>(
            C_2.a,
            C_2.h,
            C_2.i,
            C_2.c,
            C_2.d,
            C_2.f,
        ).mapTo(LinkedHashSet()) { name -> b.j(name) }

        val repeatableAnnotationName: b = b.j(C_2.g)
    }
}

/*
 * Maps a describable to the result of d_2.z applied to its qualified name.
 */
package obrerio

import com.bumptech.glide.d_2
import descriptors.Describable
import resolve.qualifiedName

object PromoItem : (Describable) -> Any? {
    override fun invoke(declaration: Describable): Any? {
        return d_2.z(declaration.qualifiedName())
    }
}

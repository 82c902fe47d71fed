/*
 * A predicate that is true for a built-in function declaration when findOverridden with an
 * OverrideFilter built from itself and 6 finds a match.
 */
package obrerio

import builtins.isBuiltIn
import descriptors.Describable
import functions.FunctionDeclaration
import predicates.OverrideFilter
import resolve.findOverridden

object LoadingOverlayRecomposeLambda : (Describable) -> Boolean {
    override fun invoke(p_block_recompose: Describable): Boolean {
        // An argument that is not a FunctionDeclaration throws ClassCastException here.
        p_block_recompose as FunctionDeclaration
        return p_block_recompose.isBuiltIn() &&
                p_block_recompose.findOverridden(OverrideFilter(p_block_recompose, 6)) != null
    }
}

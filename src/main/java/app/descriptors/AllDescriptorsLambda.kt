/*
 * Runs one of a Java class member scope's computations, picked by index: the combined list of
 * descriptors, the classifier, function or variable names, or the member index. Each branch only
 * calls back into the owning JavaClassMemberScope, so the owner must already be able to answer
 * name queries and lookups when invoke runs.
 */
package app.descriptors

import incremental.LookupLocation
import kotlin.jvm.internal.Lambda
import scopes.DescriptorKindFilter
import scopes.ExcludedTypes
import scopes.NameFilters
import utils.CollectionUtils

// The index selects which of the scope's lazily computed values is produced.
class `AllDescriptorsLambda`(
    @JvmField val owner: JavaClassMemberScope,
    @JvmField val index: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    @Override
    override fun invoke(): Any? {
        // Indexes 0 to 3 are matched explicitly; any other value, negative ones included, falls to
        // the variable-name branch.
        return when (index) {
            0 -> {
                // Branch 0 uses the ALL kind filter and the default name filter. It collects
                // classifiers, then functions, then variables into a LinkedHashSet, so a
                // descriptor reached twice is kept once, at its first position.
                val kindFilter = DescriptorKindFilter.ALL
                val nameFilter = NameFilters.defaultLevel
                val result = LinkedHashSet<Any?>()
                
                if (kindFilter.acceptsKinds(DescriptorKindFilter.CLASSIFIERS_MASK)) {
                    for (name in owner.getClassNames(kindFilter, nameFilter)) {
                        nameFilter.invoke(name)
                        // A name whose classifier lookup gives null adds nothing, because
                        // addIfNotNull skips it.
                        CollectionUtils.addIfNotNull(result, owner.getClassifier(name, LookupLocation.WHEN_GET_ALL_DESCRIPTORS))
                    }
                }
                // Functions, and variables below, are skipped when the filter's excludes contain
                // ExcludedTypes.INSTANCE; classifiers are not checked against excludes.
                if (kindFilter.acceptsKinds(DescriptorKindFilter.FUNCTIONS_MASK) && !kindFilter.excludes.contains(ExcludedTypes.INSTANCE)) {
                    for (name in owner.getFunctionNames(kindFilter, nameFilter)) {
                        nameFilter.invoke(name)
                        result.addAll(owner.getContributedFunctions(name, LookupLocation.WHEN_GET_ALL_DESCRIPTORS))
                    }
                }
                if (kindFilter.acceptsKinds(DescriptorKindFilter.VARIABLES_MASK) && !kindFilter.excludes.contains(ExcludedTypes.INSTANCE)) {
                    for (name in owner.getVariableNames(kindFilter)) {
                        nameFilter.invoke(name)
                        result.addAll(owner.getContributedVariables(name, LookupLocation.WHEN_GET_ALL_DESCRIPTORS))
                    }
                }
                // The set is copied to a list, so callers get a snapshot in insertion order.
                result.toList()
            }

            // Branches 1, 3 and the default ask the owner for names with a kind-specific filter;
            // no name filter is passed to the class and function name queries.
            1 -> owner.getClassNames(DescriptorKindFilter.CLASSIFIERS, null)
            
            2 -> owner.createMemberIndex()
            
            3 -> owner.getFunctionNames(DescriptorKindFilter.FUNCTIONS, null)
            
            else -> owner.getVariableNames(DescriptorKindFilter.VARIABLES)
        }
    }
}

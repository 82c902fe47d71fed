/*
 * Merges the answers of several ScopeContributor instances so that callers can treat them as one.
 * The collect methods write into a result the caller owns, while the get methods build and return
 * a fresh list. Results keep contributor order and keep duplicates.
 */
package app.scope

import app.context.ContextProvider
import app.descriptors.ClassDescriptor
import app.purchase.PurchaseConfirmation
import app.results.ResultCollector

/** Forwards every call to each of the inner contributors, in order. */
internal class CompositeScope(private val inner: List<ScopeContributor>) : ScopeContributor {
    /**
     * Appends straight into the caller's list, so anything already in result stays ahead of the
     * new entries. With an empty inner list, result is left unchanged.
     */
    override fun collectFunctionNames(purchaseConfirmation: PurchaseConfirmation, thisDescriptor: ClassDescriptor, result: ArrayList<Any>) {
        for (scope in inner) {
            scope.collectFunctionNames(purchaseConfirmation, thisDescriptor, result)
        }
    }

    override fun collectFunctions(purchaseConfirmation: PurchaseConfirmation, thisDescriptor: ClassDescriptor, name: ContextProvider, result: ArrayList<Any>) {
        for (scope in inner) {
            scope.collectFunctions(purchaseConfirmation, thisDescriptor, name, result)
        }
    }

    /**
     * Unlike the other collect methods, properties go to a ResultCollector rather than an
     * ArrayList. Each contributor still receives the same instance.
     */
    override fun collectProperties(purchaseConfirmation: PurchaseConfirmation, thisDescriptor: ClassDescriptor, name: ContextProvider, result: ResultCollector) {
        for (scope in inner) {
            scope.collectProperties(purchaseConfirmation, thisDescriptor, name, result)
        }
    }

    override fun collectNestedClassifiers(purchaseConfirmation: PurchaseConfirmation, thisDescriptor: ClassDescriptor, name: ContextProvider, result: ArrayList<Any>) {
        for (scope in inner) {
            scope.collectNestedClassifiers(purchaseConfirmation, thisDescriptor, name, result)
        }
    }

    /**
     * Builds a new list that joins the contributors' names end to end without removing duplicates.
     * For example, if inner is [a, b], a returns [x] and b returns [x, y], the result is [x, x,
     * y]. With an empty inner list, it returns an empty list.
     */
    override fun getFunctionNames(purchaseConfirmation: PurchaseConfirmation, thisDescriptor: ClassDescriptor): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (scope in inner) {
            result.addAll(scope.getFunctionNames(purchaseConfirmation, thisDescriptor))
        }
        return result
    }

    override fun getPropertyNames(purchaseConfirmation: PurchaseConfirmation, thisDescriptor: ClassDescriptor): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (scope in inner) {
            result.addAll(scope.getPropertyNames(purchaseConfirmation, thisDescriptor))
        }
        return result
    }

    override fun getClassifierNames(purchaseConfirmation: PurchaseConfirmation, thisDescriptor: ClassDescriptor): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (scope in inner) {
            result.addAll(scope.getClassifierNames(purchaseConfirmation, thisDescriptor))
        }
        return result
    }
}

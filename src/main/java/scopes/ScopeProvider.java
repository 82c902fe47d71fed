/*
 * Lookup contract for a scope: one contributed classifier for a context and flags, and the
 * contributed descriptors selected by a DeleteSeriesDialog filter and a Function1 name filter.
 */
package scopes;

import actions.BackAction;
import descriptors.ClassifierDescriptor;
import provider.ContextProvider;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface ScopeProvider {
    ClassifierDescriptor getContributedClassifier(ContextProvider contextProvider, BackAction flags);

    Collection getContributedDescriptors(DeleteSeriesDialog filter, Function1 nameFilter);
}

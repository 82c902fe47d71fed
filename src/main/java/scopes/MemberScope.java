/*
 * Scope contract that adds function and variable name sets, and lookups of contributed functions
 * and variables, to ScopeProvider's classifier and descriptor queries. EMPTY gives access to the
 * Defaults singleton.
 */
package scopes;

import actions.BackAction;
import provider.ContextProvider;

import java.util.Collection;
import java.util.Set;

public interface MemberScope extends ScopeProvider {
    public static final Defaults EMPTY = Defaults.INSTANCE;

    Set getFunctionNames();

    Collection getContributedFunctions(ContextProvider contextProvider, BackAction flags);

    Set getClassifierNames();

    Set getVariableNames();

    Collection getContributedVariables(ContextProvider contextProvider, BackAction flags);
}

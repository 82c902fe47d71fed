/*
 * Scope singleton whose classifier, function and variable name sets are each the shared empty set,
 * so callers get no names from it.
 */
package scopes;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class EmptyScope extends ColumnHeaderLambda {
    public static final EmptyScope INSTANCE = new EmptyScope();

    @Override
    public final Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySet.INSTANCE;
    }
}

/*
 * Carries state for DubbingLanguageRepository.loadLanguages across suspensions: invokeSuspend
 * records the value it is resumed with, marks the label and re-enters loadLanguages with this same
 * object, which keeps the label, the result and the other fields from one call to the next.
 */
package app.coroutine;

import java.util.Iterator;
import java.util.Map;

public final class SuspendStateMachine extends k8.c {
    public DubbingLanguage currentEntry;
    public Iterator iterator;
    public Map pendingMap;
    public Object pendingValue;
    public Y9.c collector;
    public Map cache;
    public int label;
    public Object result;
    public final DubbingLanguageRepository owner;

    public SuspendStateMachine(DubbingLanguageRepository owner, k8.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadLanguages(this);
    }
}

/*
 * Continuation for BonusState.handle. When resumed, it saves the result, sets the top bit of label
 * and re-enters handle with a null first argument and this continuation.
 */
package app.mainscreen;

public final class ResultContinuation extends k8.c {
    public final BonusState owner;
    public Object result;
    public int label;

    public ResultContinuation(BonusState owner, i8.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as resumed from this continuation.
        this.label |= 0x80000000;
        return owner.handle(null, this);
    }
}

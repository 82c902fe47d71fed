package app.reflect.internal;

/**
 * Answers function-member queries from two abstract hooks. getContainer supplies the owner and the
 * hidden flag, and getProto supplies a proto that must be an M8.H_2, whose h_3 and k fields give
 * the external and inline flags. No dispatch receiver is reported, and infix, operator and suspend
 * always answer false after calling getProto.
 */
public abstract class FunctionDescriptorBase extends Banner implements A8.g_2, A8.r {
    @Override
    public final PromoItem getOwner() {
        return getContainer().owner;
    }

    @Override
    public final E8.g_2 getDispatchReceiver() {
        return null;
    }

    @Override
    public final boolean isExternal() {
        return ((M8.H_2) getProto()).h_3;
    }

    @Override
    public final boolean isInfix() {
        this.getProto();
        return false;
    }

    @Override
    public final boolean isInline() {
        return ((M8.H_2) getProto()).k;
    }

    @Override
    public final boolean isOperator() {
        this.getProto();
        return false;
    }

    @Override
    public final boolean isSuspend() {
        this.getProto();
        return false;
    }

    public abstract MemberContainer getContainer();

    public abstract J8.O_2 getProto();

    @Override
    public final boolean isHidden() {
        return getContainer().isHidden();
    }
}

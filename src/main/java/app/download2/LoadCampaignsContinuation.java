/*
 * Holds the resume state for UserRepository.loadCampaigns, keeping a PurchaseSuccess in state.
 * invokeSuspend stores the incoming value, sets the sign bit of label, and re-enters loadCampaigns
 * with itself as the only argument.
 */
package app.download2;

import app.model.PurchaseSuccess;
import data.repository.UserRepository;

public final class LoadCampaignsContinuation extends k8.c {

    public PurchaseSuccess state;
    public Object result;
    public int label;
    public final UserRepository owner;

    public LoadCampaignsContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.loadCampaigns(this);
    }
}

/*
 * Runnable that calls one of two static methods on the stored activity. Kind 0 selects the first,
 * and any other value selects the second.
 */
package com.teldetro.desk360.view.activity;

public final class ActivityActionRunner implements Runnable {
    public final int kind;
    public final Desk360BaseActivity activity;

    public ActivityActionRunner(Desk360BaseActivity desk360BaseActivity, int i) {
        this.kind = i;
        this.activity = desk360BaseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Desk360BaseActivity.m(this.activity);
                return;
            default:
                Desk360BaseActivity.j(this.activity);
                return;
        }
    }
}

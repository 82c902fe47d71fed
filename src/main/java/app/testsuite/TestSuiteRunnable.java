/*
 * Runnable that passes its stored TestSuiteActivity to one of two static TestSuiteActivity
 * methods: c when i is 0, and d for any other value.
 */
package app.testsuite;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class TestSuiteRunnable implements Runnable {

    public final int i;

    public final TestSuiteActivity activity;

    public TestSuiteRunnable(TestSuiteActivity testSuiteActivity, int i) {
        this.i = i;
        this.activity = testSuiteActivity;
    }

    @Override
    public final void run() {
        switch (this.i) {
            case 0:
                TestSuiteActivity.c(this.activity);
                break;
            default:
                TestSuiteActivity.d(this.activity);
                break;
        }
    }
}

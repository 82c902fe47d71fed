// Kinds 0 to 2 of app.foryou.PageActionCallback (PageActionCallback.java), moved here unchanged:
// Downloads events R8 merged into the class (ActivityViewScanner, DeleteSeriesDialog, BackAction),
// which no app code creates with a For You owner. This file stays out of the build.
package app.foryou;

// Branches of PageActionCallback.invoke()'s switch (this.kind):
//        switch (this.kind) {
            case 0:
                this.owner.processor.invoke(ActivityViewScanner.INSTANCE);
                break;
            case 1:
                this.owner.processor.invoke(DeleteSeriesDialog.INSTANCE);
                break;
            case 2:
                this.owner.processor.invoke(BackAction.INSTANCE);
                break;
//        }

/*
 * A one-argument function that takes a Number, turns it into an int index and reads that position
 * from the stored list, always returning null. The kIndex field selects a switch branch, but all
 * eleven branches (cases 0 through 9 and default) run the same steps. The outcome therefore does
 * not depend on kIndex, only on the list and the index passed in.
 */
package app.series.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedGetter implements Function1 {

    /**
     * Any int is accepted here, and values outside 0 to 9 fall to the default branch.
     */
    public final int kIndex;
    public final List list;

    public IndexedGetter(List list, int i) {
        this.kIndex = i;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kIndex) {
            case 0:
                // intValue truncates, so 2.7 reads index 2. The element read is discarded. For a
                // standard java.util.List, an index outside 0 to size-1, such as 5 on a
                // three-element list, throws IndexOutOfBoundsException, and a non-Number argument
                // throws ClassCastException.
                int index = ((Number) obj).intValue();
                this.list.get(index);
                return null;
            case 1:
                int index2 = ((Number) obj).intValue();
                this.list.get(index2);
                return null;
            case 2:
                int index3 = ((Number) obj).intValue();
                this.list.get(index3);
                return null;
            case 3:
                int index4 = ((Number) obj).intValue();
                this.list.get(index4);
                return null;
            case 4:
                int index5 = ((Number) obj).intValue();
                this.list.get(index5);
                return null;
            case 5:
                int index6 = ((Number) obj).intValue();
                this.list.get(index6);
                return null;
            case 6:
                int index7 = ((Number) obj).intValue();
                this.list.get(index7);
                return null;
            case 7:
                int index8 = ((Number) obj).intValue();
                this.list.get(index8);
                return null;
            case 8:
                int index9 = ((Number) obj).intValue();
                this.list.get(index9);
                return null;
            case 9:
                int index10 = ((Number) obj).intValue();
                this.list.get(index10);
                return null;
            default:
                int index11 = ((Number) obj).intValue();
                this.list.get(index11);
                return null;
        }
    }
}

/*
 * Supplies comparators for many list sorts, and the variant picks which key of the two items is
 * compared. Most variants read a number, order or name from each item and hand both to
 * ComparisonUtils.compareValues. Variant 9 subtracts view tops, and variant 12 uses the items' own
 * compareTo. A variant whose casts do not match the elements throws ClassCastException.
 */
package app.ui.compose;

import android.view.View;

import app.main.SessionEvent;
import app.model.SeriesEpisode;
import app.model2.DailyCheckIn;
import app.model2.DownloadedEpisode;
import app.paywall3.MembershipProduct;
import app.paywall3.PackageProduct;
import app.paywall3.PayWallProduct;
import app.reflect.ReflectMember;
import app.reflect.internal.ReflectDescriptor;
import app.util.ComparisonUtils;

import java.lang.reflect.Method;
import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final int variant;

    public KeyComparator(int variant) {
        this.variant = variant;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.variant) {
            // Variants 0 and 5 both order DailyCheckIn entries by number; likewise 3, 4 and 13
            // order DownloadedEpisode entries by episodeNumber.
            case 0:
                return ComparisonUtils.compareValues(((DailyCheckIn) first).number, ((DailyCheckIn) second).number);
            case 1:
                // Variants 1 and 2 order reflected members by name, using Method.getName or the
                // ReflectDescriptor name.
                return ComparisonUtils.compareValues(((Method) first).getName(), ((Method) second).getName());
            case 2:
                return ComparisonUtils.compareValues(((ReflectDescriptor) (ReflectMember) first).getName(), ((ReflectDescriptor) (ReflectMember) second).getName());
            case 3:
                return ComparisonUtils.compareValues(((DownloadedEpisode) first).episodeNumber, ((DownloadedEpisode) second).episodeNumber);
            case 4:
                return ComparisonUtils.compareValues(((DownloadedEpisode) first).episodeNumber, ((DownloadedEpisode) second).episodeNumber);
            case 5:
                return ComparisonUtils.compareValues(((DailyCheckIn) first).number, ((DailyCheckIn) second).number);
            case 6:
                // Variants 6 and 18 cast each product's templateProduct to PackageProduct, and 7,
                // 8, 19 and 20 cast it to MembershipProduct, then compare getOrder; a template of
                // the other type throws ClassCastException.
                return ComparisonUtils.compareValues(((PackageProduct) ((PayWallProduct) first).templateProduct).getOrder(), ((PackageProduct) ((PayWallProduct) second).templateProduct).getOrder());
            case 7:
                return ComparisonUtils.compareValues(((MembershipProduct) ((PayWallProduct) first).templateProduct).getOrder(), ((MembershipProduct) ((PayWallProduct) second).templateProduct).getOrder());
            case 8:
                return ComparisonUtils.compareValues(((MembershipProduct) ((PayWallProduct) first).templateProduct).getOrder(), ((MembershipProduct) ((PayWallProduct) second).templateProduct).getOrder());
            case 9:
                // Orders views top to bottom by difference: a view at top 40 compared with one at
                // 10 gives 30, a positive result, so the view at 10 sorts first.
                return ((View) first).getTop() - ((View) second).getTop();
            case 10:
                // Variants 10 and 11 compare boxed Long values directly.
                return ComparisonUtils.compareValues((Long) first, (Long) second);
            case 11:
                return ComparisonUtils.compareValues((Long) first, (Long) second);
            case 12:
                // Relies on the elements being mutually Comparable; the raw cast does no check
                // beyond that.
                return ((Comparable) first).compareTo((Comparable) second);
            case 13:
                return ComparisonUtils.compareValues(((DownloadedEpisode) first).episodeNumber, ((DownloadedEpisode) second).episodeNumber);
            case 14:
                return ComparisonUtils.compareValues(((SeriesEpisode) first).getNumber(), ((SeriesEpisode) second).getNumber());
            case 15:
                // Variants 15 and 16 compare MembershipProduct order directly, and 17 does the
                // same for PackageProduct, with no PayWallProduct wrapper in between.
                return ComparisonUtils.compareValues(((MembershipProduct) first).getOrder(), ((MembershipProduct) second).getOrder());
            case 16:
                return ComparisonUtils.compareValues(((MembershipProduct) first).getOrder(), ((MembershipProduct) second).getOrder());
            case 17:
                return ComparisonUtils.compareValues(((PackageProduct) first).getOrder(), ((PackageProduct) second).getOrder());
            case 18:
                return ComparisonUtils.compareValues(((PackageProduct) ((PayWallProduct) first).templateProduct).getOrder(), ((PackageProduct) ((PayWallProduct) second).templateProduct).getOrder());
            case 19:
                return ComparisonUtils.compareValues(((MembershipProduct) ((PayWallProduct) first).templateProduct).getOrder(), ((MembershipProduct) ((PayWallProduct) second).templateProduct).getOrder());
            case 20:
                return ComparisonUtils.compareValues(((MembershipProduct) ((PayWallProduct) first).templateProduct).getOrder(), ((MembershipProduct) ((PayWallProduct) second).templateProduct).getOrder());
            default:
                // Any variant above 20 orders SessionEvent entries by their value field.
                return ComparisonUtils.compareValues(((SessionEvent) first).value, ((SessionEvent) second).value);
        }
    }
}

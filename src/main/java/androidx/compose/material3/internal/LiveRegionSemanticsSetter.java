/*
 * A semantics block that writes the captured label onto the receiver it is applied to. Kind 0
 * stores a LiveRegionMode built from 1 under SemanticsProperties.j and then passes the label to
 * SemanticsPropertiesKt.h. Any other kind stores the label directly under SemanticsProperties.L.
 */
package androidx.compose.material3.internal;

import reflect.PropertyReference;

import androidx.compose.ui.semantics.LiveRegionMode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveRegionSemanticsSetter implements Function1 {
    public final int kind;
    public final String label;

    public LiveRegionSemanticsSetter(String str, int i) {
        this.kind = i;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = this.label;
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
        switch (this.kind) {
            case 0:
                PropertyReference[] propertyReferenceArr = SemanticsPropertiesKt.a;
                SemanticsPropertyKey semanticsPropertyKey = SemanticsProperties.j;
                PropertyReference propertyReference = propertyReferenceArr[3];
                Object obj2 = new LiveRegionMode(1);
                // getClass() throws NullPointerException if the key is null, and it runs before
                // anything is written to the receiver.
                semanticsPropertyKey.getClass();
                semantics.c(semanticsPropertyKey, obj2);
                SemanticsPropertiesKt.h(semantics, str);
                return Unit.INSTANCE;
            default:
                float f = TextFieldImplKt.a;
                PropertyReference[] propertyReferenceArr2 = SemanticsPropertiesKt.a;
                // The label is stored as given, so a null or empty label is written unchanged.
                semantics.c(SemanticsProperties.L, str);
                return Unit.INSTANCE;
        }
    }
}

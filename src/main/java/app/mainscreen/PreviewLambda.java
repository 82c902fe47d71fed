/*
 * Compose title lambda that shows ProfileAvatar.Title with a localized string from the owning
 * MainState: titleMyList for kind 0 and titleProfile for any other kind.
 */
package app.mainscreen;

import app.components.ProfileAvatar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    public final MainState owner;
    public final int kind;

    public PreviewLambda(MainState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                // Both branches test the same condition: bit 0 of changed and whether its low two
                // bits differ from 2 go to composer.z. When that call yields false, composer.k()
                // runs in place of the title.
                if (composer.z((changed & 1)
                        , (3 & changed) != 2)) {
                    ProfileAvatar.Title(this.owner.localization.titleMyList, composer, 0);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            default:
                if (composer.z((changed & 1)
                        , (3 & changed) != 2)) {
                    ProfileAvatar.Title(this.owner.localization.titleProfile, composer, 0);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Collects emitted User or Profile values, renders the w_2 members of each value as bold-name and
 * value lines, and appends the text as a DebugItem to the owner's items list. After each append it
 * publishes a new DebugState built on that list through the owner's state, retrying until the swap
 * succeeds.
 */
package app.analytics4;

import A8.w_2;

import T9.B0_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import app.model.User;
import app.model2.Profile;

// kind 0 renders the user, otherwise the profile
public final class ProfileInfoCollector implements T9.j {
    public final int kind;
    public final DebugViewModel owner;

    public ProfileInfoCollector(DebugViewModel debugViewModel, int kind) {
        this.kind = kind;
        this.owner = debugViewModel;
    }

    @Override
    public final Object emit(Object obj, i8.c continuation) {
        switch (this.kind) {
            case 0:
                User user = (User) obj;
                ArrayList arrayList = this.owner.items;
                String userHtml;
                // A null user skips reflection, and String.valueOf then turns the null into the
                // text null, so the item still appears.
                if (user != null) {
                    StringBuilder sb = new StringBuilder();
                    ArrayList members = ja.a_2.j(Reflection.getOrCreateKotlinClass(User.class));
                    ArrayList properties = new ArrayList<>();
                    for (Object member : members) {
                        // Only members that are w_2 instances are kept, and each one supplies a
                        // name and a value read from the user.
                        if (member instanceof w_2) {
                            properties.add(member);
                        }
                    }
                    for (w_2 property : (ArrayList<w_2>) properties) {
                        // For a member named id holding 7 this adds the text <b>id</b>: 7<br>
                        // followed by a newline.
                        sb.append("<b>" + property.getName() + "</b>: " + property.get(user) + "<br>");
                        sb.append('\n');
                    }
                    userHtml = sb.toString();
                } else {
                    userHtml = null;
                }
                String strValueOf = String.valueOf(userHtml);
                arrayList.add(new DebugItem("User Info", strValueOf));
                B0_2 mutableStateFlow = this.owner.state;
                Object expected;
                // Each pass re-reads the current value and tries j from it to a new DebugState; if
                // j fails the loop retries. Calling getClass makes a null current state throw
                // NullPointerException.
                do {
                    Object value = mutableStateFlow.getValue();
                    expected = value;
                    ((DebugState) value).getClass();
                } while (!mutableStateFlow.j(expected, new DebugState(arrayList)));
                return Unit.INSTANCE;
            default:
                Profile profile = (Profile) obj;
                ArrayList arrayList2 = this.owner.items;
                StringBuilder sb2 = new StringBuilder();
                // Reflects on the runtime class of profile, unlike the user branch's fixed
                // User.class; with no null check, a null profile throws NullPointerException here.
                ArrayList members2 = ja.a_2.j(Reflection.getOrCreateKotlinClass(profile.getClass()));
                ArrayList properties2 = new ArrayList<>();
                for (Object member : members2) {
                    if (member instanceof w_2) {
                        properties2.add(member);
                    }
                }
                for (w_2 property : (ArrayList<w_2>) properties2) {
                    sb2.append("<b>" + property.getName() + "</b>: " + property.get(profile) + "<br>");
                    sb2.append('\n');
                }
                String string = sb2.toString();
                arrayList2.add(new DebugItem("Profile Info", string));
                B0_2 mutableStateFlow2 = this.owner.state;
                Object expected2;
                do {
                    Object value2 = mutableStateFlow2.getValue();
                    expected2 = value2;
                    ((DebugState) value2).getClass();
                } while (!mutableStateFlow2.j(expected2, new DebugState(arrayList2)));
                return Unit.INSTANCE;
        }
    }
}

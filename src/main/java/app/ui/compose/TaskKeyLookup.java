/*
 * Maps a list position to a string key for a bonus task list, chosen by $id. Id 0 reads a
 * NewUserTask id from getNewUserTasks() and pairs it with "new_user_tasks". Id 1 and any other id
 * read a DailyTask taskId from getDailyTasks() and pair it with "drama_rewards" or "daily_tasks"
 * respectively. The key is the result of CreateRestoreCredential.b.i applied to the id and that
 * label.
 */
package app.ui.compose;

import app.model2.DailyTask;
import app.model2.NewUserTask;

import kotlin.jvm.functions.Function1;

public final class TaskKeyLookup implements Function1 {
    public final int $id;
    public final BonusState $bonusState;

    public TaskKeyLookup(BonusState bonusState, int i) {
        this.$id = i;
        this.$bonusState = bonusState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String strI;
        // The argument must be a non-null Integer: null fails on unboxing, and any other type
        // fails the cast.
        int iIntValue = ((Integer) obj).intValue();
        switch (this.$id) {
            case 0:
                strI = androidx.credentials.playservices.controllers.CreateRestoreCredential.b.i(((NewUserTask) this.$bonusState.getNewUserTasks().get(iIntValue)).id, "new_user_tasks");
                break;
            case 1:
                strI = androidx.credentials.playservices.controllers.CreateRestoreCredential.b.i(((DailyTask) this.$bonusState.getDailyTasks().get(iIntValue)).taskId, "drama_rewards");
                break;
            default:
                strI = androidx.credentials.playservices.controllers.CreateRestoreCredential.b.i(((DailyTask) this.$bonusState.getDailyTasks().get(iIntValue)).taskId, "daily_tasks");
                break;
        }
        return strI;
    }
}

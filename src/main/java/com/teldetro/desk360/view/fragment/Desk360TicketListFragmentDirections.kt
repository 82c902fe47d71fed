/*
 * Builds the navigation actions available from the ticket list screen. The global action to a
 * ticket's detail delegates to BaseNavigationDirections with the "Expired" status default. One
 * action carries an optional selected question to the add-new-ticket screen, and another leads to
 * the pre-new-ticket screen without arguments.
 */
package com.teldetro.desk360.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.teldetro.desk360.BaseNavigationDirections
import com.teldetro.desk360.Desk360Resources

public class Desk360TicketListFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalTicketDetailFragment(ticketId: Int, ticketStatus: String = "Expired"):
        NavDirections = BaseNavigationDirections.actionGlobalTicketDetailFragment(ticketId,
        ticketStatus)

    public fun actionTicketListFragmentToAddNewTicketFragment(selectedQuestion: String?):
        NavDirections = ActionTicketListFragmentToAddNewTicketFragment(selectedQuestion)

    /**
     * The action takes no arguments, so ActionOnlyNavDirections supplies only the action id and an
     * empty argument bundle.
     */
    public fun actionTicketListFragmentToPreNewTicketFragment(): NavDirections =
        ActionOnlyNavDirections(Desk360Resources.id.action_ticketListFragment_to_preNewTicketFragment)
  }

  public data class ActionTicketListFragmentToAddNewTicketFragment(
    val selectedQuestion: String?
  ) : NavDirections {
    override val actionId: Int = Desk360Resources.id.action_ticketListFragment_to_addNewTicketFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null question is still stored under "selectedQuestion", so the receiving screen sees
        // the key with a null value rather than a missing key.
        result.putString("selectedQuestion", this.selectedQuestion)
        return result
      }
  }
}

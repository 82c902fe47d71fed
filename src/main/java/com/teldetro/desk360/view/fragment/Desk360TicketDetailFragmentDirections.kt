/*
 * Builds navigation actions that leave the ticket detail screen. The global action to a ticket's
 * detail delegates to BaseNavigationDirections with the same "Expired" default. The action to the
 * add-new-ticket screen wraps an optional selected question.
 */
package com.teldetro.desk360.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.teldetro.desk360.BaseNavigationDirections
import com.teldetro.desk360.Desk360Resources

public class Desk360TicketDetailFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalTicketDetailFragment(ticketId: Int, ticketStatus: String = "Expired"):
        NavDirections = BaseNavigationDirections.actionGlobalTicketDetailFragment(ticketId,
        ticketStatus)

    public fun actionTicketDetailFragmentToAddNewTicketFragment(selectedQuestion: String?):
        NavDirections = ActionTicketDetailFragmentToAddNewTicketFragment(selectedQuestion)
  }

  public data class ActionTicketDetailFragmentToAddNewTicketFragment(
    val selectedQuestion: String?
  ) : NavDirections {
    override val actionId: Int = Desk360Resources.id.action_ticketDetailFragment_to_addNewTicketFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is written even when selectedQuestion is null, so the destination finds it
        // present with a null value.
        result.putString("selectedQuestion", this.selectedQuestion)
        return result
      }
  }
}

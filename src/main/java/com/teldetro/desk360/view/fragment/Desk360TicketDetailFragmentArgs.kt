/*
 * Holds the two arguments of the ticket detail screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "ticket_id" and "ticket_status". Both read paths apply the same
 * rules: a missing status falls back to "Expired", a status that is present but null is rejected,
 * and a missing id throws because it has no default. The writers and readers must keep identical
 * key strings, or a round trip silently drops values.
 */
package com.teldetro.desk360.view.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class Desk360TicketDetailFragmentArgs(
  val ticketId: Int,
  val ticketStatus: String = "Expired"
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("ticket_status", this.ticketStatus)
    result.putInt("ticket_id", this.ticketId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["ticket_status"] = this.ticketStatus
    result["ticket_id"] = this.ticketId
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): Desk360TicketDetailFragmentArgs {
      // Sets the loader before any read, so values that need unparceling are resolved with this
      // class's loader.
      bundle.classLoader = Desk360TicketDetailFragmentArgs::class.java.classLoader
      val __ticketStatus : String?
      if (bundle.containsKey("ticket_status")) {
        __ticketStatus = bundle.getString("ticket_status")
        if (__ticketStatus == null) {
          throw IllegalArgumentException("Argument \"ticket_status\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key takes the same default as the constructor, so a bundle holding only
        // ticket_id = 7 yields (7, "Expired").
        __ticketStatus = "Expired"
      }
      // The presence check is needed because Bundle.getInt returns 0 for a missing key, which
      // would pass as a real id.
      if (!bundle.containsKey("ticket_id")) {
        throw IllegalArgumentException("Required argument \"ticket_id\" is missing and does not have an android:defaultValue")
      }
      val __ticketId : Int
      __ticketId = bundle.getInt("ticket_id")
      return Desk360TicketDetailFragmentArgs(__ticketId, __ticketStatus)
    }


    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        Desk360TicketDetailFragmentArgs {
      val __ticketStatus : String?
      if (savedStateHandle.contains("ticket_status")) {
        __ticketStatus = savedStateHandle["ticket_status"]
        if (__ticketStatus == null) {
          throw IllegalArgumentException("Argument \"ticket_status\" is marked as non-null but was passed a null value")
        }
      } else {
        __ticketStatus = "Expired"
      }
      if (!savedStateHandle.contains("ticket_id")) {
        throw IllegalArgumentException("Required argument \"ticket_id\" is missing and does not have an android:defaultValue")
      }
      // SavedStateHandle returns boxed values, so the id can come back as null even when its key
      // exists.
      val __ticketId : Int?
      __ticketId = savedStateHandle["ticket_id"]
      if (__ticketId == null) {
        throw IllegalArgumentException("Argument \"ticket_id\" of type integer does not support null values")
      }
      return Desk360TicketDetailFragmentArgs(__ticketId, __ticketStatus)
    }
  }
}

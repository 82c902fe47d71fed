/*
 * Forwards event-bus messages whose data is a WebViewUIModel to the callback and silently drops
 * every other payload.
 */
package app.paywall3

import app.events.EventBusListener
import app.events.EventMessage
import webview.WebViewUIModel

class MessageListener(
  private val callback: (WebViewUIModel) -> Unit
) : EventBusListener {
  override fun onMessage(message: EventMessage) {
    val model = message.data as? WebViewUIModel ?: return
    callback(model)
  }
}

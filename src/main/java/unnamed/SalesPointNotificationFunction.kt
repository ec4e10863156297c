/*
 * Reduces a SalesPointsViewState by kind, either applying a notification event through
 * notifiedFrom or passing the state through unchanged.
 */
package unnamed

import com.torvifen.fidelity.ui.salesPoints.SalesPointsAdapter
import com.torvifen.fidelity.ui.salesPoints.SalesPointsViewState

class SalesPointNotificationFunction(
   val kind: Int,
   // 0 = apply the notification event, 1 = return the state unchanged
   val event: Any?,
) : (SalesPointsViewState) -> SalesPointsViewState {
   override fun invoke(state: SalesPointsViewState): SalesPointsViewState {
      return when (kind) {
         // The event must be a Notification, or the cast throws ClassCastException; the cast also
         // lets event.notify compile without a second cast.
         0 -> state.notifiedFrom(
            (event as SalesPointsAdapter.Event.Notification).salesPointId,
            event.notify,
         )
         1 -> state
         else -> throw NullPointerException()
      }
   }
}

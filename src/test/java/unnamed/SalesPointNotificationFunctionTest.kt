/*
 * Checks the function built from a number and an optional event against a state of three sales
 * points, only one of them notified.
 */
package unnamed

import com.torvifen.fidelity.ui.salesPoints.SalesPointsAdapter
import com.torvifen.fidelity.ui.salesPoints.SalesPointsViewState
import com.torvifen.fidelity.ui.salesPoints.SalesPointsViewState.SalesPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class SalesPointNotificationFunctionTest {
    private val state = SalesPointsViewState(listOf(SalesPoint(1, false), SalesPoint(2, false), SalesPoint(3, true)))

    @Test
    fun notificationChangesOnlyItsSalesPoint() {
        // With 0 and a notification for point 2, only point 2 turns true; points 1 and 3 keep
        // their flags.
        val notified = SalesPointNotificationFunction(0, SalesPointsAdapter.Event.Notification(2, true))(state)
        assertEquals(listOf(SalesPoint(1, false), SalesPoint(2, true), SalesPoint(3, true)), notified.salesPoints)
    }

    @Test
    fun kindOneKeepsTheState() {
        // With 1, the very same state object comes back, not an equal copy.
        assertSame(state, SalesPointNotificationFunction(1, null)(state))
    }

    @Test
    fun otherKindsAndEventsThrow() {
        assertThrows(NullPointerException::class.java) { SalesPointNotificationFunction(2, null)(state) }
        assertThrows(ClassCastException::class.java) { SalesPointNotificationFunction(0, "event")(state) }
    }
}

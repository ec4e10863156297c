/*
 * An event that carries a sales point id and the notify value chosen for it.
 */
package com.torvifen.fidelity.ui.salesPoints

class SalesPointsAdapter {
    sealed class Event {
        data class Notification(val salesPointId: Long, val notify: Boolean) : Event()
    }
}

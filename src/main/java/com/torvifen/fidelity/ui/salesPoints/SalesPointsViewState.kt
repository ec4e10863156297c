/*
 * Sales points with their notify flags; notifiedFrom returns a copy in which every point with the
 * given id takes the new flag.
 */
package com.torvifen.fidelity.ui.salesPoints

data class SalesPointsViewState(val salesPoints: List<SalesPoint>) {
    data class SalesPoint(val id: Long, val notify: Boolean)

    fun notifiedFrom(salesPointId: Long, notify: Boolean) =
        copy(salesPoints = salesPoints.map { if (it.id == salesPointId) it.copy(notify = notify) else it })
}

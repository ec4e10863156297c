/*
 * Builds the directions from the sales points tab to one sales point's detail, passing its id as a
 * Long under 'salesPointId'.
 */
package com.torvifen.fidelity.ui.salesPoints

import androidx.core.os.bundleOf
import com.torvifen.fidelity.R
import com.torvifen.fidelity.navigator.ArgumentNavDirections

object BottomSalesPointsFragmentDirections {
    fun actionSalesPointsToSalesPointDetail(salesPointId: Long) = ArgumentNavDirections(R.id.action_sales_points_to_sales_point_detail, bundleOf("salesPointId" to salesPointId))
}

/*
 * Builds the directions that leave the other tab's root. Four of the five targets take no argument
 * and use action-only directions, whose arguments bundle is empty. Only the content target carries
 * a Long, under 'contentId'.
 */
package com.torvifen.fidelity.ui.other

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import com.torvifen.fidelity.R
import com.torvifen.fidelity.navigator.ArgumentNavDirections

object FiOtherFragmentDirections {
    fun actionOtherToProfile() = ActionOnlyNavDirections(R.id.action_other_to_profile)
    fun actionOtherToMyId() = ActionOnlyNavDirections(R.id.action_other_to_my_id)
    fun actionOtherToCredit() = ActionOnlyNavDirections(R.id.action_other_to_credit)
    fun actionOtherToContent(contentId: Long) = ArgumentNavDirections(R.id.action_other_to_content, bundleOf("contentId" to contentId))
    fun actionOtherToPointsPrograms() = ActionOnlyNavDirections(R.id.action_other_to_points_programs)
}

/*
 * Maps the core profile screens to their destination ids and returns null for any other screen. It
 * also builds the step queue that reaches the card screen.
 */
package com.torvifen.mc.navigator

import androidx.navigation.ActionOnlyNavDirections
import com.torvifen.mc.R
import com.torvifen.mc.navigator.NavQueueAction.Companion.navigate

object McCoreDestination {
    fun screenToDestination(screen: Screen): Int? = when (screen) {
        Screen.McScreen.ProfileScreen.Profile -> R.id.profileFragment
        Screen.McScreen.ProfileScreen.UpsertTsPayCard -> R.id.upsertTsPayCardFragment
        else -> null
    }

    fun screenToNavQueue(screen: Screen, currentDestination: Int): List<NavQueueAction> = when (screen) {
        // The card screen is reached only from the profile; any other screen or starting point
        // throws.
        Screen.McScreen.ProfileScreen.UpsertTsPayCard -> when (currentDestination) {
            R.id.profileFragment -> listOf(navigate(ActionOnlyNavDirections(R.id.action_profile_to_upsert_ts_pay_card), null))
            else -> throw Throwable("Screen not reachable from current destination")
        }
        else -> throw Throwable("Screen not reachable inside bottom navigation view in this configuration")
    }
}

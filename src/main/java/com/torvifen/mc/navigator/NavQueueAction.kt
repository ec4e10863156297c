/*
 * A deferred step on a NavController, so a screen's steps can be listed first and run in order
 * later; navigate and pop build the two kinds.
 */
package com.torvifen.mc.navigator

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

fun interface NavQueueAction {
    fun run(navController: NavController)

    companion object {
        fun navigate(directions: NavDirections, navOptions: NavOptions?) = NavQueueAction { it.navigate(directions, navOptions) }

        fun pop(destinationId: Int, inclusive: Boolean) = NavQueueAction { it.popBackStack(destinationId, inclusive) }
    }
}

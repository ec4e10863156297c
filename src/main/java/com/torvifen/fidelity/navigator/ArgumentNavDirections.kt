package com.torvifen.fidelity.navigator

import android.os.Bundle
import androidx.navigation.NavDirections

// The directions of a nav graph action that passes arguments to its destination
class ArgumentNavDirections(private val action: Int, private val bundle: Bundle) : NavDirections {
    override fun getActionId() = action
    /**
     * Hands back the bundle it was built with, not a copy.
     */
    override fun getArguments() = bundle
}

/*
 * Builds the directions from home to the contact dialog, with isEmail carried as a Boolean under
 * 'isEmail'.
 */
package com.torvifen.fidelity.ui.home

import androidx.core.os.bundleOf
import com.torvifen.fidelity.R
import com.torvifen.fidelity.navigator.ArgumentNavDirections

object HomeFragmentDirections {
    fun actionHomeToContactDialog(isEmail: Boolean) = ArgumentNavDirections(R.id.action_home_to_contact_dialog, bundleOf("isEmail" to isEmail))
}

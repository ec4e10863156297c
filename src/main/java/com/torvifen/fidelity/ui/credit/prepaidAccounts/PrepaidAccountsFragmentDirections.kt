/*
 * Builds the directions from the prepaid accounts list to one account's transactions, passing the
 * id as a Long under 'prepaidAccountId'.
 */
package com.torvifen.fidelity.ui.credit.prepaidAccounts

import androidx.core.os.bundleOf
import com.torvifen.fidelity.R
import com.torvifen.fidelity.navigator.ArgumentNavDirections

object PrepaidAccountsFragmentDirections {
    fun actionPrepaidAccountsToTransactions(prepaidAccountId: Long) = ArgumentNavDirections(R.id.action_prepaid_accounts_to_transactions, bundleOf("prepaidAccountId" to prepaidAccountId))
}

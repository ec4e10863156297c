/*
 * Builds the directions from the news tab to one communication's detail, passing its id under
 * 'communicationId'.
 */
package com.torvifen.fidelity.ui.news

import androidx.core.os.bundleOf
import com.torvifen.fidelity.R
import com.torvifen.fidelity.navigator.ArgumentNavDirections

object BottomNewsFragmentDirections {
    fun actionNewsToNewsDetail(communicationId: Long) = ArgumentNavDirections(R.id.action_news_to_news_detail, bundleOf("communicationId" to communicationId))
}

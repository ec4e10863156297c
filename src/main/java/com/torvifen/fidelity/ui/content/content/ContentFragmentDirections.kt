/*
 * Builds the directions from the content screen to one content item, passing its id as a Long
 * under 'contentItemId'.
 */
package com.torvifen.fidelity.ui.content.content

import androidx.core.os.bundleOf
import com.torvifen.fidelity.R
import com.torvifen.fidelity.navigator.ArgumentNavDirections

object ContentFragmentDirections {
    fun actionContentToContentItem(contentItemId: Long) = ArgumentNavDirections(R.id.action_content_to_content_item, bundleOf("contentItemId" to contentItemId))
}

/*
 * Merges one page of an apps response into the view-model's list, records whether more pages
 * exist, then refreshes the adapter and the empty-state view on the UI thread. A missing data or
 * pagination object counts as no apps and no next page.
 */
package com.welvenia.app.ui.home

import com.welvenia.app.api.model.apps.FCAppsRequest
import com.welvenia.app.api.model.apps.FCAppsResponse
import com.welvenia.app.utils.FCProgressLoader
import com.welvenia.app.utils.FCUtils

/**
 * Apply an apps response to the view-model and update UI.
 */
fun applyAppsResponse(
    activity: FCHomeActivity,
    res: FCAppsResponse,
    request: FCAppsRequest,
    model: FCHomeViewModel,
    loader: FCProgressLoader
) {
    try {
        val newApps = res.data?.data?.toMutableList() ?: mutableListOf()
        val hasNext = res.data?.pagination?.hasNext ?: false
        activity.hasNextPage = hasNext
        // Page 0 replaces the list and later pages append to it, so 20 held apps plus 10 new ones
        // gives 30.
        if (request.page == 0) model.appsList = newApps else model.appsList = model.appsList + newApps

        activity.runOnUiThread {
            activity.appsAdapter.updateList(model.appsList)
            FCUtils.setRecyclerViewVisibility(
                activity.binding.rvApps,
                activity.binding.tvNoItems,
                model.appsList
            )
        }
    } finally {
        // This runs even if reading the response throws, so the loader is cleared and loading ends
        // either way.
        loader.cancelIndeterminantLoader()
        activity.isLoading = false
    }
}

/*
 * Binds a list of apps to rows with a name, description, logo and install button for
 * FCHomeActivity, and reflects at most one download in progress. The activity appends rows through
 * updateList and drives download state through setDownloading, updateDownloadProgress and
 * setDownloadComplete. Those calls change the shared fields below and then trigger a rebind, so
 * onBindViewHolder recomputes each row's button label, enabled state, alpha and progress bar from
 * them. The focused row is tracked in the activity's lastFocusPosition, and both binding and focus
 * changes read and write that value.
 */
package com.welvenia.app.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welvenia.app.R
import com.welvenia.app.api.model.apps.FCAppsResponse
import com.welvenia.app.api.model.apps.FCAppsResponse.FCData.FCAppsData
import com.welvenia.app.databinding.FcItemAppBinding
import com.welvenia.app.ui.home.FCHomeActivity

class FCAppsAdapter(
    private val context: FCHomeActivity, private var appsList: List<FCAppsData?>
) : RecyclerView.Adapter<FCAppsAdapter.ViewHolder>() {

    /**
     * The id of the one app being downloaded, or null when none is; while it is set, every row's
     * install button is disabled.
     */
    private var downloadingAppId: Int? = null
    private var downloadProgress: Int = 0
    /**
     * Cleared for two seconds after a download completes, so focus gains during that rebind do not
     * move lastFocusPosition or apply the selected backgrounds.
     */
    private var shouldWork = true

    inner class ViewHolder(val binding: FcItemAppBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = FcItemAppBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pos = holder.layoutPosition
        val app = appsList[pos]
        val isDownloading = app?.id == downloadingAppId
        val isAnyAppDownloading = downloadingAppId != null

        with(holder.binding) {
            tvDescription.text = app?.description
            tvName.text = app?.name

            Glide.with(context).load(app?.logo).placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivAppImage)

            // For example, a progress of 42 shows "42%", while a progress still at 0 shows
            // "Downloading...".
            btnInstall.text = when {
                isDownloading && downloadProgress > 0 -> "$downloadProgress%"
                isDownloading -> "Downloading..."
                else -> context.getString(R.string.install)
            }

            btnInstall.isEnabled = !isAnyAppDownloading
            btnInstall.isFocusable = !isAnyAppDownloading
            btnInstall.isFocusableInTouchMode = !isAnyAppDownloading

            if (isDownloading) {
                progressDownload.visibility = View.VISIBLE
                progressDownload.progress = downloadProgress
            } else {
                progressDownload.visibility = View.GONE
                progressDownload.progress = 0
            }

            // While a download runs, the downloading row stays fully opaque and all other rows dim
            // to half.
            btnInstall.alpha = if (isAnyAppDownloading) {
                if (isDownloading) 1.0f else 0.5f
            } else {
                1.0f
            }

            println("Last Focus Position: ${context.lastFocusPosition}")
            println("Current Position: $pos")
            // Rows are recycled, so the highlight is reapplied from the activity's stored position
            // on every bind.
            if (context.lastFocusPosition == pos) {
                btnInstall.setBackgroundResource(R.drawable.bg_end_button_stroke_16)
                root.setBackgroundResource(R.drawable.bg_card_stroke_selected)
            } else {
                btnInstall.setBackgroundResource(R.drawable.bg_end_button_16)
                root.setBackgroundResource(R.drawable.bg_card_stroke)
            }
            // The click check reads isAnyAppDownloading as captured at bind time; the download
            // state setters call notifyDataSetChanged so this value is refreshed.
            btnInstall.setOnClickListener {
                // Only allow click if no downloads are in progress
                if (!isAnyAppDownloading) {
                    btnInstall.requestFocus()
                    context.lastFocusPosition = pos
                    context.installApp(app)
                }
            }

            btnInstall.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus && shouldWork) {
                        context.lastFocusPosition = pos
                        btnInstall.setBackgroundResource(R.drawable.bg_end_button_stroke_16)
                        root.setBackgroundResource(R.drawable.bg_card_stroke_selected)
                        println("Last Focus Position:: ${context.lastFocusPosition}")
                        return@OnFocusChangeListener
                    }
                    btnInstall.setBackgroundResource(R.drawable.bg_end_button_16)
                    root.setBackgroundResource(R.drawable.bg_card_stroke)
                }
        }
    }

    override fun getItemCount(): Int = appsList.size

    fun updateList(newList: List<FCAppsResponse.FCData.FCAppsData?>) {
        val oldSize = appsList.size

        appsList = newList

        // With an empty old list, all rows are redrawn at once.
        if (oldSize == 0) {
            // If list was empty, use notifyDataSetChanged
            notifyDataSetChanged()
            return
        }

        // Any growth is reported as rows inserted after the old ones, e.g. 10 old and 25 new
        // inserts 15 rows starting at position 10.
        notifyItemRangeInserted(oldSize, newList.size - oldSize)
    }

    fun setDownloading(appId: Int) {
        downloadingAppId = appId
        notifyDataSetChanged()
    }


    /**
     * Rebinds every row so all buttons are enabled again, then restores focus handling 2000 ms
     * later.
     */
    fun setDownloadComplete() {
        downloadingAppId = null
        downloadProgress = 0
        shouldWork = false
        notifyDataSetChanged()

        Handler().postDelayed({
            shouldWork = true
        }, 2000)
    }

    /**
     * Progress for any app other than the current download is ignored, and only the matching row
     * is rebound.
     */
    fun updateDownloadProgress(appId: Int, progress: Int) {
        if (downloadingAppId == appId) {
            downloadProgress = progress
            val position = appsList.indexOfFirst { it?.id == appId }
            if (position != -1) {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Returns the first app with this id, or null if none matches.
     */
    fun getAppById(appId: Int): FCAppsData? {
        return appsList.find { it?.id == appId }
    }
}

/*
 * Binds saved templates to list rows that show a name, a platform label, the last-update date and
 * a thumbnail, and passes row and delete taps to the supplied callbacks. ListAdapter diffs each
 * submitted list with DiffCallback, matching rows by id and redrawing a row when its templates are
 * not equal. Thumbnails decode on the IO dispatcher inside the caller's coroutine scope. Each
 * holder keeps its running job and tags its row with the requested path, so a late result does not
 * land on a recycled row.
 */
package com.ralravex.socialsnap.ui.templates

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.socialsnap.R
import com.ralravex.socialsnap.model.Template
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateAdapter(
    private val coroutineScope: CoroutineScope,
    private val onTemplateClick: (Template) -> Unit,
    private val onDeleteClick: (Template) -> Unit
) : ListAdapter<Template, TemplateAdapter.TemplateViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_template, parent, false)
        return TemplateViewHolder(view)
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnail: ImageView = itemView.findViewById(R.id.template_thumbnail)
        private val name: TextView = itemView.findViewById(R.id.template_name)
        private val info: TextView = itemView.findViewById(R.id.template_info)
        private val deleteBtn: View = itemView.findViewById(R.id.btn_delete)

        private var loadJob: Job? = null

        fun bind(template: Template) {
            name.text = template.name
            // A platform missing from PLATFORM_NAMES shows its raw platform string.
            val platformName = Template.PLATFORM_NAMES[template.platform] ?: template.platform
            // updatedAt is read as epoch milliseconds and shown in the device locale as
            // abbreviated month, day and year.
            val dateStr = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(Date(template.updatedAt))
            info.text = "$platformName · $dateStr"

            // Cancels any load still running for the template this holder showed before it was
            // recycled.
            loadJob?.cancel()

            // Load thumbnail off the main thread
            val thumbPath = template.thumbnailPath
            if (thumbPath != null) {
                // The tag records which path this row currently wants, and the coroutine checks it
                // again after decoding.
                itemView.tag = thumbPath
                // Clears the old image at once so a recycled row doesn't briefly show the previous
                // template's thumbnail.
                thumbnail.setImageDrawable(null)
                loadJob = coroutineScope.launch {
                    val bitmap = if (File(thumbPath).exists()) {
                        withContext(Dispatchers.IO) {
                            BitmapFactory.decodeFile(thumbPath)
                        }
                    } else null
                    // If the holder was rebound to another path during decoding, the result is
                    // dropped. decodeFile returns null for an unreadable file, which leads to the
                    // blank background branch.
                    if (itemView.tag == thumbPath) {
                        if (bitmap != null) {
                            thumbnail.setImageBitmap(bitmap)
                            thumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                        } else {
                            thumbnail.setImageDrawable(null)
                            thumbnail.setBackgroundColor(itemView.context.getColor(R.color.canvas_background))
                        }
                    }
                }
            } else {
                // A null tag makes any earlier load that was not cancelled in time fail its tag
                // check.
                itemView.tag = null
                thumbnail.setImageDrawable(null)
                thumbnail.setBackgroundColor(itemView.context.getColor(R.color.canvas_background))
            }

            itemView.setOnClickListener { onTemplateClick(template) }
            deleteBtn.setOnClickListener { onDeleteClick(template) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Template>() {
        override fun areItemsTheSame(oldItem: Template, newItem: Template) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Template, newItem: Template) = oldItem == newItem
    }
}

/*
 * Shows a list of colour ints as square swatches built in code, with no layout inflated. Swatch
 * size and margin come from dimension resources. Binding sets the background colour and a content
 * description. Items are diffed by colour value.
 */
package com.ralravex.socialsnap.ui.brandkit

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.socialsnap.R

class ColorPreviewAdapter : ListAdapter<Int, ColorPreviewAdapter.SwatchViewHolder>(ColorDiffCallback()) {

    class SwatchViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchViewHolder {
        val size = parent.context.resources.getDimensionPixelSize(R.dimen.color_swatch_size)
        val margin = parent.context.resources.getDimensionPixelSize(R.dimen.color_swatch_margin)
        val view = View(parent.context).apply {
            // MarginLayoutParams carries the margin on all four sides, so a size of 32 px with a
            // margin of 4 px takes up 40 px per swatch.
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply {
                setMargins(margin, margin, margin, margin)
            }
        }
        return SwatchViewHolder(view)
    }

    override fun onBindViewHolder(holder: SwatchViewHolder, position: Int) {
        val color = getItem(position)
        holder.itemView.background = ColorDrawable(color)
        // Every swatch gets the same description string, so it does not tell the colours apart.
        holder.itemView.contentDescription = holder.itemView.context
            .getString(R.string.cd_color_swatch)
    }

    class ColorDiffCallback : DiffUtil.ItemCallback<Int>() {
        /**
         * A colour's value is both its identity and its content, so duplicate colours cannot be
         * told apart by the diff.
         */
        override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
    }
}

/*
 * Shows brand kit presets as list rows, each with the kit's name, font name and four colour
 * swatches; tapping a row passes that kit to the callback given to the constructor. Rows are
 * filled from the list handed to the ListAdapter, and DiffCallback decides which rows changed. It
 * treats kits with the same name as the same row and compares whole kits to decide whether to
 * redraw.
 */
package com.ralravex.socialsnap.ui.brandkit

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.socialsnap.R
import com.ralravex.socialsnap.model.BrandKit

class BrandKitPresetAdapter(
    private val onKitSelected: (BrandKit) -> Unit
) : ListAdapter<BrandKit, BrandKitPresetAdapter.KitViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_brandkit_preset, parent, false)
        return KitViewHolder(view)
    }

    override fun onBindViewHolder(holder: KitViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Declared inner so that bind can reach the adapter's onKitSelected; the views are looked up
     * once per holder and reused each time the holder is bound.
     */
    inner class KitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameText: TextView = itemView.findViewById(R.id.kit_name)
        private val fontText: TextView = itemView.findViewById(R.id.kit_font)
        private val colorPrimary: View = itemView.findViewById(R.id.color_primary)
        private val colorSecondary: View = itemView.findViewById(R.id.color_secondary)
        private val colorAccent: View = itemView.findViewById(R.id.color_accent)
        private val colorBg: View = itemView.findViewById(R.id.color_bg)

        fun bind(kit: BrandKit) {
            nameText.text = kit.name
            fontText.text = kit.fontName
            colorPrimary.background = ColorDrawable(kit.primaryColor)
            colorSecondary.background = ColorDrawable(kit.secondaryColor)
            colorAccent.background = ColorDrawable(kit.accentColor)
            colorBg.background = ColorDrawable(kit.backgroundColor)

            // The listener is replaced on every bind so that a recycled row reports the kit it now
            // shows, not one it showed earlier.
            itemView.setOnClickListener { onKitSelected(kit) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<BrandKit>() {
        /**
         * Identity is the name alone, so a renamed kit counts as one row removed and another
         * inserted rather than one row updated.
         */
        override fun areItemsTheSame(oldItem: BrandKit, newItem: BrandKit) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: BrandKit, newItem: BrandKit) = oldItem == newItem
    }
}

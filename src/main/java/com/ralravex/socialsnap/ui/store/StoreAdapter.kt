/*
 * Shows store products in a RecyclerView list, one row per item with its title, description and a
 * buy button. ListAdapter compares each newly submitted list with the old one through
 * DiffCallback, matching rows by id and then checking their contents with equals. Each bound row
 * either shows a disabled, faded button labeled from resources for a purchased item, or shows the
 * item's price and passes that item to onBuyClick when tapped.
 */
package com.ralravex.socialsnap.ui.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ralravex.socialsnap.R

class StoreAdapter(private val onBuyClick: (StoreItem) -> Unit) :
    ListAdapter<StoreItem, StoreAdapter.ProductViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_store_product, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // ViewHolder pattern implementation
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.store_item_title)
        private val description: TextView = itemView.findViewById(R.id.store_item_description)
        private val buyButton: MaterialButton = itemView.findViewById(R.id.btn_buy)

        fun bind(item: StoreItem) {
            title.text = item.title
            description.text = item.description

            if (item.purchased) {
                buyButton.text = itemView.context.getString(R.string.store_purchased)
                buyButton.isEnabled = false
                buyButton.alpha = 0.5f
                // Rows are recycled, so the listener left by an earlier unpurchased item is
                // removed here rather than left attached to this row.
                buyButton.setOnClickListener(null)
            } else {
                buyButton.text = item.price
                buyButton.isEnabled = true
                buyButton.alpha = 1.0f
                buyButton.setOnClickListener {
                    onBuyClick(item)
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<StoreItem>() {
        override fun areItemsTheSame(oldItem: StoreItem, newItem: StoreItem): Boolean {
            // Matching on id lets a change such as purchased turning true rebind the same row
            // instead of removing and reinserting it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: StoreItem, newItem: StoreItem): Boolean {
            // When equals reports any difference, the row is bound again with the new item.
            return oldItem == newItem
        }
    }
}

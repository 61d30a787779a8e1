/*
 * Feeds a RecyclerView one tutorial page per list item: each holder keeps its inflated binding,
 * and binding refills its picture and text from the item at that position.
 */
package com.quavotor.whabe.feed2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.TutorialItem
import com.quavotor.whabe.databinding.ItemTutorialBinding

/** The welcome screen's tutorial pages: a picture and its text per page. */
class TutorialAdapter(private val items: List<TutorialItem>) :
    RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder>() {

    class TutorialViewHolder(val binding: ItemTutorialBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because the RecyclerView adds the row view itself; attaching it here
     * would throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TutorialViewHolder(ItemTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        val item = items[position]
        holder.binding.image.setImageDrawable(item.imageId)
        holder.binding.description.text = item.description
    }

    /**
     * An empty list shows no pages.
     */
    override fun getItemCount() = items.size
}

/*
 * Shows each file in the screens asset folder as one ImageView row of a RecyclerView, decoding the
 * image through t.
 */
package app.screen

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import b.d.a.t

class ScreenAdapter(private val contentView: ContentLayout) : RecyclerView.Adapter<ItemHolder>() {
    /**
     * Listed once at construction; a null listing becomes an empty array, so the item count is
     * zero.
     */
    private val screens = contentView.context.assets.list("screens").orEmpty()

    override fun getItemCount() = screens.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(ImageView(parent.context))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) =
        t.f(contentView.context).d("file:///android_asset/screens/" + screens[position]).a(holder.itemView as ImageView, null)
}

open class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

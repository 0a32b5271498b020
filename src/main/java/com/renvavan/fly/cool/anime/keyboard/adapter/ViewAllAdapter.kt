/*
 * Binds a list of DataBean items into ItemHomeBinding rows. Each row shows a title and a rounded
 * thumbnail, and a tapped row passes its item to the listener lambda. setData swaps in the whole
 * list.
 */
package com.renvavan.fly.cool.anime.keyboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.databinding.ItemHomeBinding
import com.renvavan.fly.cool.anime.keyboard.entity.DataBean
import com.renvavan.fly.cool.anime.keyboard.utils.Tools

class ViewAllAdapter(var context: Context, var listener: (DataBean) -> Unit) :
    RecyclerView.Adapter<ViewAllAdapter.BannerVh>() {
    private var data: List<DataBean> = listOf()
    inner class BannerVh(var vBinding: ItemHomeBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(vBinding.root) {

    }

    /**
     * The list reference is stored as given, not copied, and notifyDataSetChanged rebinds every
     * row, so an empty list just clears the view.
     */
    fun setData(allFilePath: List<DataBean>) {
        this.data = allFilePath
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerVh {
        val binding = ItemHomeBinding.inflate(LayoutInflater.from(context), parent, false)
        return BannerVh(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BannerVh, position: Int) {
        val bean = data[position]
        holder.vBinding.tvTitle.text = bean.title
        // The click handler captures this row's bean, and a reused holder gets a new handler on
        // each bind, so taps always match the row's current item.
        holder.vBinding.root.setOnClickListener {
            listener.invoke(bean)
        }
        val url = bean.thumb
        // Glide shows ic_placeholder while bean.thumb loads and rounds the corners with a radius
        // from Tools.dpCovertPx(8f).
        Glide.with(context).load(url)
            .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_placeholder))
            .transform(RoundedCorners(Tools.dpCovertPx(8f))).into(holder.vBinding.ivThumb)
    }

}

/*
 * Lists the entries of one category in a two-column grid, taking the category from MyApp.allData
 * by the name stored in its arguments. newInstance puts that name in the bundle under KEY.
 * onViewCreated reads it back, builds the adapter, filters the entries and hands them to the grid.
 * Tapping an item opens a DialogDownload for it in the child fragment manager.
 */
package com.renvavan.fly.cool.anime.keyboard.ui.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.renvavan.fly.cool.anime.keyboard.MyApp
import com.renvavan.fly.cool.anime.keyboard.adapter.ViewAllAdapter
import com.renvavan.fly.cool.anime.keyboard.databinding.FragHomeBinding
import com.renvavan.fly.cool.anime.keyboard.entity.DataBean
import com.renvavan.fly.cool.anime.keyboard.view.DialogDownload

class HomeFrag : Fragment() {

    private lateinit var binding : FragHomeBinding
    private lateinit var viewAllAdapter: ViewAllAdapter
    /**
     * Stays empty when no category name was passed in the arguments, and the grid then shows no
     * items.
     */
    private var dataBeanList: List<DataBean> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewAllAdapter = ViewAllAdapter(requireContext()) {
            val dialogDownload = DialogDownload.newInstance(it)
            dialogDownload.show(childFragmentManager, "")
        }
        val currentClassName = arguments?.getString(KEY)
        currentClassName?.let {
            // Keeps the first category whose className equals the argument, and needs at least one
            // match in MyApp.allData for the [0] index.
            val listBean = MyApp.allData.filter { it2 ->
                currentClassName == it2.className
            }[0].list
            // Drops entries whose thumb ends in ".gif.webp".
            dataBeanList = listBean.filter { !it.thumb.endsWith(".gif.webp") }
        }
        initClassRecy()
    }

    private fun initClassRecy() {
        // The layout manager and adapter are set before the data, so the list passed to setData
        // goes to an attached adapter.
        binding.allRcy.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.allRcy.adapter = viewAllAdapter
        viewAllAdapter.setData(dataBeanList)
    }

    companion object {
        val KEY = "current className"

        fun newInstance(className: String) = HomeFrag().apply {
            arguments = Bundle().apply {
                putString(KEY, className)
            }
        }
    }
}

/*
 * Shows one wallpaper category in a two-column grid fed by WallpaperViewModel, and opens a preview
 * screen after an interstitial ad when a card is tapped. onContentReady does the wiring: it loads
 * ad placements, resolves the category, binds the adapter to the fragment's wallpaperList,
 * connects refresh and load-more to the view model, and observes its wallpapers. Each emission
 * refills that list in place and redraws the grid.
 */
package app.preview

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AdWrapper
import app.decoration.SpacingItemDecoration
import app.gallery.CardWallpaperAdapter
import model.WallpaperList
import app.model.WallpaperTypes
import app.viewmodel.WallpaperViewModel
import com.Zenrofen.wallpaper.background.app.databinding.FragmentWallpaperBinding
import model.WallpaperItem
import com.Zenrofen.wallpaper.background.app.ui.Preview4DActivity
import com.Zenrofen.wallpaper.background.app.ui.Preview4kActivity
import com.Zenrofen.wallpaper.background.app.ui.PreviewLiveActivity
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class WallpaperFragment : BaseFragment() {
    /**
     * Set in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentWallpaperBinding
    /**
     * Stays TYPE_4KHD until onContentReady reads the arguments.
     */
    private var wallpaperType = WallpaperTypes.TYPE_4KHD
    internal var adapter: CardWallpaperAdapter? = null
    private val viewModel: WallpaperViewModel by viewModels()

    companion object {
        fun newInstance(type: WallpaperTypes): WallpaperFragment {
            val fragment = WallpaperFragment()
            val bundle = Bundle()
            bundle.putInt("arg_tag", type.ordinal)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * One list instance shared with the adapter and openPreview; the observer refills it in place.
     */
    internal var wallpaperList: ArrayList<WallpaperItem> = ArrayList()


    override fun createContentView(): View
        {
            binding = FragmentWallpaperBinding.inflate(layoutInflater, null, false)
            return binding.root
        }

    private fun openPreview(position: Int) {
        // Returns when detached, since requireActivity would throw.
        if (activity == null) return
        // TYPE_DOWN_LOAD opens PreviewLiveActivity, TYPE_4KHD opens Preview4DActivity, and every
        // other type opens Preview4kActivity.
        val intent = when (wallpaperType) {
            WallpaperTypes.TYPE_DOWN_LOAD -> Intent(requireActivity(), PreviewLiveActivity::class.java)
            WallpaperTypes.TYPE_4KHD -> Intent(requireActivity(), Preview4DActivity::class.java)
            else -> Intent(requireActivity(), Preview4kActivity::class.java)
        }
        // Wraps the whole list, so the preview gets every loaded item plus the tapped position.
        val wallpaperList = WallpaperList()
        wallpaperList.wallpapers = this.wallpaperList
        intent.putExtra("key_list", wallpaperList)
        intent.putExtra("key_pos", position)
        startActivity(intent)
    }

    override fun onContentReady() {

        // 加载广告
        var wrapper = AdWrapper.getInstance()
        wrapper.loadAllPlacements(requireActivity())
        // 根据标签确定壁纸类型
        if (arguments != null) {
            val tag = requireArguments().getInt("arg_tag")
            wallpaperType = WallpaperTypes.values().first { it.tag == tag }
        } else {
            wallpaperType = WallpaperTypes.TYPE_4KHD
        }

        viewModel.type = wallpaperType
        adapter = CardWallpaperAdapter(requireActivity(), wallpaperList).apply {
            clickListener = object : CardWallpaperAdapter.CardClickListener {
                override fun onItemClick(position: Int) {
                    // 显示广告并在关闭后打开预览
                    var wrapper = AdWrapper.getInstance()
                    // A failed show and a closed ad both open the preview, so the tap still leads
                    // there when no ad appears.
                    wrapper.showAd(requireActivity(),"inst_set",object : AdWrapper.AdShowCallback{
                        override fun onShown() {
                            wrapper.loadAllPlacements(requireActivity())
                        }

                        override fun onShowFailed() {
                            openPreview(position)
                        }

                        override fun onClosed() {
                            openPreview(position)
                        }

                    })


                }
            }
        }

        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())
        binding.recyclerView.adapter = adapter

        // 设置刷新和加载更多监听器
        val refreshLayout = binding.refreshLayout
        // Runs refresh on IO within lifecycleScope, which cancels it along with the fragment's
        // lifecycle.
        refreshLayout.f0 = OnRefreshListener {
            lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
        }
        // loadMore runs on the listener's thread, not on IO.
        refreshLayout.g0 = OnLoadMoreListener { viewModel.loadMore() }

        // 设置加载监听后同步开关状态
        refreshLayout.D = (refreshLayout.D || !refreshLayout.W)

        // 订阅壁纸列表
        val wallpapers = viewModel.wallpapers
        wallpapers.observe(
            this,
            Observer { items: List<WallpaperItem> ->
                wallpaperList.clear()
                wallpaperList.addAll(items)

                // Posting to the main looper runs these calls after the current main-thread work.
                Handler(Looper.getMainLooper()).post(
                    {
                        // The argument is 300 − (now − F0), clamped to 0..300 and then shifted
                        // left 16 bits: with now − F0 = 120 it is 180 shl 16 = 11796480, and at
                        // 300 or more it is 0.
                        binding.refreshLayout.i(
                            (min(
                                max(
                                    0.0,
                                    (300 - (System.currentTimeMillis() - binding.refreshLayout.F0)).toDouble()
                                ),
                                300.0
                            )).toInt() shl 16, true, false
                        )

                        // Recomputed with a later clock reading, so it can be slightly below the
                        // value passed to i.
                        binding.refreshLayout.h(
                            (min(
                                max(
                                    0.0,
                                    (300 - (System.currentTimeMillis() - binding.refreshLayout.F0)).toDouble()
                                ),
                                300.0
                            )).toInt() shl 16, false
                        )
                        adapter?.notifyDataSetChanged()
                    })
            })

        // 如果不处理配置发生变化就执行初始化加载
        if (!configChanged)
        {
            // The first refresh starts here only when configChanged is false.
            lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
        }
    }
}

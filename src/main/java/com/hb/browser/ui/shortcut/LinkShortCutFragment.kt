/*
 * Shows shortcut categories in a vertical list and lets the user add shortcuts from it. Once the
 * view exists, the adapter is set up. Then a coroutine runs again each time the view lifecycle
 * reaches STARTED and picks a data source. With a network it collects the shared view model's
 * shortcut flow; without one it parses the bundled JSON in str into ShortCutUIData. Add taps come
 * back from the adapter through onLinkItemAdd, which passes them to the view model and reports the
 * outcome by toast.
 */
package com.hb.browser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.android.repository.network.Result
import com.hb.android.repository.uidata.ShortCutUIData
import com.hb.browser.databinding.FragmentRecyclerViewBinding
import com.hb.browser.ui.shortcut.adapter.LinkItemAdapter
import com.hb.browser.ui.shortcut.adapter.LinkShortCutAdapter
import com.hb.browser.ui.shortcut.viewmodel.ShortCutViewModel
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.showWarningToastForFragment
import com.hb.browser.utils.showToastForFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

@Keep
class LinkShortCutFragment : Fragment(), LinkItemAdapter.LinkItemCallback {

    /**
     * Set in onCreateView, which runs before onViewCreated, so initView can use it.
     */
    private lateinit var binding: FragmentRecyclerViewBinding
    /**
     * Scoped to the host activity, so other fragments of that activity share this view model and
     * its flow.
     */
    internal val viewModel: ShortCutViewModel by activityViewModel()
    /**
     * Set only in initView; the collectors in collectFlow submit lists to it, so it must be set
     * before they start.
     */
    lateinit var adapter: LinkShortCutAdapter

    private fun initView() {
        // Passes this fragment as the LinkItemCallback, so add taps reach onLinkItemAdd.
        adapter = LinkShortCutAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLinkItemAdd(shortCut: ShortCutEntity) {
        // Runs on the view lifecycle scope, so the request is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any result that is not Result.Error, not just Success, shows the success toast.
            when (val result = viewModel.addShortCut(shortCut)) {
                is Result.Error -> showWarningToastForFragment(result.error.errorMessage)
                else -> showToastForFragment("添加成功")
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before collectFlow; otherwise a collector could reach the uninitialised
        // adapter and throw.
        initView()
        collectFlow()
    }

    @Keep
    private fun collectFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled on STOP and rerun on START, so the network check and the
            // choice of source are redone on every return to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Checked once per STARTED pass; a later change in connectivity is not seen until
                // the next restart.
                if (DeviceUtils.isNetworkAvailable()) {
                    launch {
                        // collectLatest cancels handling of an older emission when a newer one
                        // arrives. Results that are neither Success nor Error are ignored.
                        viewModel.shortCutsFlow.collectLatest {
                            when (it) {
                                is Result.Success -> {
                                    // Replaces the whole list with the categories from the flow.
                                    adapter.submitList(it.data)
                                }

                                is Result.Error -> {
                                    // On error the list keeps whatever was last submitted.
                                    showWarningToastForFragment(it.error.errorMessage)
                                }

                                else -> {}
                            }
                        }
                    }
                } else {
                    launch {
                        // The TypeToken subclass keeps the generic List<ShortCutUIData> type.
                        // Without it, Gson would produce untyped maps because of type erasure.
                        val listType = ShortCutListTypeToken().type
                        // Parses the constant again on every offline STARTED pass. For example,
                        // four category objects in str become four ShortCutUIData entries, each
                        // holding a category and its shortCutList.
                        val shortCutUIDataList: List<ShortCutUIData> =
                            Gson().fromJson(str, listType)
                        adapter.submitList(shortCutUIDataList)
                    }
                }
            }
        }
    }

    //联网失败时使用 str 中的快捷方式数据
    @Keep
    val str =
        "[{\"category\":{\"id\":8,\"name\":\"热门精选\",\"sortOrder\":0},\"shortCutList\":[{\"added\":true,\"categoryId\":8,\"icon\":\"https://icons.example/logocj/app/browser/84.png\",\"id\":59,\"link\":\"https://www.baidu.com\",\"name\":\"百度\",\"sortOrder\":0},{\"added\":true,\"categoryId\":8,\"icon\":\"https://icons.example/logocj/app/browser/85.png\",\"id\":60,\"link\":\"http://www.news.cn\",\"name\":\"新华网\",\"sortOrder\":0},{\"added\":true,\"categoryId\":8,\"icon\":\"https://icons.example/logocj/app/browser/86.png\",\"id\":61,\"link\":\"https://top.baidu.com/board?tab\\u003dnovel\",\"name\":\"小说\",\"sortOrder\":0},{\"added\":true,\"categoryId\":8,\"icon\":\"https://icons.example/logocj/app/browser/87.png\",\"id\":62,\"link\":\"https://top.baidu.com/board?tab\\u003dmovie\",\"name\":\"电影\",\"sortOrder\":0}]},{\"category\":{\"id\":1,\"name\":\"追剧精选\",\"sortOrder\":1},\"shortCutList\":[{\"added\":false,\"categoryId\":1,\"icon\":\"https://icons.example/logocj/app/browser/2.png\",\"id\":2,\"link\":\"https://www.mgtv.com\",\"name\":\"芒果TV\",\"sortOrder\":0},{\"added\":false,\"categoryId\":1,\"icon\":\"https://icons.example/logocj/app/browser/3.png\",\"id\":3,\"link\":\"https://tv.sohu.com\",\"name\":\"搜狐视频\",\"sortOrder\":0},{\"added\":false,\"categoryId\":1,\"icon\":\"https://icons.example/logocj/app/browser/4.png\",\"id\":4,\"link\":\"https://v.xiaodutv.com\",\"name\":\"百度视频\",\"sortOrder\":0},{\"added\":false,\"categoryId\":1,\"icon\":\"https://icons.example/logocj/app/browser/5.png\",\"id\":5,\"link\":\"https://m.v.qq.com\",\"name\":\"腾讯视频\",\"sortOrder\":0},{\"added\":false,\"categoryId\":1,\"icon\":\"https://icons.example/logocj/app/browser/6_2.png\",\"id\":6,\"link\":\"https://www.youku.com\",\"name\":\"优酷视频\",\"sortOrder\":0},{\"added\":false,\"categoryId\":1,\"icon\":\"https://icons.example/logocj/app/browser/7.png\",\"id\":7,\"link\":\"https://www.ixigua.com\",\"name\":\"西瓜视频\",\"sortOrder\":0},{\"added\":false,\"categoryId\":1,\"icon\":\"https://icons.example/logocj/app/browser/8.png\",\"id\":8,\"link\":\"https://www.le.com\",\"name\":\"乐事视频\",\"sortOrder\":0},{\"added\":false,\"categoryId\":1,\"icon\":\"https://icons.example/logocj/app/browser/9.png\",\"id\":9,\"link\":\"https://www.cctv.com\",\"name\":\"CCTV\",\"sortOrder\":0},{\"added\":false,\"categoryId\":1,\"icon\":\"https://icons.example/logocj/app/browser/10.png\",\"id\":10,\"link\":\"https://www.acfun.cn\",\"name\":\"AcFun\",\"sortOrder\":0}]},{\"category\":{\"id\":2,\"name\":\"二次元\",\"sortOrder\":2},\"shortCutList\":[{\"added\":false,\"categoryId\":2,\"icon\":\"https://icons.example/logocj/app/browser/11.png\",\"id\":11,\"link\":\"https://www.bilibili.com\",\"name\":\"bilibili\",\"sortOrder\":0},{\"added\":false,\"categoryId\":2,\"icon\":\"https://icons.example/logocj/app/browser/12.png\",\"id\":12,\"link\":\"https://m.kuaikanmanhua.com\",\"name\":\"快看漫画\",\"sortOrder\":0},{\"added\":false,\"categoryId\":2,\"icon\":\"https://icons.example/logocj/app/browser/14.png\",\"id\":14,\"link\":\"https://www.zymk.cn\",\"name\":\"知音漫客\",\"sortOrder\":0}]},{\"category\":{\"id\":5,\"name\":\"搞笑\",\"sortOrder\":5},\"shortCutList\":[{\"added\":false,\"categoryId\":5,\"icon\":\"https://icons.example/logocj/app/browser/34.png\",\"id\":34,\"link\":\"https://jandan.net\",\"name\":\"煎蛋网\",\"sortOrder\":0},{\"added\":false,\"categoryId\":5,\"icon\":\"https://icons.example/logocj/app/browser/35.png\",\"id\":35,\"link\":\"https://izuiyou.com\",\"name\":\"最右\",\"sortOrder\":0}]}]"
}

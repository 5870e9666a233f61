/*
 * Shows history shortcuts in a vertical list and lets the user add one of them as a shortcut. An
 * activity-scoped view model supplies the list through a flow that feeds the adapter. Each tap
 * adds the item, shows a toast with the outcome and, on success, reloads the list. onViewCreated
 * must call initView before collectFlow, because the collector uses the lateinit adapter.
 */
package com.hb.browser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hb.android.repository.network.Result
import com.hb.android.utils.LogUtils
import com.hb.browser.databinding.FragmentRecyclerViewBinding
import com.hb.browser.ui.shortcut.adapter.CommonShortCutAdapter
import com.hb.browser.ui.shortcut.adapter.ShortCutItem
import com.hb.browser.ui.shortcut.viewmodel.ShortCutViewModel
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.showWarningToastForFragment
import com.hb.browser.utils.showSuccessToastForFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HistoryShortCutFragment : Fragment(),CommonShortCutAdapter.ShortCutClickListener {

    /**
     * Scoped to the hosting activity, so the same instance is shared with any other fragment that
     * uses it.
     */
    private val viewModel:ShortCutViewModel by activityViewModel()

    lateinit var binding: FragmentRecyclerViewBinding

    lateinit var adapter: CommonShortCutAdapter

    fun initView(){
        // The fragment passes itself as the click listener, so taps come back to onShortCutAction.
        adapter = CommonShortCutAdapter(this@HistoryShortCutFragment)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecyclerViewBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        collectFlow()
    }

    fun collectFlow(){
        viewLifecycleOwner.lifecycleScope.launch {
            // This block runs each time the lifecycle reaches STARTED and is cancelled when it
            // drops below it, so the load below can repeat.
            this@HistoryShortCutFragment.repeatOnLifecycle(Lifecycle.State.STARTED){
                // Collection runs in a child coroutine so it does not block the load call after
                // it.
                launch {
                    // collectLatest drops work for an older list when a newer one arrives.
                    viewModel.historyShortCutFlow().collectLatest{
                        adapter.submitList(it)
                    }
                }
                if (DeviceUtils.canRefresh()){
                    viewModel.loadHistoryShortCuts()
                }
            }
        }
    }

    override fun onShortCutAction(data: ShortCutItem) {
        // Taps on any other item type are ignored.
        if(data is ShortCutItem.HistoryShortCutItem){
            viewLifecycleOwner.lifecycleScope.launch {
                when(val result = viewModel.addShortCut(data.shortCut)){
                    is Result.Success -> {
                        this@HistoryShortCutFragment.showSuccessToastForFragment("添加成功")
                        // Reloads so the list reflects the addition.
                        viewModel.loadHistoryShortCuts()
                    }
                    is Result.Error -> {
                        this@HistoryShortCutFragment.showWarningToastForFragment("添加失败")
                        LogUtils.log("error , ${result.error.errorMessage}")
                    }
                    else -> {}
                }
            }
        }
    }

}

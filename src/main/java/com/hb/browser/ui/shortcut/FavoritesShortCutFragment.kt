/*
 * Shows the favorite shortcut list in a RecyclerView and lets the user add an item to favorites.
 * onViewCreated runs initView, which builds the adapter with this fragment as its click listener,
 * then collectFlow, which feeds the view model's favoriteItems into the adapter. A favorite-item
 * click calls addFavorite, shows a toast for the outcome and, on success, refreshes so the
 * collected list updates.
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
import com.hb.browser.utils.showToastForFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FavoritesShortCutFragment: Fragment() , CommonShortCutAdapter.ShortCutClickListener {

    /**
     * Scoped to the activity, so fragments of the same activity share this ShortCutViewModel and
     * its favoriteItems.
     */
    private val viewModel by activityViewModel<ShortCutViewModel>()

    private lateinit var binding: FragmentRecyclerViewBinding

    private lateinit var adapter: CommonShortCutAdapter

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
        // Must run before collectFlow, because the collector calls submitList on the lateinit
        // adapter.
        initView()
        collectFlow()
    }

    override fun onShortCutAction(data: ShortCutItem) {
        // Clicks on any other ShortCutItem kind are ignored.
        if (data is ShortCutItem.FavoriteShortCutItem) {
            // Tied to the view lifecycle, so the pending request is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                val result = viewModel.addFavorite(data.shortCut)
                if (result is Result.Success) {
                    this@FavoritesShortCutFragment.showToastForFragment("添加成功")
                    viewModel.refresh()
                } else if (result is Result.Error) {
                    this@FavoritesShortCutFragment.showWarningToastForFragment("添加失败")
                    LogUtils.error("error , ${result.error.errorMessage}")
                }
            }
        }
    }

     fun initView() {
        adapter = CommonShortCutAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    fun collectFlow(){
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view returns to STARTED, so the refresh below can
            // run again on every return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.favoriteItems.collectLatest {
                        adapter.submitList(it)
                    }
                }
                // No refresh is requested until DeviceUtils reports ready.
                if (DeviceUtils.isReady()){
                    viewModel.refresh()
                }
            }
        }
    }

}

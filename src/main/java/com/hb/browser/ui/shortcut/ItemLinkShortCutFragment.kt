/*
 * Shows the shortcuts of one category in a four-column grid and lets the user add a shortcut from
 * it. The category id comes from the fragment arguments. The list comes from a view model shared
 * with the host activity. onViewCreated builds the adapter first and only then starts collecting,
 * because each emission is filtered by category and pushed straight into the adapter. Adding a
 * shortcut goes through the same view model, and the outcome is reported with a toast.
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
import androidx.recyclerview.widget.GridLayoutManager

import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.android.repository.network.Result
import com.hb.android.repository.uidata.ShortCutUIData
import com.hb.browser.databinding.FragmentItemLinkShortCutBinding
import com.hb.browser.ui.shortcut.adapter.LinkItemAdapter
import com.hb.browser.ui.shortcut.viewmodel.ShortCutViewModel
import com.hb.browser.utils.showWarningToastForFragment
import com.hb.browser.utils.showToastForFragment

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ItemLinkShortCutFragment : Fragment(), LinkItemAdapter.LinkItemCallback {
    lateinit var binding: FragmentItemLinkShortCutBinding
    lateinit var mItemLinkShortCutAdapter: LinkItemAdapter

    companion object {
        /**
         * The argument is stored under the key "id", which onViewCreated reads back, so both
         * places must use the same key.
         */
        fun newInstance(id: Int): ItemLinkShortCutFragment {
            val args = Bundle()
            val fragment = ItemLinkShortCutFragment()
            args.putInt("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays 0 when the fragment has no arguments, so only category id 0 would match.
     */
    private var categoryId: Int = 0

    /**
     * Scoped to the activity, so every page of this fragment collects the same flow.
     */
    private val viewModel by activityViewModel<ShortCutViewModel>()
    /**
     * Cleared and refilled on each emission, then handed to the adapter as a copy, so the next
     * clear does not change the list the adapter holds.
     */
    private val shortCuts = mutableListOf<ShortCutEntity>()

    fun initView() {
        mItemLinkShortCutAdapter = LinkItemAdapter(this)
        binding.recyclerView?.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = mItemLinkShortCutAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentItemLinkShortCutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLinkItemAdd(shortCut: ShortCutEntity) {
        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any result that is not an Error counts as success and shows the success toast.
            when (val result = viewModel.addShortCut(shortCut)) {
                is Result.Error -> showWarningToastForFragment(result.error.errorMessage)
                else -> showToastForFragment("添加成功")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            categoryId = it.getInt("id")
        }
        // Must run before collectFlow, because updateShortCuts uses the lateinit adapter.
        initView()
        collectFlow()
    }

    fun updateShortCuts(list: List<ShortCutUIData>) {
        shortCuts.clear()
        for (uiData in list){
            if (uiData.category.id==categoryId){
                uiData.shortCutList.forEach {
                    shortCuts.add(it)
                }
            }
        }
        mItemLinkShortCutAdapter.submitList(shortCuts.toList())
    }

    fun collectFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and collectLatest drops an
            // unfinished update when a newer result arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.shortCutsFlow.collectLatest { result ->
                        when (result) {
                            is Result.Success -> {
                                updateShortCuts(result.data)
                            }
                            is Result.Error -> {
                                showWarningToastForFragment(result.error.errorMessage)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    // Number of grid rows needed for the given item count at four columns.
    fun rowCount(totalCount: Int): Int {
        // For 9 items: 9 / 4 = 2 with remainder 1, giving 3 rows; 8 items give 2 rows and 0 items
        // give 0.
        val rows = totalCount / 4
        val remain = totalCount % 4
        return if (remain > 0) rows + 1 else rows
    }

}

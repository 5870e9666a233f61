/*
 * Shows one load type's files in a grid. Items come from an activity-scoped view model, and edit
 * mode and selection are mirrored from a second one that sibling fragments also share. onAttach
 * takes the item callback from the host activity, and onCreateView inflates the binding.
 * onViewCreated then builds the adapter and grid before it starts any collector, so the adapter
 * exists before the first emission.
 */
package com.hb.browser.ui.explorer.list.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.hb.browser.databinding.FragmentRecyclerViewBinding
import com.hb.browser.ui.explorer.EditModeViewModel
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter
import com.hb.browser.ui.explorer.list.FileItemAdapter
import com.hb.browser.ui.explorer.list.FileItemDecoration
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.ViewUtils
import delegate.argument
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ApplicationFilesFragment : Fragment() {

    private lateinit var binding: FragmentRecyclerViewBinding

    private var loadType: Int by argument()

    private val applicationFilesViewModel: ApplicationFilesViewModel by activityViewModel()

    private val editModeViewModel: EditModeViewModel by activityViewModel()

    private lateinit var adapter: FileItemAdapter

    /**
     * Set only in onAttach, and only when the host is ApplicationFilesActivity. initView reads it,
     * so the fragment must live in that activity.
     */
    private lateinit var fileItemAdapterCallback: BaseFileItemAdapter.AdapterCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ApplicationFilesActivity) {
            fileItemAdapterCallback = context.fileItemListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        collectFlow()
    }

    private fun initView() {
        // Reassigned on every view creation, so a recreated view gets a fresh adapter that is
        // bound to the current binding.
        adapter = FileItemAdapter(fileItemAdapterCallback)

        binding.recyclerView.adapter = adapter

        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        // Items of view type 11 take a single cell; every other type spans the whole row.
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With SPAN_COUNT 4, image items fill one cell each and sit four to a row. A
                // non-image item at any position takes all 4 cells and starts its own row.
                return if (adapter.getItemViewType(position) == BaseFileItemAdapter.TYPE_IMAGE) {
                    1
                } else {
                    SPAN_COUNT
                }
            }
        }
        // With caching on, the layout manager can reuse span and row positions it has already
        // computed instead of recomputing them from the first item.
        spanSizeLookup.isSpanIndexCacheEnabled = true
        spanSizeLookup.isSpanGroupIndexCacheEnabled = true
        layoutManager.spanSizeLookup = spanSizeLookup

        binding.recyclerView.layoutManager = layoutManager

        // Built with the same SPAN_COUNT and adapter that the layout uses.
        binding.recyclerView.addItemDecoration(
            FileItemDecoration(requireContext(), SPAN_COUNT, adapter)
        )
    }

    private fun collectFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts once the view lifecycle reaches CREATED and is cancelled when the
            // view is destroyed. Because of this it keeps running while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each flow gets its own child coroutine because collectLatest never returns while
                // its flow is active, so collecting them one after another would block the later
                // ones.
                launch {
                    applicationFilesViewModel
                        .observeItems(loadType)
                        .collectLatest {
                            // An empty list shows the empty view. It is still submitted, so the
                            // grid clears too.
                            ViewUtils.setVisible(binding.emptyView.root, it.isEmpty())
                            if (DeviceUtils.shouldShowEmptyText()) {
                                binding.emptyView.emptyTitle.text = "\u6ca1\u6709\u76f8\u5173\u6587\u4ef6"
                            }
                            adapter.submitList(it)
                        }
                }

                launch {
                    editModeViewModel
                        .editModeFlow
                        .collectLatest {
                            // The adapter is switched into or out of edit mode on each value from
                            // editModeFlow.
                            if (it) {
                                adapter.enterEditMode()
                            } else {
                                adapter.exitEditMode()
                            }
                        }
                }

                launch {
                    editModeViewModel
                        .selectionFlow
                        .collectLatest {
                            // Each emission passes the latest selection from the shared view model
                            // to the adapter.
                            adapter.setSelectedItems(it)
                        }
                }
            }
        }
    }

    companion object {
        const val SPAN_COUNT = 4

        /**
         * loadType is stored through argument(), so it is kept in the fragment's arguments
         * rather than only in a field.
         */
        fun newInstance(loadType: Int) = ApplicationFilesFragment().apply {
            this.loadType = loadType
        }
    }
}

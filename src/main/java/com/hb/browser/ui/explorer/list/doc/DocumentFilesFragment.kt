/*
 * Lists the files of one document type and ties taps and checkboxes to a shared edit-mode
 * selection. newInstance stores the type in the arguments, and collectFlow passes it to the view
 * model, whose list flow fills the adapter and toggles the empty view. Edit mode and selection
 * live in an activity-scoped view model. Long presses and checkbox changes write to it, and the
 * adapter redraws from its flows. initView must run before collectFlow, because the collectors use
 * the adapter.
 */
package com.hb.browser.ui.explorer.list.doc

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hb.android.filemanager.repository.FileRepository
import com.hb.browser.databinding.FragmentRecyclerViewBinding
import com.hb.browser.ui.explorer.EditModeViewModel
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter
import com.hb.browser.ui.explorer.adapter.ExplorerItem
import com.hb.browser.ui.explorer.list.FileItemAdapter
import com.hb.browser.utils.showToastForFragment
import com.hb.browser.utils.setVisible
import delegate.argument
import util.dpToPx
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * 文档文件列表fragment.
 *
 */
class DocumentFilesFragment : Fragment(), BaseFileItemAdapter.AdapterCallback {

    /**
     * Koin's activityViewModel gives every fragment in the same activity one shared instance.
     */
    private val documentViewModel by activityViewModel<DocumentFilesViewModel>()

    private val editModeViewModel by activityViewModel<EditModeViewModel>()

    /**
     * Delegated to argument(); newInstance assigns it right after construction, before the
     * fragment is attached.
     */
    private var documentType: FileRepository.DocumentType by argument()

    private lateinit var binding: FragmentRecyclerViewBinding
    private lateinit var adapter: FileItemAdapter
    /**
     * Set only when the host is DocumentFilesActivity; otherwise it stays null.
     */
    private var itemListener: BaseFileItemAdapter.AdapterCallback? = null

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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DocumentFilesActivity) {
            itemListener = context.fileItemListener
        }
    }

    fun initView() {
        adapter = FileItemAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first row gets a 16dp top inset, while every row gets 16dp at the
                // bottom, so the gap between rows is 16dp rather than 32dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = dpToPx(requireContext(), 16)
                }
                outRect.bottom = dpToPx(requireContext(), 16)
            }
        })
    }

    fun collectFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it
            // returns, so a stopped fragment never touches the binding.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest drops a pending update when a newer list arrives, so only the
                    // latest list is shown.
                    documentViewModel.getDocumentFiles(documentType).collectLatest {
                        binding.emptyView.root.setVisible(it.isEmpty())
                        adapter.submitList(it)
                    }
                }
                launch {
                    // The adapter switches between normal and edit display each time the shared
                    // flag changes.
                    editModeViewModel.editModeFlow.collectLatest(
                        action = {
                            if (it) adapter.enterEditMode() else adapter.exitEditMode()
                        }
                    )
                }
                launch {
                    editModeViewModel.selectionFlow.collectLatest(
                        action = {
                            adapter.setSelectedItems(it)
                        }
                    )
                }
            }
        }
    }

    override fun onItemClicked(data: ExplorerItem) {
        if (data is ExplorerItem.ContentItem) {
            val fileItem = data.item
            // Directories are ignored here; the lambda passed to open shows a toast saying the
            // file type cannot be opened.
            if (fileItem.isDirectory()) return
            fileItem.open(requireContext()) {
                showToastForFragment("无法打开该文件类型")
            }
        }
    }


    override fun onItemLongClicked(data: ExplorerItem) {
        if (data is ExplorerItem.ContentItem) {
            // A long press adds the item to the shared selection instead of opening it; the
            // adapter sees the change through selectionFlow.
            editModeViewModel.addToSelection(data.item)
        }
    }

    override fun onItemCheckChanged(data: ExplorerItem, isChecked: Boolean) {
        if (data is ExplorerItem.ContentItem) {
            val item = data.item
            // The checkbox state decides whether the item is added to or removed from the shared
            // selection.
            if (isChecked) {
                editModeViewModel.addToSelection(item)
            } else {
                editModeViewModel.removeFromSelection(item)
            }
        }
    }

    companion object {
        /**
         * 新建实例.
         *
         * @param docType type of document.
         */
        fun newInstance(docType: FileRepository.DocumentType): DocumentFilesFragment {
            // The type is assigned inside apply so that the caller receives a fragment whose
            // arguments are already filled.
            return DocumentFilesFragment().apply {
                this.documentType = docType
            }
        }
    }
}

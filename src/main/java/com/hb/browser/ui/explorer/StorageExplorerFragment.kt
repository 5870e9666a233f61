/*
 * Fragment that inflates a recycler view layout for the directory given by dir. onViewCreated runs
 * initView and then collectFlow. The collection runs in the view's lifecycle scope and restarts
 * each time the view reaches STARTED.
 */
package com.hb.browser.ui.explorer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hb.browser.databinding.FragmentRecyclerViewBinding
import delegate.argument
import kotlinx.coroutines.launch

class StorageExplorerFragment : Fragment() {
    companion object {
        /**
         * dir is set after construction because a fragment is built through its no-argument
         * constructor.
         */
        fun newInstance(dir: String): StorageExplorerFragment {
            val fragment = StorageExplorerFragment()
            fragment.dir = dir
            return fragment
        }
    }

    private var dir: String by argument()
    private lateinit var binding: FragmentRecyclerViewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        collectFlow()
    }

    private fun initView() {

    }

    private fun collectFlow() {
        // viewLifecycleOwner ties the coroutine to the view, and repeatOnLifecycle cancels the
        // block when the view stops and relaunches it on STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {

                }
            }
        }
    }
}

/*
 * Shows a list of media folders for either videos or images, chosen by an int extra in the
 * launching intent. The companion's start helpers set that extra. onCreate builds the list and its
 * spacing, then collects the view model's items; the view model is created with the media type as
 * its parameter. Each emitted list toggles the empty view and goes to the adapter, and tapping a
 * folder opens MediaFileActivity with that folder's path and the same type.
 */
package com.hb.browser.ui.explorer.list.media

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.databinding.ActivityRecyclerViewBinding
import com.hb.browser.ui.BaseActivity
import com.hb.browser.utils.clicks
import com.hb.browser.utils.setVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MediaDirectoryActivity : BaseActivity() {

    companion object {
        const val TYPE_VIDEO: Int = 1
        const val TYPE_IMAGE: Int = 2
        const val EXTRA_MEDIA_TYPE: String = "mediaType"

        fun startVideoDirectory(context: Context) {
            val intent = Intent(context, MediaDirectoryActivity::class.java)
            intent.putExtra(EXTRA_MEDIA_TYPE, TYPE_VIDEO)
            context.startActivity(intent)
        }

        fun startImageDirectory(context: Context) {
            val intent = Intent(context, MediaDirectoryActivity::class.java)
            intent.putExtra(EXTRA_MEDIA_TYPE, TYPE_IMAGE)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityRecyclerViewBinding

    /**
     * Read lazily from the intent. A missing extra gives TYPE_IMAGE, so a plain launch shows
     * images.
     */
    val mediaType by lazy { intent.getIntExtra(EXTRA_MEDIA_TYPE, TYPE_IMAGE) }

    val viewModel: MediaDirectoryViewModel by viewModel { parametersOf(mediaType) }

    lateinit var adapter: MediaDirectoryAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecyclerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Must run after initView, because the collector calls the lateinit adapter and would
        // throw if it were still unset.
        collectFlow()
    }

    private fun collectFlow() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts from the flow on
            // return. collectLatest drops an unfinished update when a newer list arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.items.collectLatest {
                        binding.emptyView.root.setVisible(it.isEmpty())
                        adapter.submitList(it)
                    }
                }
            }
        }
    }

    fun initView() {
        // Any value other than TYPE_IMAGE, not only TYPE_VIDEO, gets the video title.
        binding.topBar.setTitle(if (mediaType == TYPE_IMAGE) "图片" else "视频")
        binding.topBar.addLeftBackImageButton().clicks {
            finish()
        }
        adapter = MediaDirectoryAdapter { folder ->
            MediaFileActivity.start(this, folder.path, mediaType)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first row gets a top inset, so rows are separated by the bottom inset
                // alone. Each inset is 16dp in pixels; at density 2.75 that is 16 × 2.75 = 44px.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (16 * (resources.displayMetrics.density)).toInt()
                }
                outRect.left = (16 * (resources.displayMetrics.density)).toInt()
                outRect.right = (16 * (resources.displayMetrics.density)).toInt()
                outRect.bottom = (16 * (resources.displayMetrics.density)).toInt()
            }
        })
    }

}

/*
 * Hosts the browser's tabs as fragments in tab_container, while BrowserTabViewModel holds the tab
 * list and which tab is current. Each add, select or close first commits its fragment transaction
 * with commitNow and only then updates the view model. Toolbar buttons act on the current tab.
 * Typed text and scanned codes go through loadInput, and ACTION_VIEW intents go to the current tab
 * both at creation and in onNewIntent. While the activity is started it runs the flow collectors
 * and the interstitial collector; the ad core's consent dialog and the reward ad are also wired
 * here.
 */
package com.hb.browser.ui.browser

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.BrowserTab
import com.hb.adcore.AdCore
import com.hb.adcore.ad.call.InsertPolicyCallback
import com.hb.adcore.ad.call.RewardAdCallback
import com.hb.adcore.splash.PolicyDialogCallBack
import com.hb.android.repository.network.api.model.UserInfo
import com.hb.browser.HotSplashAdState
import com.hb.browser.R
import com.hb.browser.databinding.ActivityBrowserBinding
import com.hb.browser.databinding.DialogAgreementBinding
import com.hb.browser.databinding.LayoutTabPreviewBinding
import com.hb.browser.ui.BaseActivity
import com.hb.browser.ui.CodeScanActivity
import com.hb.browser.ui.InterstitialAdViewModel
import com.hb.browser.ui.browser.adapter.TabPreviewAdapter
import com.hb.browser.ui.browser.viewmodel.BrowserTabViewModel
import com.hb.browser.ui.browser.viewmodel.BrowserViewModel
import com.hb.browser.ui.explorer.home.ExplorerMainActivity
import com.hb.browser.utils.awaitSplashAd
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The browser's main screen: the tabs (one BrowserFragment each) over the toolbar, the tab
 * switcher and the menu. Opens what is typed (a url, else a search with the preferred engine) and
 * ACTION_VIEW intents.
 */
class BrowserActivity : BaseActivity(), InsertPolicyCallback {

    lateinit var binding: ActivityBrowserBinding

    /**
     * NONE means the view model is built once, on first read, without locking, so it must only be
     * read from the main thread; the same holds for the two view models below.
     */
    val viewModel: BrowserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        BrowserViewModelProvider(this, null, null, null)()
    }

    val tabViewModel: BrowserTabViewModel by lazy(LazyThreadSafetyMode.NONE) {
        BrowserTabViewModelProvider(this, null, null, null)()
    }

    val mInterstitialAdViewModel: InterstitialAdViewModel by lazy(LazyThreadSafetyMode.NONE) {
        InterstitialAdViewModelProvider(this, null, null, null)()
    }

    val hotSplashAdState: HotSplashAdState by lazy(HotSplashAdStateProvider(this, null, null))

    /**
     * Non-null exactly while the tab switcher is on screen (isTabPanelShown reads this);
     * tabPanelJob feeds its adapter and is cancelled when the panel goes.
     */
    private var tabPanel: LayoutTabPreviewBinding? = null
    private var tabPanelJob: Job? = null
    var userInfo: UserInfo? = null
        private set

    private val codeScanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The scan counts only when it returns RESULT_OK with a non-empty scannedText; loadInput
        // then treats it like typed text, so scanned plain words become a search.
        val text = it.data?.getStringExtra("scannedText")
        if (it.resultCode == RESULT_OK && !text.isNullOrEmpty()) loadInput(text)
    }

    // Back from the all-files access settings, perhaps through the warm-start splash ad.
    private val manageStorageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is not read: whatever the user chose in settings, the action is handed
        // to awaitSplashAd.
        awaitSplashAd(ManageStorageResultAction(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tabs live in BrowserTabViewModel; fragments restored without it would be orphans.
        super.onCreate(null)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // The first home tab exists before handleIntent below, so an ACTION_VIEW url always has a
        // current tab to go to.
        addTab(null)
        AdCore.getInstance().insertPolicyLoad(this, this)
        lifecycleScope.launch {
            // The collectors are cancelled when the activity stops and started again when it
            // becomes visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                subscribeFlowChildren(this)
                launch { InterstitialFlowCollector(this@BrowserActivity)() }
            }
        }
        // The new tab's view may not exist yet; in that case BrowserFragment.navigate keeps the
        // url in its arguments until onViewCreated.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // Only ACTION_VIEW with a data string is handled, and it opens in the current tab rather
        // than in a new one.
        if (intent?.action == Intent.ACTION_VIEW) {
            intent.dataString?.let { currentTab()?.navigate(it, false) }
        }
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { currentTab()?.goBack() }
        binding.btnForward.setOnClickListener { currentTab()?.goForward() }
        binding.btnHome.setOnClickListener { currentTab()?.goHome() }
        binding.btnTabs.setOnClickListener { showTabPanel(true) }
        binding.btnMenu.setOnClickListener { showMenu() }
        binding.btnRewardAd.setOnClickListener {
            // Each press loads a reward ad; only onReward extends the ad-block time, and closing
            // the ad without a reward changes nothing.
            AdCore.getInstance().rewardLoad(this, object : RewardAdCallback {
                override fun onReward() = viewModel.updateAdBlockTime()

                override fun onClose() = Unit
            })
        }
    }

    /**
     * Null when there is no current tab or the current tab is not a BrowserFragment.
     */
    fun currentTab(): BrowserFragment? = tabViewModel.getCurrentTab() as? BrowserFragment

    /**
     * Opens typed text in the current tab: a url as it is (https:// added to a bare host), anything
     * else as a search with the preferred engine.
     */
    fun loadInput(input: String) {
        val text = input.trim()
        if (text.isEmpty()) return
        val url = when {
            URLUtil.isNetworkUrl(text) || text.contains("://") -> text
            Patterns.WEB_URL.matcher(text).matches() -> "https://$text"
            else -> viewModel.getCurrentSearchEngine()?.buildSearchUrl(Uri.encode(text)) ?: return
        }
        currentTab()?.navigate(url, false)
    }

    // ---- tabs ----

    fun addTab(url: String?) {
        // At the limit the user only gets a toast, and no fragment is created.
        if (tabViewModel.isTabLimitReached()) {
            Toast.makeText(this, R.string.text_tab_limit, Toast.LENGTH_SHORT).show()
            return
        }
        val tab = BrowserFragment.newInstance(url)
        val transaction = supportFragmentManager.beginTransaction()
        // The outgoing tab's hide() captures its screenshot while it is still drawn, before the
        // transaction hides its fragment.
        tabViewModel.getCurrentTab()?.let {
            it.hide()
            transaction.hide(it.fragment)
        }
        // commitNow puts the fragment into the manager synchronously, before the view model
        // registers it.
        transaction.add(R.id.tab_container, tab).commitNow()
        tabViewModel.addTab(tab)
    }

    fun selectTab(index: Int) {
        // An index with no tab returns early and leaves the fragments as they are.
        val target = tabViewModel.getTabAt(index) ?: return
        val transaction = supportFragmentManager.beginTransaction()
        // Every other tab is hidden, not just the previous one, so exactly one tab fragment stays
        // visible whichever tab was showing.
        tabViewModel.getTabs().forEach {
            if (it !== target) transaction.hide(it.fragment)
        }
        transaction.show(target.fragment).commitNow()
        tabViewModel.selectTab(index)
    }

    fun closeTab(tab: BrowserTab) {
        closeTab(tabViewModel.getTabs().indexOf(tab))
    }

    /** Closing the last tab leaves a new home tab. */
    fun closeTab(index: Int) {
        // Whatever removeTab returns is detached first; the view model's current index then
        // decides which remaining tab is shown.
        val tab = tabViewModel.removeTab(index) ?: return
        supportFragmentManager.beginTransaction().remove(tab.fragment).commitNow()
        // Closing the only tab replaces it with a new home tab, so the activity is never left
        // without a tab.
        if (tabViewModel.getTabs().isEmpty()) {
            addTab(null)
        } else {
            selectTab(tabViewModel.getCurrentActiveTabIndex())
        }
    }

    fun closeAllTabs() {
        val transaction = supportFragmentManager.beginTransaction()
        // All tab fragments are removed in one synchronous transaction before the list is cleared,
        // and a fresh home tab follows.
        tabViewModel.getTabs().forEach { transaction.remove(it.fragment) }
        transaction.commitNow()
        tabViewModel.clearTabs()
        addTab(null)
    }

    fun showTabPanel(show: Boolean) {
        if (!show) {
            // The preview collector is cancelled before the view goes, so the adapter of a removed
            // panel is never fed again.
            tabPanelJob?.cancel()
            tabPanel?.let { binding.fullFragmentContainer.removeView(it.root) }
            tabPanel = null
            return
        }
        if (tabPanel != null) return
        // hide() here only refreshes the current tab's screenshot for the previews; the tab's
        // fragment stays shown under the panel.
        currentTab()?.hide()
        val panel = LayoutTabPreviewBinding.inflate(layoutInflater, binding.fullFragmentContainer, true)
        val adapter = TabPreviewAdapter(object : TabPreviewAdapter.Callback {
            override fun onTabClick(index: Int) {
                // Picking a tab closes the panel; closing a tab from its preview keeps the panel
                // open.
                selectTab(index)
                showTabPanel(false)
            }

            override fun onTabClose(index: Int) = closeTab(index)
        })
        panel.previewTabRecyclerView.layoutManager = LinearLayoutManager(this)
        panel.previewTabRecyclerView.adapter = adapter
        panel.btnNewTab.setOnClickListener { addTab(null) }
        panel.btnCloseAll.setOnClickListener { closeAllTabs() }
        panel.btnClose.setOnClickListener { showTabPanel(false) }
        tabPanel = panel
        // Runs in lifecycleScope, not under repeatOnLifecycle, so it keeps collecting until the
        // panel is closed or the activity is destroyed.
        tabPanelJob = lifecycleScope.launch {
            tabViewModel.previewItemFlow.collect { adapter.submitList(it) }
        }
    }

    fun isTabPanelShown() = tabPanel != null

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val tab = currentTab()
        // Order matters: the tab panel closes first, then the search page on the back stack, then
        // the tab's own history; only then does the activity's default back run.
        when {
            isTabPanelShown() -> showTabPanel(false)
            // The search page sits on the back stack over the tab.
            supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
            tab != null && tab.canGoBack() -> tab.goBack()
            else -> @Suppress("DEPRECATION") super.onBackPressed()
        }
    }

    // ---- state the collectors set ----

    fun setShowTabs(show: Boolean) {
        viewModel.showTabs.value = show
    }

    /** The tabs read privacy mode from the view model; the activity keeps nothing of it. */
    fun setPrivacyMode(privacyMode: Boolean) = Unit

    fun showUserInfo(user: UserInfo?) {
        // The user is only stored here; nothing on screen changes.
        userInfo = user
    }

    /** The tab count's width changes with its text; the toolbar lays its buttons out again. */
    fun refreshToolbar() {
        binding.toolBar.requestLayout()
    }

    // ---- other screens ----

    fun startCodeScan() {
        codeScanLauncher.launch(Intent(this, CodeScanActivity::class.java))
    }

    /** The file explorer, once the app may manage all files (asked for first on Android R and later). */
    fun launchFileExplorerPage() {
        // On Android R and later, without all-files access, the settings screen opens instead and
        // the explorer is not started here; on older versions it starts straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            manageStorageLauncher.launch(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName"))
            )
        } else {
            startActivity(Intent(this, ExplorerMainActivity::class.java))
        }
    }

    private fun showMenu() {
        BrowserMenu(this).show()
    }

    // ---- the ad core's privacy consent ----

    override fun showPolicy(policyDialogCallBack: PolicyDialogCallBack) {
        val dialog = Dialog(this)
        val dialogBinding = DialogAgreementBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // Not cancelable, so back and outside taps do not dismiss it; only the two buttons end it.
        dialog.setCancelable(false)
        dialog.setOnKeyListener(DialogKeyConsumer())
        dialogBinding.butAgreement.setOnClickListener(PolicyAgreeClickListener(dialog, policyDialogCallBack, this))
        dialogBinding.tvDisagree.setOnClickListener(PolicyCancelClickListener(dialog, policyDialogCallBack))
        dialog.show()
    }

    override fun onAgree() {
        // Called by the ad core through InsertPolicyCallback once the user agrees; consent is
        // recorded in the view model.
        viewModel.setPrivacyAgreed()
    }
}

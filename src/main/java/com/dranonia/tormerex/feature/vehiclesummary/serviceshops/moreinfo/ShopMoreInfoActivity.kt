/*
 * Shows the detail list for one ServiceShop that arrives in the launching Intent. createIntent
 * stores the shop as a parcelable extra, and the lazily read serviceShop seeds the ViewModel's
 * first state through the injected factory. MoreInfoController then renders each state into the
 * RecyclerView. onCreate collects the ViewModel's stateFlow in lifecycleScope, and each state
 * updates the toolbar title, the Compose progress indicator and error handling.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.tormerex.databinding.ShopMoreInfoBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.quamevo.fragments.CarfoxCircularProgress
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class ShopMoreInfoActivity : BaseUserActivity() {

    companion object {
        private const val PARAM_SERVICE_SHOP = "service_shop"

        fun createIntent(context: Context, serviceShop: ServiceShop): Intent {
            return Intent(context, ShopMoreInfoActivity::class.java).apply {
                putExtra(PARAM_SERVICE_SHOP, serviceShop)
            }
        }
    }

    @Inject
    lateinit var vmFactory: ShopMoreInfoViewModel.Factory

    /**
     * The factory reads vmFactory and serviceShop only when viewModel is first accessed, which
     * happens in onCreate when the lazy controller is created.
     */
    private val viewModel: ShopMoreInfoViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return vmFactory.create(ShopMoreInfoViewState(serviceShop)) as T
            }
        }
    }

    private val serviceShop: ServiceShop by lazy {
        // The `!!` throws if the extra is absent, and the cast fails if the extra is not a
        // ServiceShop, so the screen must be started with createIntent.
        intent.getParcelableExtra<Parcelable>(PARAM_SERVICE_SHOP)!! as ServiceShop
    }
    private val controller: MoreInfoController by lazy {
        MoreInfoController(viewModel, settings.get())
    }
    private lateinit var binding: ShopMoreInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ShopMoreInfoBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Accessing controller here creates it, and through it the ViewModel, for the first time.
        binding.recyclerView.setController(controller)
        // refreshing is read inside the composable, so the indicator recomposes whenever
        // renderUiModel changes it.
        binding.progressBar.setContent {
            CarfoxCircularProgress(Modifier, refreshing)
        }
        ViewUtils.setupSwipeRefreshColors(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe layout's own spinner is hidden at once, so progress shows only through the
            // Compose indicator driven by isShowProgress.
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.refreshData()
        }

        viewModel.stateFlow
            .onEach {
                renderUiModel(it)
            }
            .catch { Timber.e(it) }
            .launchIn(lifecycleScope)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        binding.swipeRefreshLayout.isRefreshing = false
        super.onStop()
    }

    override fun onDestroy() {
        // Disabling the swipe layout here stops any further pull-to-refresh callbacks while the
        // activity is being torn down.
        binding.swipeRefreshLayout.isEnabled = false
        super.onDestroy()
    }

    /**
     * Backed by Compose state so the progress composable observes changes made from renderUiModel.
     */
    private var refreshing by mutableStateOf(false)

    private fun renderUiModel(viewState: ShopMoreInfoViewState) {
        Timber.d("renderUiModel: $viewState")
        setToolbarTitle(viewState.serviceShop.companyName)
        refreshing = viewState.isShowProgress

        // An error takes precedence over isShowProgress: the indicator is forced off before the
        // error is handled and clearShop is called.
        viewState.error?.let { error ->
            refreshing = false
            ErrorHandler.handleError(this, error)
            viewModel.clearShop()
        }
    }
}

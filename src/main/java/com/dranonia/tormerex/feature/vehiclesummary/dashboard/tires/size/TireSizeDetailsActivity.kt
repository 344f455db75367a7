/*
 * Lets the user pick one value for a single tire size category and returns it to the caller. The
 * category arrives as a serialized enum. Its value resource is split on commas into the options
 * shown by TireSizeAdapter, with the caller's current value pre-checked. Picking a different value
 * sets an OK result that carries the value and the category, then closes the screen.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.dranonia.tormerex.databinding.ActivityRecyclerViewBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.setupVerticalList

class TireSizeDetailsActivity : BaseUserActivity() {

    companion object {
        fun createIntent(
            context: Context,
            tireSizeScreenType: TireSizeScreenType,
            initialValue: String
        ): Intent {
            return Intent(context, TireSizeDetailsActivity::class.java).apply {
                putExtra("screen_type", tireSizeScreenType)
                putExtra("initial_value", initialValue)
            }
        }
    }

    private val bindingLazy = lazy(::inflateBinding)

    private val binding
        get() = bindingLazy.value

    private fun inflateBinding() = ActivityRecyclerViewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val screenType = intent.getSerializableExtra("screen_type") as TireSizeScreenType
        val initialValue = intent.getStringExtra("initial_value")

        // Only commas separate the options, so a space after a comma stays in the string until the
        // adapter trims it. For example, "a, b" yields "a" and " b", and the second is shown as
        // "b".
        val dataValues = getString(screenType.value).split(",")

        setTitle(screenType.screenName)
        val recyclerAdapter = TireSizeAdapter()
        recyclerAdapter.submitItems(
            dataValues,
            { onValueSelected(initialValue, screenType, it) },
            initialValue ?: ""
        )
        binding.recyclerView.setupVerticalList()
        binding.recyclerView.adapter = recyclerAdapter
        binding.swipeRefreshLayout.isEnabled = false
    }

    private fun onValueSelected(initialValue: String?, type: TireSizeScreenType, selectedValue: String) {
        // Choosing the value that was already set does nothing and leaves the screen open. A
        // missing initial value never equals a selection, so in that case any pick returns a
        // result.
        if (initialValue != selectedValue) {
            val intent = Intent().apply {
                putExtra("selected_value", selectedValue)
                putExtra("selected_category", type)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> false
        }
    }
}

/*
 * Keeps the main activity's theme and toolbar logo in step with each region the region view model
 * emits.
 */
package com.quamevo.activities

import com.dranonia.util.region.Region
import com.quamevo.DrawableRes
import com.quamevo.StyleIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * This suspends while the flow keeps emitting, so call it from a coroutine tied to the activity;
 * collectLatest cancels an unfinished block when a newer region arrives.
 */
internal suspend fun QuameVoMainActivity.observeRegions() {
    regionViewModel.regionFlow.collectLatest { region ->
        withContext(Dispatchers.Main) {
            when (region) {
                Region.US -> {
                    setTheme(StyleIds.Dranonia)
                    binding.toolbarBinding.toolbarImage.setImageResource(DrawableRes.ic_dranonia_logo)
                }
                Region.CA -> {
                    setTheme(
                        StyleIds.DranoniaCanada
                    )
                    binding.toolbarBinding.toolbarImage.setImageResource(DrawableRes.ic_logo_dranonia_canada)
                }
            }
        }
    }
}

/*
 * Builds ScannerViewModel instances for a ViewModelProvider, handing each one the same
 * CameraManager.
 */
package com.dranonia.cfxvinscanner.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dranonia.cfxvinscanner.CameraManager

@Suppress("UNCHECKED_CAST")
class ScannerViewModelFactory(private val cameraManager: CameraManager) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts ViewModel or any other supertype of ScannerViewModel;
            // every other class throws.
            modelClass.isAssignableFrom(ScannerViewModel::class.java) -> ScannerViewModel(
                cameraManager
            ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}

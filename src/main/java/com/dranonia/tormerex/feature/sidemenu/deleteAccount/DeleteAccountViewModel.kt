/*
 * Loads the account's report inventory into a state flow the UI observes, and deletes the account
 * through AccountRepo, mapping the outcome to Result<Unit>. The flow holds an empty
 * AccountInventoryResponse() until a fetch succeeds.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.api.receive.AccountInventoryResponse
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.async

class DeleteAccountViewModel(
    val accountRepo: AccountRepo,
    private val dranoniaAccountManager: DranoniaAccountManager
) : ViewModel() {

    val reportsInventory: StateFlow<AccountInventoryResponse>
        get() = _reportsInventory

    private val _reportsInventory = MutableStateFlow(AccountInventoryResponse())

    fun fetchReportsInventory() {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher; a failure is ignored, so observers keep the previous
            // inventory value.
            when (val result = accountRepo.fetchReportsInventory()) {
                is Result.Success -> _reportsInventory.value = result.data
                is Result.Failure -> Unit
            }
        }
    }

    suspend fun deleteAccount(): Result<Unit> {
        // The request runs in viewModelScope, so it is cancelled if the view model is cleared, and
        // the caller suspends until it finishes; a failure passes the original exception through.
        val result = viewModelScope.async {
            accountRepo.deleteAccount()
        }.await()

        return when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> Result.Failure(result.exception)
        }
    }
}

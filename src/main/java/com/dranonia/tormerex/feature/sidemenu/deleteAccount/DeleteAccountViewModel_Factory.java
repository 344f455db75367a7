/*
 * Builds a DeleteAccountViewModel for Dagger from two providers: an account repository and the
 * account manager. Each get() call asks both providers for an instance and constructs a new view
 * model. Whether those dependencies are shared between calls depends on how the providers are
 * bound. create() is a static shorthand for the constructor.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
	public final Provider<AccountRepo> accountRepo;

	public final Provider<DranoniaAccountManager> dranoniaAccountManager;

	public DeleteAccountViewModel_Factory(Provider<AccountRepo> accountRepo, Provider<DranoniaAccountManager> dranoniaAccountManager) {
		this.accountRepo = accountRepo;
		this.dranoniaAccountManager = dranoniaAccountManager;
	}

	public static DeleteAccountViewModel_Factory create(Provider<AccountRepo> accountRepo,
	                                                    Provider<DranoniaAccountManager> dranoniaAccountManager) {
		return new DeleteAccountViewModel_Factory(accountRepo, dranoniaAccountManager);
	}

	@Override
	public DeleteAccountViewModel get() {
		return new DeleteAccountViewModel(accountRepo.get(), dranoniaAccountManager.get());
	}
}

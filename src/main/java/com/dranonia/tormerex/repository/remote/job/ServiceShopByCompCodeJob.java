/*
 * Refreshes one service shop's full details by comp code and writes them to the local database,
 * sending along the md5 already stored for that shop. Jobs for the same comp code share one queue
 * group.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.receive.ShopData;
import com.dranonia.tormerex.entity.common.FullServiceShop;

import com.birbit.android.jobqueue.Params;

import timber.log.Timber;

public class ServiceShopByCompCodeJob extends BaseJob {

    public static final long serialVersionUID = 2895026951391972692L;

    public String compCode;

    public ServiceShopByCompCodeJob(String compCode) {
        super(createPersistentJobParams(compCode));
        this.compCode = compCode;
    }

    private static Params createPersistentJobParams(String compCode) {
        // New params like BaseJob.PERSISTENT_JOB_PARAMS; the shared object stays unchanged.
        Params persistentJobParams = new Params(BaseJob.PERSISTENT_JOB_PARAMS.getPriority()).requireNetwork().persist();
        // The job queue runs jobs in the same group one at a time, so two refreshes of one shop
        // never overlap.
        persistentJobParams.groupBy(compCode);
        return persistentJobParams;
    }

    @Override
    public void onRun() throws Throwable {
        String shopContentMD5 = database.getShopValue(compCode, "md5").blockingFirst();
        Timber.d("onRun: compCode=%s & shopContentMD5=%s", compCode, shopContentMD5);
        ShopData shopData = doRequest(repository.getShopByCompCode(compCode, true, shopContentMD5));
        // When doRequest yields null, a FullServiceShop built from compCode alone is written, so
        // updateFullServiceShop runs on every run that gets this far.
        FullServiceShop serviceShop = shopData != null ? shopData.toUIObject() : new FullServiceShop(compCode);
        int updated = database.updateFullServiceShop(serviceShop);
        Timber.d("updateFullServiceShop updated %s entries", updated);
    }
}

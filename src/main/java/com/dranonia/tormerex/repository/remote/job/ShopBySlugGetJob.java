/*
 * Fetches a shop by slug, writes its full details locally and notifies shopZipUri for the shop's
 * comp code. Jobs for the same slug share a queue group and run one at a time.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.receive.ShopData;
import com.dranonia.tormerex.entity.common.FullServiceShop;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;

import com.birbit.android.jobqueue.Params;

import timber.log.Timber;

public class ShopBySlugGetJob extends BaseJob {

    public static final long serialVersionUID = -2268125257171579253L;

    public String slug;

    public ShopBySlugGetJob(String slug) {
        super(createPersistentJobParams(slug));
        this.slug = slug;
    }

    /**
     * New params like BaseJob.PERSISTENT_JOB_PARAMS; the shared object stays unchanged.
     */
    private static Params createPersistentJobParams(String slug) {
        Params persistentJobParams = new Params(BaseJob.PERSISTENT_JOB_PARAMS.getPriority()).requireNetwork().persist();
        persistentJobParams.groupBy(slug);
        return persistentJobParams;
    }

    @Override
    public void onRun() throws Throwable {
        ShopData shopData = repository.getShopBySlug(slug)
                .blockingFirst()
                .body();
        // A null body, as with an unsuccessful response, ends the run with no write and no
        // notification.
        if (shopData == null) return;
        FullServiceShop serviceShop = shopData.toUIObject();
        int updated = database.updateFullServiceShop(serviceShop);
        // The URI is keyed by the comp code from the response, not by the slug.
        context.getContentResolver().notifyChange(VehicleContentProvider.shopZipUri(serviceShop.shopCompCode), null);
        Timber.d("updateFullServiceShop updated %s entries", updated);
    }
}

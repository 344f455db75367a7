package com.dranonia.tormerex.network.queue;

import com.dranonia.tormerex.TormeRexApplication;
import com.bradalor.rest.queue.RequestFinishedListener;

/**
 * Re-injects finished requests and resets their retry policy
 */
public class DranoniaRequestListener implements RequestFinishedListener<DranoniaRequest> {

    @Override
    public void onRequestFinished(DranoniaRequest request) {
        // Refills the transient injected fields so the request holds live dependencies before any
        // resubmission.
        TormeRexApplication.Companion.getAppComponent().injectRequest(request);
        request.setRetryPolicy(new RestRetryPolicy()); //Reset the retry policy for a later resubmission
    }

}

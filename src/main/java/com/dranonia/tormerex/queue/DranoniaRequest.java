package com.dranonia.tormerex.queue;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.net.ClientException;
import com.dranonia.tormerex.net.RestClient;
import com.dranonia.tormerex.provider.Md5Store;
import com.dranonia.tormerex.service.MD5Persistence;
import com.bradalor.rest.queue.Request;

/**
 * Abstract request class that adds a reference to the rest client.
 */
public abstract class DranoniaRequest<T> extends Request<T> {

    private static final long serialVersionUID = 9143051490041267105L;

    /**
     * Transient, so these collaborators are not serialized with the request and are null after
     * deserialization until set again.
     */
    transient RestClient restClient;
    transient MD5Persistence md5Persistence;
    transient TormeRexApplication application;
    transient Md5Store providerMd5Store;
    transient com.squareup.a.b eventBus;

    @Override
    public void prepare() throws ClientException {
    }

    /**
     * Base default returns false; DranoniaStickyRequest overrides this to post the error and return
     * true.
     */
    @Override
    public boolean onError(Exception e) {
        return false;
    }

}

/*
 * ClientException with a null message that only its package or subclasses can construct.
 */
package com.dranonia.tormerex.network.error;

public class SetFavoriteShopException extends ClientException {

    private static final long serialVersionUID = -1476611418103603351L;

    protected SetFavoriteShopException() {
        super(null);
    }

}

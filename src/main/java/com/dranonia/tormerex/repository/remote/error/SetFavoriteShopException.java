/*
 * ClientException for a failed favorite-shop update, carrying only the user-facing message.
 */
package com.dranonia.tormerex.repository.remote.error;

public class SetFavoriteShopException extends ClientException {

    public static final long serialVersionUID = -1476611418103603351L;

    public SetFavoriteShopException(String clientMessage) {
        super(clientMessage);
    }

}

package com.dranonia.tormerex.network.queue;

/**
 * a base class for {@link Request} objects which use an account as a parameter in their URIs
 */
public abstract class AccountBaseRequest<T> extends DranoniaRequest<T> {

  private static final long serialVersionUID = 491343351419721571L;

  /**
   * The base URL path to the vehicle resources
   */
  public static final String BASE_VEHICLE_PATH = ApiConfig.baseUrl + "/vehicle";

  /**
   * Constructor
   *
   * @param accountId The account id
   * @param cancelable Whether the request can be canceled
   */
  public AccountBaseRequest(final long accountId, final boolean cancelable) {
    super(cancelable);
    // Kept on the inherited field so subclasses can build account-scoped request paths from it.
    this.accountId = accountId;
  }
}

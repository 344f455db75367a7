/*
 * Shared base holding the error string that the response classes here extend.
 */
package com.dranonia.tormerex.entity.api.receive.rx;

public class BaseResponse {
    public String error;
}

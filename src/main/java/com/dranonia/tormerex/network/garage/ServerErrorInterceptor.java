/*
 * Inspects each HTTP response in an OkHttp chain. A 304 is returned untouched and a 301 throws.
 * For any other code outside 200–299, createServerException builds a ServerException subtype from
 * a peeked copy of the body. That exception is sent to New Relic and logged, and the response is
 * still returned. A successful response whose Content-Type lacks application/json always ends in a
 * thrown ServerException.
 */
package com.dranonia.tormerex.network.garage;

import com.dranonia.CarCareNetwork.api.receive.ComplexErrorData;
import com.dranonia.CarCareNetwork.api.receive.ErrorData;
import com.dranonia.local_jcenter_dependencies.main.spring_framework.http.HttpStatus;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.network.error.NotFoundException;
import com.dranonia.tormerex.network.error.ServerException;
import com.dranonia.tormerex.network.error.UnauthorizedException;
import com.dranonia.tormerex.network.util.DateDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.GzipSource;

import timber.log.Timber;

@Instrumented
public class ServerErrorInterceptor implements Interceptor {

    private void throwServerException(Response response) throws ServerException {
        throw createServerException(response);
    }

    /**
     * The exception is returned, not thrown; throwServerException is the throwing wrapper. The
     * first matching rule wins, in this order: a 405, then a top-level error, then a top-level
     * message, then the errors array, and finally the cant-parse string.
     */
    private ServerException createServerException(Response response) {
        ServerException serverException = null;
        Timber.w("createServerException: request failed with response=%s", response);
        Timber.w("createServerException: message=%s", response.message());

        if (response.code() == HttpStatus.METHOD_NOT_ALLOWED.value()) {
            return new ServerException(TormeRexApplication.Companion.getInstance().getResourceProvider()
                    .getString(R.string.msg_generic_error));
        }
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .create();
        try {
            String responseBody = "";
            try {
                // peekBody copies the body without consuming it, so the response stays readable.
                // The copy is first decoded as gzip; a body that is not gzip fails with
                // IOException and is re-read as plain text.
                final BufferedSource bufferedSource = Okio.buffer(new GzipSource(response.peekBody(Long.MAX_VALUE).source()));
                responseBody = bufferedSource.readUtf8();
            } catch (IOException e) {
                Timber.e(e, "createServerException: error while parsing JSON using Okio -> try classic");
                responseBody = response.peekBody(Long.MAX_VALUE).string();
            }
            Timber.w("createServerException: response body = %s", responseBody);

            ComplexErrorData complexErrorData = null;

            // Gson returns null for an empty body, and the null check below then sends that case
            // to the cant-parse fallback.
            try {
                complexErrorData = gson.fromJson(responseBody, ComplexErrorData.class);
            } catch (JsonSyntaxException e) {
                Timber.e("Failed to convert error response JSON into an OBJECT: %s", responseBody);
                // Text that is not JSON is wrapped as a single errors entry, with the raw body as
                // both its error and its message, so it can still reach the errors branch.
                complexErrorData = new ComplexErrorData();
                final List<ErrorData> errorData = new ArrayList<>();
                final ErrorData item = new ErrorData();
                item.setError(responseBody);
                item.setMessage(responseBody);
                errorData.add(item);
                complexErrorData.setErrors(errorData.toArray(new ErrorData[0]));
            }

            Timber.d("createServerException: error response = %s", complexErrorData);

            if (complexErrorData != null) {
                if (complexErrorData.getError() != null) {
                    // Both the status code and the text are checked: only a 409 whose error
                    // contains "Access Forbidden" becomes NotFoundException.
                    if (response.code() == HttpStatus.CONFLICT.value()
                            && complexErrorData.getError().contains("Access Forbidden")) {
                        return new NotFoundException(complexErrorData.getError());
                    }
                    if (response.code() == HttpStatus.UNAUTHORIZED.value()) {
                        return new UnauthorizedException(complexErrorData.getError());
                    }
                    return new ServerException(complexErrorData.getError());
                } else if (complexErrorData.getMessage() != null) {
                    return new ServerException(complexErrorData.getMessage());
                } else if (complexErrorData.getErrors() != null) {
                    final ErrorData[] errorDatas = complexErrorData.getErrors();
                    if (errorDatas.length > 0) {
                        //in this case there is only one message, we do not want a line return at the end
                        if (errorDatas.length == 1 && errorDatas[0].getMessage() != null) {
                            return new ServerException(errorDatas[0].getMessage());
                        }

                        // With two or more entries, or one entry without a message, the messages
                        // are joined with a leading newline and a newline after each; messages A
                        // and B give "\nA\nB\n".
                        final StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("\n");
                        for (ErrorData errorData : errorDatas) {
                            stringBuilder.append(errorData.getMessage()).append("\n");
                        }
                        return new ServerException(stringBuilder.toString());
                    }
                }
            }
        } catch (IOException e) {
            Timber.e(e, "createServerException: error while parsing JSON");
        }
        // serverException is still null here whenever no branch above returned, including after an
        // IOException from the plain-text read.
        if (serverException == null) {
            serverException = new ServerException(TormeRexApplication.Companion.getInstance().getResourceProvider()
                    .getString(R.string.error_msg_cant_parse));
        }
        return serverException;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String contentType;
        final Response response = chain.proceed(chain.request());
        if (response.code() == 304) {
            // Not Modified: passed through unchecked
            return response;
        }
        // The 301 response is closed before the throw, so its body is released.
        if (response.code() == HttpStatus.MOVED_PERMANENTLY.value()) {
            Timber.e("MOVED_PERMANENTLY");
            response.close();
            throw ServerException.create();
        }

        contentType = response.headers().get("Content-Type");

        if (!response.isSuccessful()) {
            try {
                // The built exception is thrown and caught at once, so it only reaches New Relic
                // and the log.
                throwServerException(response);
            } catch (Exception t) {
                NewRelic.recordHandledException(t);
                Timber.e(t);
            }
        } else if (contentType != null) {
            // Responses with no Content-Type header skip this check. A non-JSON body is read and
            // one of the two branches below throws.
            if (!contentType.contains("application/json")) {
                Timber.e("RECEIVED RESPONSE THAT IS NOT JSON !!");
                String responseString = "";

                //that will consume the original response
                ResponseBody body = response.body();

                if (body != null) {
                    // Lowercasing lets the markers below match in any case.
                    responseString = body.string().toLowerCase();
                }

                // A rejection page, or a body containing the domain string tested here, gets
                // ServerException.create(). Other non-JSON bodies get the server-unreachable
                // message.
                if (responseString.contains("request rejected") || responseString.contains(".dranonia.eu")) {
                    throw ServerException.create();
                } else {
                    throw new ServerException(TormeRexApplication.Companion.getInstance().getResourceProvider()
                            .getString(R.string.error_msg_server_cannot_be_reached));
                }
            }
        }
        return response;
    }

}

/*
 * Fetches receipt files over HTTP with OkHttp, wrapped in RxJava Observables, and copies them
 * through the ContentResolver into Storage Access Framework documents. It also builds the intents
 * that pick a folder, create a document or view a receipt. Both Observable factories build a
 * client and defer the blocking request until subscription. The suspend download methods subscribe
 * with blockingFirst on the IO dispatcher and copy the body in BUFFER_SIZE chunks. downloadFiles
 * expects a tree Uri, as ACTION_OPEN_DOCUMENT_TREE returns, while downloadFile writes straight to
 * a single document Uri.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.contentsquare.android.error.analysis.network.ErrorAnalysisInterceptor
import com.dranonia.entities.autovalue.RecordReceipt
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

object ReceiptUtil {

    /**
     * Emits at most one item. On a successful response the open body stream goes out, and the
     * response stays open until the subscriber closes that stream. On failure unsuccessfulAction
     * runs and the stream completes without emitting. Only IOException is routed to onError.
     */
    private fun fetchStream(
        uri: String,
        client: OkHttpClient,
        unsuccessfulAction: () -> Unit,
        emitter: ObservableEmitter<InputStream>,
    ) {
        try {
            val request = Request.Builder()
                .url(URL(uri))
                .build()
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                emitter.onNext(BufferedInputStream(response.body?.byteStream()))
            } else {
                response.close()
                unsuccessfulAction()
            }
            emitter.onComplete()
        } catch (exception: IOException) {
            emitter.onError(exception)
        }
    }

    // Emits the URL of the request the response was finally served for.
    private fun resolveFinalUrl(
        uri: String,
        client: OkHttpClient,
        unsuccessfulAction: () -> Unit,
        emitter: ObservableEmitter<String>,
    ) {
        try {
            val request = Request.Builder()
                .url(URL(uri))
                .build()
            // use closes the response on every path, since only its final request is read and the
            // body is never consumed.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    // response.request is the request that was finally sent after any redirects,
                    // so this can differ from uri.
                    val finalUrl = response.request.url.toString()
                    emitter.onNext(finalUrl)
                } else {
                    unsuccessfulAction()
                }
            }
            emitter.onComplete()
        } catch (exception: IOException) {
            emitter.onError(exception)
        }
    }


    suspend fun downloadFile(
        uri: Uri,
        context: Context,
        receipt: RecordReceipt,
    ) {
        withContext(Dispatchers.IO) {
            runCatching {
                var fos: OutputStream? = null
                try {
                    val resolver = context.contentResolver
                    fos = resolver.openOutputStream(uri)

                    // An unsuccessful response emits nothing, so blockingFirst throws and the
                    // catch below logs it.
                    val inputStream = createStreamObservable(receipt.uri()) {}
                        .blockingFirst()
                    inputStream.use { stream ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        var bytesRead = 0

                        // read returns -1 at end of stream, which ends the loop. Each pass writes
                        // only the bytesRead filled bytes, not the whole buffer.
                        while (stream.read(buffer).also { bytesRead = it } > 0) {
                            fos?.write(buffer, 0, bytesRead)
                        }
                    }
                } catch (exception: Exception) {
                    Timber.e(exception)
                } finally {
                    // Closes the destination even when opening or copying failed midway.
                    fos?.close()
                }
            }
        }
    }

    suspend fun downloadFiles(
        uri: Uri,
        context: Context,
        receiptList: List<RecordReceipt>,
    ) = withContext(Dispatchers.IO) {
        receiptList.forEach { receipt ->
            val fileName = "Receipt-${receipt.localId()}" + receipt.mimeType.suffix
            var fos: OutputStream? = null
            // Each receipt has its own runCatching, so a failed item is logged and the loop moves
            // on to the next receipt.
            val result = runCatching {
                val resolver = context.contentResolver
                // A null tree or a failed createFile throws here and is captured as this receipt's
                // failure.
                val destDocument = DocumentFile.fromTreeUri(context, uri)!!
                val newFile =
                    destDocument.createFile(receipt.mimeType.type, fileName)!!
                fos = resolver.openOutputStream(newFile.uri)
                val inputStream = createStreamObservable(receipt.uri()) {}
                    .blockingFirst()
                inputStream.use { stream ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var bytesRead = 0
                    while (stream.read(buffer).also { bytesRead = it } > 0) {
                        fos?.write(buffer, 0, bytesRead)
                    }
                }
            }
            result.onFailure { exception ->
                Timber.d("RECEIPT UTIL: ERROR [$fileName] - $exception")
            }
            // Closed outside runCatching so a stream opened before a failure is still released.
            fos?.close()
            Timber.d("RECEIPT UTIL: Saving [$fileName] - $result")
        }
    }

    fun createOpenTreeIntent() = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)

    fun createViewIntent(receipt: RecordReceipt): Intent {
        val viewIntent = Intent(Intent.ACTION_VIEW)
        viewIntent.setDataAndType(Uri.parse(receipt.uri()), receipt.mimeType.type)
        // Keeps the viewer activity out of the back stack once the user leaves it.
        viewIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        return Intent.createChooser(viewIntent, "Open Receipt")
    }

    fun createStreamObservable(
        uri: String,
        unsuccessfulAction: () -> Unit,
    ): Observable<InputStream> {
        // A new client is built for each Observable, so no connection pool is shared between
        // calls.
        val client = OkHttpClient.Builder()
            .addInterceptor(ErrorAnalysisInterceptor())
            .build()
        // The request runs on whichever thread subscribes. With blockingFirst that is the caller's
        // IO thread.
        return Observable.create { emitter ->
            fetchStream(uri, client, unsuccessfulAction, emitter)
        }
    }

    fun createUrlObservable(
        uri: String,
        unsuccessfulAction: () -> Unit,
    ): Observable<String> {
        val client = OkHttpClient.Builder()
            .addInterceptor(ErrorAnalysisInterceptor())
            .build()
        return Observable.create { emitter ->
            resolveFinalUrl(uri, client, unsuccessfulAction, emitter)
        }
    }

    fun createSaveIntent(receipt: RecordReceipt): Intent {
        val saveIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = receipt.mimeType.type
            putExtra(
                Intent.EXTRA_TITLE,
                "Receipt-${receipt.localId()}${receipt.mimeType.suffix}"
            )
        }
        return saveIntent
    }

    /**
     * 1,048,576 bytes, one MiB per read.
     */
    private const val BUFFER_SIZE = 1_048_576
}

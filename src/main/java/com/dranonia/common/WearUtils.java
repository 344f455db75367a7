/*
 * Static helpers for the Wearable Data Layer: building a connected GoogleApiClient, sending
 * messages and data items under "/tormerex" paths, deleting those items, shrinking image files
 * into PNG bytes, and listing node ids. Each send and delete helper first checks
 * client.isConnected() and returns false without doing anything when it is not. Otherwise it calls
 * await() on the pending result, so it blocks the calling thread until the Data Layer answers, and
 * it returns whether the status was a success. getBitmapDataForWear relies on
 * calculateInSampleSize to pick the downsampling factor.
 */
package com.dranonia.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class WearUtils {
    /**
     * Capability name that getPhone queries to find reachable nodes.
     */
    public static final String CAPABILITY_ANDROID_WEAR = "android_wear";

    /**
     * Every path constant below starts with this prefix, and getImagePath appends a numeric id to
     * PATH_IMAGE.
     */
    public static final String PATH_PREFIX = "/tormerex";
    public static final String PATH_MESSAGE = PATH_PREFIX + "/message";
    public static final String PATH_STATUS = PATH_PREFIX + "/status";
    public static final String PATH_VEHICLE = PATH_PREFIX + "/vehicle";
    public static final String PATH_IMAGE = PATH_PREFIX + "/image";
    public static final String PATH_TRACKING = PATH_PREFIX + "/tracking";

    public static final String KEY_IMAGE = "KEY_IMAGE";
    public static final String KEY_VEHICLES = "KEY_VEHICLES";
    public static final String KEY_TIMESTAMP = "KEY_TIMESTAMP";
    public static final String KEY_MESSAGE = "KEY_MESSAGE";
    public static final String KEY_STATUS = "KEY_STATUS";

    /**
     * Upper bound for blockingConnect in getNewConnectedClient.
     */
    private static final int TIMEOUT_MS = 5000;

    public static final String MESSAGE_POST = "POST";
    public static final String MESSAGE_GET = "GET";
    public static final String MESSAGE_LOGIN = "LOGIN";
    public static final String MESSAGE_ADD_A_CAR = "ADD_A_CAR";

    /**
     * Zero-based path segment indexes: in PATH_MESSAGE + "/a/b", segment 0 is "tormerex", 2 is "a"
     * and 3 is "b".
     */
    public static final int SEGMENT_VEHICLE_ID = 2;
    public static final int SEGMENT_ODOMETER = 3;

    public static GoogleApiClient getNewConnectedClient(Context context) {
        GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
        // Waits up to TIMEOUT_MS for the connection, and the client is returned whether or not it
        // connected, so the isConnected checks in the helpers below decide what happens next.
        client.blockingConnect(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        return client;
    }

    /**
     * For example, 42 gives "/tormerex/image/42".
     */
    public static String getImagePath(long imageServerId) {
        return PATH_IMAGE + "/" + String.valueOf(imageServerId);
    }

    /**
     * The message string is turned into bytes with the platform default charset. The method
     * returns false either when the client is not connected or when delivery to nodeId fails.
     */
    public static boolean sendMessage(GoogleApiClient client, String nodeId, String path, String message) {
        if (client.isConnected()) {
            Timber.d("sendMessage: nodeId=%s & path=%s & message=%s", nodeId, path, message);

            MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(
                    client,
                    nodeId,
                    path,
                    message.getBytes()).await();

            Timber.d("sendMessage successful: %b", result.getStatus().isSuccess());

            return result.getStatus().isSuccess();
        }
        return false;
    }

    /**
     * Stores the whole list under one key in a single data item at the given path, so a later put
     * to the same path replaces its contents.
     */
    public static boolean sendDataMap(GoogleApiClient client, String path, String key, ArrayList<DataMap> data) {
        if (client.isConnected()) {
            Timber.d("sendDataMap: path=%s & dataMap size=%d", path, data.size());

            PutDataMapRequest request = PutDataMapRequest.create(path);
            DataMap map = request.getDataMap();
            map.putDataMapArrayList(key, data);

            DataApi.DataItemResult result = Wearable.DataApi.putDataItem(
                    client,
                    request.asPutDataRequest()).await();

            Timber.d("sendDataMap successful: %b", result.getStatus().isSuccess());

            return result.getStatus().isSuccess();
        }
        return false;
    }

    /**
     * Same flow as the list overload, but stores a single nested DataMap under the key.
     */
    public static boolean sendDataMap(GoogleApiClient client, String path, String key, DataMap data) {
        if (client.isConnected()) {
            Timber.d("sendDataMap: path=%s", path);

            PutDataMapRequest request = PutDataMapRequest.create(path);
            DataMap map = request.getDataMap();
            map.putDataMap(key, data);

            DataApi.DataItemResult result = Wearable.DataApi.putDataItem(
                    client,
                    request.asPutDataRequest()).await();

            Timber.d("sendDataMap successful: %b", result.getStatus().isSuccess());

            return result.getStatus().isSuccess();
        }
        return false;
    }

    /**
     * Uses the URI of a request created for the path only to address the data items to delete, and
     * nothing is put.
     */
    public static boolean deleteDataMap(GoogleApiClient client, String path) {
        if (client.isConnected()) {
            Timber.d("deleteDataMap: path=%s", path);

            PutDataMapRequest request = PutDataMapRequest.create(path);

            DataApi.DeleteDataItemsResult result = Wearable.DataApi.deleteDataItems(
                    client,
                    request.getUri()).await();

            Timber.d("sendDataMap successful: %b", result.getStatus().isSuccess());

            return result.getStatus().isSuccess();
        }
        return false;
    }

    /**
     * Sends raw bytes as a data item rather than as an Asset, alongside a fresh timestamp string.
     */
    public static boolean sendFile(GoogleApiClient client, String path, String key, byte[] data) {
        if (client.isConnected()) {
            Timber.d("sendFile: %s", path);

            PutDataMapRequest request = PutDataMapRequest.create(path);
            request.getDataMap().putByteArray(key, data);
            // The Data Layer only reports a data item change when its content differs, so a new
            // nanoTime value makes each put count as a change even if the bytes repeat.
            request.getDataMap().putString(WearUtils.KEY_TIMESTAMP, getFreshKey());

            DataApi.DataItemResult result = Wearable.DataApi.putDataItem(
                    client,
                    request.asPutDataRequest()).await();

            Timber.d("sendFile successful: %b", result.getStatus().isSuccess());

            return result.getStatus().isSuccess();
        }

        return false;
    }

    public static boolean deleteFile(GoogleApiClient client, String path) {
        if (client.isConnected()) {
            Timber.d("deleteFile: %s", path);

            // Builds the same kind of data item URI directly from the wear scheme and the path,
            // instead of going through PutDataMapRequest as deleteDataMap does.
            Uri uri = new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME).path(path).build();
            DataApi.DeleteDataItemsResult result = Wearable.DataApi.deleteDataItems(
                    client,
                    uri).await();

            return result.getStatus().isSuccess();
        }

        return false;
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds set, only fills options.outWidth
     * and outHeight without allocating pixels. The second decodes a downsampled bitmap aimed at
     * about 80x60 and encodes it as PNG bytes.
     */
    public static byte[] getBitmapDataForWear(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);

        // Has to be reset before the second decode, or decodeFile would again read only the
        // bounds.
        options.inJustDecodeBounds = false;
        options.inSampleSize = WearUtils.calculateInSampleSize(options, 80, 60);

        Bitmap result = BitmapFactory.decodeFile(file.getPath(), options);
        return getBytesFromBitmap(result);
    }

    /**
     * Opens the file read-only as a file descriptor for an Asset, and returns null when the file
     * does not exist.
     */
    private static Asset createAssetFromFilePath(String path) {
        File imageFile = new File(path);
        try {
            return Asset.createFromFd(ParcelFileDescriptor.open(imageFile, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (FileNotFoundException e) {
            Timber.w(e, "createAssetFromBitmap");
            return null;
        }
    }

    private static Asset createAssetFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
        return Asset.createFromBytes(byteStream.toByteArray());
    }

    /**
     * Same PNG encoding as createAssetFromBitmap, but returns the bytes without wrapping them in
     * an Asset.
     */
    private static byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
        return byteStream.toByteArray();
    }

    /**
     * Returns null for a null asset, a disconnected client, or an asset the Data Layer cannot
     * resolve. Otherwise it decodes the asset stream into a Bitmap.
     */
    public static Bitmap loadBitmapFromAsset(GoogleApiClient apiClient, Asset asset) {
        if (asset == null) {
            Timber.e("Asset must be non-null");
            return null;
        }

        if (!apiClient.isConnected()) {
            Timber.w("Client not connected!");
            return null;
        }

        DataApi.GetFdForAssetResult result = Wearable.DataApi.getFdForAsset(apiClient, asset).await();
        if (!result.getStatus().isSuccess()) {
            Timber.w("Requested an unknown Asset.");
            return null;
        }

        InputStream in = result.getInputStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                Timber.w(e, "loadBitmapFromAsset");
            }
        }
    }

    /**
     * Returns a power of two that is 1 when the image already fits. For example, a 640x480 image
     * with a 80x60 request gives halves of 320x240: 240>60 and 320>80 gives 2, 120>60 and 160>80
     * gives 4, then 60>60 fails, so the result is 4 and the decode comes out near 160x120.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Blocks until the connected nodes are known and returns their ids in a HashSet, so the ids
     * have no order. Unlike the send helpers, it does not check isConnected first.
     */
    public static Collection<String> getNodes(GoogleApiClient client) {
        NodeApi.GetConnectedNodesResult result = Wearable.NodeApi.getConnectedNodes(client).await();
        Collection<String> nodes = new HashSet<>();
        for (Node node : result.getNodes()) {
            nodes.add(node.getId());
        }
        return nodes;
    }

    /**
     * Returns only nodes that advertise the "android_wear" capability and are currently reachable,
     * which can be fewer than getNodes returns.
     */
    public static Collection<String> getPhone(GoogleApiClient client) {
        CapabilityApi.GetCapabilityResult result =
                Wearable.CapabilityApi.getCapability(client, WearUtils.CAPABILITY_ANDROID_WEAR, CapabilityApi.FILTER_REACHABLE).await();

        Collection<String> nodes = new HashSet<>();
        for (Node node : result.getCapability().getNodes()) {
            nodes.add(node.getId());
        }
        return nodes;
    }

    public static String getFreshKey() {
        // nanoTime has no fixed link to wall-clock time, so this string only serves to make
        // successive values differ.
        return String.valueOf(System.nanoTime());
    }
}

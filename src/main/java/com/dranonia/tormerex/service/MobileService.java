/*
 * Receives Wearable data-layer changes and messages from the paired phone and relays them inside
 * the app as local broadcasts. Every broadcast uses ACTION_SEND, so receivers tell them apart by
 * extra: KEY_VEHICLES for the vehicle list, KEY_IMAGE for an image id, KEY_STATUS for a status
 * object and KEY_MESSAGE for a login prompt. Image bytes are decoded into ImageCache before the
 * broadcast goes out, so a receiver reacting to KEY_IMAGE can read the drawable straight from the
 * cache. Data events are handled one at a time in buffer order.
 */
package com.dranonia.tormerex.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranonia.common.WearStatus;
import com.dranonia.common.WearUtils;
import com.dranonia.common.WearVehicle;
import com.dranonia.tormerex.cache.ImageCache;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.ArrayList;
import java.util.Iterator;

import timber.log.Timber;

public class MobileService extends WearableListenerService {

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        super.onDataChanged(dataEventBuffer);

        Timber.d("onDataChanged: %s", dataEventBuffer.getStatus().toString());
        // Events whose path starts with none of the three prefixes are skipped.
        for (Iterator<DataEvent> dataIterator = dataEventBuffer.iterator(); dataIterator.hasNext(); ) {
            DataEvent event = dataIterator.next();
            // The match is by prefix: only the exact /tormerex/vehicle path is parsed on change,
            // but a deletion under any matching path clears the list.
            if (event.getDataItem().getUri().getPath().startsWith("/tormerex/vehicle")) {
                if (event.getType() == DataEvent.TYPE_CHANGED) {
                    DataItem item = event.getDataItem();
                    if (item.getUri().getPath().equals("/tormerex/vehicle")) {
                        DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();

                        // Every key in the map is read as a list of vehicle maps and all lists are
                        // merged, so one broadcast carries every vehicle in the item, in key
                        // iteration order.
                        Iterator<String> iterator = dataMap.keySet().iterator();
                        ArrayList<WearVehicle> vehicles = new ArrayList<>();
                        while (iterator.hasNext()) {
                            for (DataMap dataMapItem : dataMap.getDataMapArrayList(iterator.next())) {
                                WearVehicle vehicle = new WearVehicle(dataMapItem);
                                Timber.d("onDataChanged: vehicle=%d", vehicle.id);
                                vehicles.add(vehicle);
                            }
                        }

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putParcelableArrayListExtra("KEY_VEHICLES", vehicles);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                } else if (event.getType() == DataEvent.TYPE_DELETED) {
                    // A deleted vehicle item is sent as an empty list, letting receivers clear the
                    // garage.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putParcelableArrayListExtra("KEY_VEHICLES", new ArrayList<WearVehicle>());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            } else if (event.getDataItem().getUri().getPath().startsWith("/tormerex/image")) {
                // One broadcast is sent per image event of any type; it lacks KEY_IMAGE when
                // decoding fails or the event is neither a change nor a deletion.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                if (event.getType() == DataEvent.TYPE_CHANGED) {
                    DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());

                    GoogleApiClient googleApiClient = WearUtils.getNewConnectedClient(getApplicationContext());
                    DataMap dataMap = dataMapItem.getDataMap();
                    byte[] bytes = dataMap.getByteArray("KEY_IMAGE");
                    // Bytes that do not decode as an image yield null, which is logged and leaves
                    // the cache untouched.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        Timber.d("onDataChanged: bitmap %d x %d", bitmap.getHeight(), bitmap.getWidth());
                        // The cache key and the KEY_IMAGE extra are the same last path segment, so
                        // receivers can use the extra to look up the drawable.
                        ImageCache.INSTANCE.addDrawable(dataMapItem.getUri().getLastPathSegment(), new BitmapDrawable(getResources(), bitmap));
                        intent.putExtra("KEY_IMAGE", dataMapItem.getUri().getLastPathSegment());
                    } else {
                        Timber.e("onDataChanged: bitmap is null");
                    }
                    googleApiClient.disconnect();
                } else if (event.getType() == DataEvent.TYPE_DELETED) {
                    // The deletion key is the third path segment, so /tormerex/image/42 gives
                    // "42"; a path with fewer segments throws.
                    String path = event.getDataItem().getUri().getPathSegments().get(2);
                    ImageCache.INSTANCE.removeDrawable(path);
                    intent.putExtra("KEY_IMAGE", path);
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else if (event.getDataItem().getUri().getPath().startsWith("/tormerex/status")) {
                if (event.getType() == DataEvent.TYPE_CHANGED) {
                    DataMap data = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                    Iterator<String> iterator = data.keySet().iterator();
                    // Only the first key's map is read as a status; an empty map sends nothing,
                    // and deleted status items are ignored.
                    if (iterator.hasNext()) {
                        WearStatus status = new WearStatus(data.getDataMap(iterator.next()));
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra("KEY_STATUS", status);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        Timber.d("onMessageReceived: %s", messageEvent.getPath());
        // The path is matched by prefix, so any path starting with /tormerex/message qualifies.
        if (messageEvent.getPath().startsWith("/tormerex/message")) {
            // Decoded with the platform default charset, which is UTF-8 on Android; any payload
            // other than LOGIN is dropped.
            String message = new String(messageEvent.getData());
            if (message.equals("LOGIN")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra("KEY_MESSAGE", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
    }
}

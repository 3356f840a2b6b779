/*
 * Resolves link data for an Activity that was just launched and acts on it. The data comes either
 * from a byte-array extra in the launching intent or from an asynchronous lookup keyed on the
 * intent's data string. On success, readDynamicLinkData parses the link's URL. It takes the whole
 * query as a referrer and the msource parameter as a media source, stores both, and dispatches a
 * chain of API requests. Both result listeners are registered against the Activity, so the Task
 * library drops them when that Activity stops.
 */
package com.renteto.feature.guide;

import N7.i_2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.renteto.api.account.CreateDeviceApi;
import com.renteto.api.account.CreateDeviceNewApi;
import com.renteto.api.account.DeviceInfoApi;
import com.renteto.api.account.InstallInfoApi;
import com.renteto.api.account.SetReferrerApi;

import deferred.DeferredLinkHelper;

import java.util.Objects;

import o8.a_2;

import p8.g_2;
import p8.h_2;

import events.EventLogger;

import user.UserInfo;

public class FirebaseHelper {

    public static void getFirebaseLink(Activity mInstance) {
        a_2 dynamicLinks;
        // Java monitors are reentrant, so the inner block on the same class lock re-acquires it
        // without blocking.
        synchronized (a_2.class) {
            i_2 app = i_2.d();
            synchronized (a_2.class) {
                dynamicLinks = (a_2) app.b(a_2.class);
            }
        }
        Intent intent = mInstance.getIntent();
        h_2 dynamicLinksImpl = (h_2) dynamicLinks;
        o8.b pendingData = null;
        String dataString = intent != null ? intent.getDataString() : null;
        // The lookup is started in every case, with a null data string when there is no intent.
        // Its task is only discarded below if the intent itself carries link data.
        Task<o8.b> task = dynamicLinksImpl.a.doWrite(new g_2(dynamicLinksImpl.b, dataString));
        // Link data carried directly in the intent takes precedence over the lookup result.
        if (intent != null) {
            Parcelable.Creator<p8.a_2> creator = p8.a_2.CREATOR;
            byte[] linkBytes = intent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
            // A missing extra short-circuits to null, so deserialization only runs on bytes that
            // are present.
            p8.a_2 linkData = linkBytes == null ? null : SafeParcelableSerializer.deserializeFromBytes(linkBytes, creator);
            if (linkData != null) {
                pendingData = new o8.b(linkData);
            }
            if (pendingData != null) {
                task = Tasks.forResult(pendingData);
            }
        }
        task.addOnSuccessListener(mInstance, FirebaseHelper::readDynamicLinkData)
                .addOnFailureListener(mInstance, FirebaseHelper::printLinkFailure);
    }

    private static void printLinkFailure(Exception e) {
        Objects.toString(e);
    }

    private static void readDynamicLinkData(o8.b data) {
        if (data == null) {
            return;
        }
        Uri deepLink = null;
        p8.a_2 linkData = data.a;
        // A result with no link string ends processing without storing anything or sending any
        // request.
        if (linkData != null && linkData.c != null) {
            deepLink = Uri.parse(linkData.c);
        }
        if (deepLink == null) {
            return;
        }

        String referrer = deepLink.getQuery();
        String msource = deepLink.getQueryParameter("msource");

        if (!TextUtils.isEmpty(msource)) {
            UserInfo.setMediaSource(msource, true);
        }
        // Every referrer-driven request needs a non-empty query. An msource alone only updates the
        // stored media source.
        if (!TextUtils.isEmpty(referrer)) {
            SetReferrerApi setRef = new SetReferrerApi(null);
            setRef.setReferrer(referrer);
            setRef.dispatch();

            N7.b.t0(referrer, "rf-");
            N7.b.r0(referrer, "referrer");
            InstallInfoApi.setReferrer(referrer);
            new InstallInfoApi(null).dispatch();
            UserInfo.setReferrer(referrer);

            new CreateDeviceApi(null).dispatch();
            new DeviceInfoApi(null).dispatch();
        }
        // The deferred-link request and notification need both values, so a link with a query but
        // no msource skips this block.
        if (!TextUtils.isEmpty(msource) && !TextUtils.isEmpty(referrer)) {
            EventLogger.logDeepLinkReferrer(msource, referrer, "firebase");
            CreateDeviceNewApi api = new CreateDeviceNewApi(null);
            api.setDeferredLink(msource, referrer, "firebase");
            api.dispatch();
            DeferredLinkHelper.onDeferredLinkReceived();
        }
    }
}

/*
 * Waits for an image download to finish, then decodes the saved file into a bitmap and passes it
 * to the controller with the act id and the gift and kick counts from the request parameters.
 */
package com.yy.mobile.ui.webview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yy.mobile.http.DownloadCallback;
import com.yy.mobile.util.log.Logger;

import java.util.Map;

final class ImageDownloadCallback implements DownloadCallback<String> {
    final String val$url;
    final WebViewController controller;
    final String val$actId;
    final Map val$params;

    ImageDownloadCallback(final WebViewController controller, final String url, final String actId, final Map params) {
        this.controller = controller;
        val$url = url;
        val$actId = actId;
        val$params = params;
    }

    @Override
    public final void onResponse(String s) {
        if (Logger.isDebuggable()) Logger.debug("webviewcontrol", "download success");
        // The path comes from the controller's getImageFilePath for the same URL, and
        // BitmapFactory.decodeFile yields null when that file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(controller.getImageFilePath(val$url));
        // Both values are cast to String, so the params map must hold String values, or nothing,
        // under giftNum and kickNum.
        controller.showCompetImage(bitmap, val$actId, (String) val$params.get("giftNum"), (String) val$params.get("kickNum"));

    }

}

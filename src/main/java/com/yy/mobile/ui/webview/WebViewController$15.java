/*
 * Download callback that, on success, decodes the controller's local file for imagePath into a
 * bitmap and hands it to the controller together with the name and the giftNum and kickNum entries
 * from params.
 */
package com.yy.mobile.ui.webview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yy.mobile.http.ImageDownloadCallback;
import com.yy.mobile.util.log.LogUtil;

import java.util.Map;

final class WebViewController$15 implements ImageDownloadCallback<String> {
  final String imagePath;
  final String name;
  final Map params;
  final WebViewController controller;

  WebViewController$15(WebViewController controller, String imagePath, String name, Map params) {
    this.controller = controller;
    this.imagePath = imagePath;
    this.name = name;
    this.params = params;
  }

  public final void onDownloadSuccess(String response) {
    if (LogUtil.isVerboseEnabled()) {
      LogUtil.verbose("webviewcontrol", "download success");
    }
    String filePath = controller.getDownloadFilePath(imagePath);
    // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
    // that null is passed on as is.
    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
    // The map entries are cast to String, so a non-String value here throws ClassCastException.
    controller.onImageDownloaded(bitmap, name, (String) params.get("giftNum"), (String) params.get("kickNum"));
  }
}

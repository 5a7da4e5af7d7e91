package com.obsabex.psychos.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content Uri of a file through the app's FileProvider, readable by whoever the intent reaches.
 */
public class UriOfGirlyCompat {

    public static Uri fromFile(Context context, File file, Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}

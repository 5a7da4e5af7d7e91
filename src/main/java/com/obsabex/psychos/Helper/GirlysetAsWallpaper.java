/*
 * Compresses a bitmap to JPEG, writes it to one fixed file in external storage, and opens a system
 * chooser for ACTION_ATTACH_DATA, so the user can pick an app to apply the image, for example as a
 * wallpaper. All the work runs from the constructor. Failures are printed and end the call without
 * showing a chooser.
 */
package com.obsabex.psychos.Helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.obsabex.psychos.util.UriOfGirlyCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GirlysetAsWallpaper {
    public GirlysetAsWallpaper(Bitmap bitmap, Context context) {
        setAs(bitmap,context);
    }

    public void setAs(Bitmap bm,Context context) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 keeps the JPEG as close to the bitmap as it can.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // The fixed name means each call overwrites the image from the previous call.
            File f = new File(Environment.getExternalStorageDirectory() + File.separator + "my_tmp_file.jpg");
            try {
                // The old file is deleted first so that createNewFile starts with an empty file.
                if (f.exists()) {
                    f.delete();
                }
                f.createNewFile();
                FileOutputStream fo = new FileOutputStream(f);
                fo.write(bytes.toByteArray());
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
                // If writing fails, the chooser is not opened.
                return;
            }

            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

            Uri uri = UriOfGirlyCompat.fromFile(context  , f, intent);

            intent.setDataAndType(uri, "image/jpeg");
            intent.putExtra("mimeType", "image/jpeg");
            // The read grant lets the app the user picks open the file uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(Intent.createChooser(intent, "Set Image As"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

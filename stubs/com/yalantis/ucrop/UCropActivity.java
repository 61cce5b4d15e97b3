// Stand-in for uCrop's crop screen (com.github.yalantis:ucrop), which is not served here. It has no controls:
// it crops the source to the asked aspect ratio around its centre, writes the result to the destination
// (PNG for a ".png" name, JPEG otherwise) and finishes with RESULT_OK and the destination, or with
// UCrop.RESULT_ERROR when the source cannot be read or the destination cannot be written.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);

        Bitmap bitmap = null;
        if (source != null) {
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
        }
        if (bitmap == null || destination == null) {
            // Unlike uCrop, whose error result carries a Throwable, this error result carries
            // nothing.
            setResult(UCrop.RESULT_ERROR, new Intent());
            finish();
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (width > height * ratio) {
                width = Math.max(1, Math.round(height * ratio));
            } else {
                height = Math.max(1, Math.round(width / ratio));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);

        String path = destination.getPath();
        Bitmap.CompressFormat format = path != null && path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        boolean written;
        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            // Quality is fixed at 90 here; uCrop takes it from its options, where 90 is the
            // default.
            written = out != null && cropped.compress(format, 90, out);
        } catch (IOException | RuntimeException e) {
            written = false;
        }
        if (written) {
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } else {
            setResult(UCrop.RESULT_ERROR, new Intent());
        }
        finish();
    }
}

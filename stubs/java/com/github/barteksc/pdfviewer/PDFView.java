// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (not served): renders each page of the
// document with the platform's android.graphics.pdf.PdfRenderer into a vertical list of images.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends ScrollView {
  private final LinearLayout pages;

  public PDFView(Context context, AttributeSet attrs) {
    super(context, attrs);
    pages = new LinearLayout(context);
    pages.setOrientation(LinearLayout.VERTICAL);
    addView(pages);
  }

  public Configurator fromUri(Uri uri) {
    return new Configurator(() -> getContext().getContentResolver().openFileDescriptor(uri, "r"));
  }

  public Configurator fromStream(InputStream stream) {
    return new Configurator(() -> {
      File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
      try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
      }
      file.deleteOnExit();
      return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    });
  }

  interface Source {
    ParcelFileDescriptor open() throws IOException;
  }

  public class Configurator {
    private final Source source;
    private int spacingDp;

    Configurator(Source source) {
      this.source = source;
    }

    public Configurator spacing(int spacingDp) {
      this.spacingDp = spacingDp;
      return this;
    }

    /**
     * Renders every page at once on the calling thread into full-width bitmaps. AndroidPdfViewer
     * instead decodes in a background task and draws with Pdfium, and it reports a failure to an
     * error listener, where this stub only logs a warning.
     */
    public void load() {
      pages.removeAllViews();
      int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
      int spacing = Math.round(spacingDp * getResources().getDisplayMetrics().density);
      try (ParcelFileDescriptor fd = source.open(); PdfRenderer renderer = new PdfRenderer(fd)) {
        for (int i = 0; i < renderer.getPageCount(); i++) {
          try (PdfRenderer.Page page = renderer.openPage(i)) {
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setImageBitmap(bitmap);
            image.setPadding(0, i == 0 ? 0 : spacing, 0, 0);
            pages.addView(image);
          }
        }
      } catch (IOException | RuntimeException e) {
        Log.w("PDFView", "Cannot load the PDF", e);
      }
    }
  }
}

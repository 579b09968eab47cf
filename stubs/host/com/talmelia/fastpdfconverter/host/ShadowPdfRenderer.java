// Host piece (stand-in for the device's native PDF renderer, which Robolectric lacks): a Robolectric
// shadow of android.graphics.pdf.PdfRenderer that reads the document and renders its pages with PDFBox.
package com.talmelia.fastpdfconverter.host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * PdfRenderer on the host: the document is read from the descriptor with PDFBox; page sizes are in
 * points, as on a device; render draws the page over the bitmap's pixels, scaled to fit the bitmap
 * (or the clip) unless a transform is given, leaving unpainted pixels as they were.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject
    PdfRenderer realRenderer;
    PDDocument document;
    PDFRenderer renderer;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position()) > 0) {
            // reads the whole file from its start, whatever the descriptor's position
        }
        document = PDDocument.load(bytes.array());
        renderer = new PDFRenderer(document);
    }

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input, LoadParams params) throws IOException {
        __constructor__(input);
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= document.getNumberOfPages()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return Shadow.newInstance(PdfRenderer.Page.class,
                new Class<?>[]{PdfRenderer.class, int.class}, new Object[]{realRenderer, index});
    }

    @Implementation
    protected void close() {
        try {
            document.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void finalize() {
    }

    /**
     * A page of the document: its size in points and its rendering into a bitmap.
     */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        ShadowPdfRenderer owner;
        int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.owner = Shadow.extract(renderer);
            this.index = index;
        }

        private PDRectangle box() {
            PDRectangle box = owner.document.getPage(index).getCropBox();
            int rotation = owner.document.getPage(index).getRotation();
            return rotation % 180 == 0 ? box : new PDRectangle(box.getHeight(), box.getWidth());
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            int width = destination.getWidth();
            int height = destination.getHeight();
            BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = page.createGraphics();
            // PDFBox clears the page area with the background colour first: keep it transparent
            graphics.setBackground(new Color(0, 0, 0, 0));
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Rect clip = destClip != null ? destClip : new Rect(0, 0, width, height);
            graphics.clipRect(clip.left, clip.top, clip.width(), clip.height());
            if (transform != null) {
                float[] m = new float[9];
                transform.getValues(m);
                graphics.transform(new AffineTransform(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y],
                        m[Matrix.MSKEW_X], m[Matrix.MSCALE_Y], m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]));
            } else {
                graphics.translate(clip.left, clip.top);
                graphics.scale(clip.width() / (double) getWidth(), clip.height() / (double) getHeight());
            }
            try {
                owner.renderer.renderPageToGraphics(index, graphics);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } finally {
                graphics.dispose();
            }
            // the page is drawn over what the bitmap holds, as the device's renderer does
            int[] pixels = new int[width * height];
            destination.getPixels(pixels, 0, width, 0, 0, width, height);
            BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            result.setRGB(0, 0, width, height, pixels, 0, width);
            Graphics2D over = result.createGraphics();
            over.drawImage(page, 0, 0, null);
            over.dispose();
            result.getRGB(0, 0, width, height, pixels, 0, width);
            destination.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}

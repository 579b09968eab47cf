/*
 * Converts, splits, merges, compresses, inverts and de-duplicates PDF files, writing each result
 * under a folder from Constant and naming it after PrefranceManager.GETONLYFILENAME(). Rendering
 * to pixels goes through the platform PdfRenderer for page images and duplicate detection. Text,
 * page copying and stream rewriting go through iText's PdfReader, PdfCopy and PdfStamper, and
 * spreadsheets through Apache POI. Most operations signal the DownloadListener once their main
 * work is done and return an output path, with an empty string or list when nothing was produced.
 * Static fields carry state between calls (fileOutputPath for deleteFile, quality for
 * compressStream, mBitmaps and mSequence for duplicate checks, and the flags and image list), so
 * overlapping calls overwrite one another's state.
 */
package com.talmelia.fastpdfconverter.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfImageObject;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.talmelia.fastpdfconverter.Interfaces.DownloadListener;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.WorkbookUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PDFUtils {
    
    /**
     * Result codes of checkRangeValidity; isInputValid accepts only NO_ERROR and treats the three
     * error codes alike.
     */
    private static final int NO_ERROR          = 0;
    private static final int ERROR_PAGE_NUMBER = 1;
    private static final int ERROR_PAGE_RANGE  = 2;
    private static final int ERROR_INVALID_INPUT = 3;
    /**
     * Path of the latest output from pdfToExcel, InvertPdf, compressPdf, removeDuplicatePdf or
     * mergePdf, read by deleteFile; the other operations leave it unchanged.
     */
    public static String fileOutputPath;

    /**
     * Renders every page of the PDF to a bitmap, then saves the non-blank ones into a fresh folder
     * under PDF_TO_IMAGE and returns their paths in page order. IOException from opening or
     * rendering propagates to the caller.
     */
    public static ArrayList<String> PDfTOImage(Context context, String filePath, DownloadListener listener) throws IOException, DocumentException {
        ArrayList<String> arrayListPath = new ArrayList<>();
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        File mPDF_TO_IMAGE_basePath = new File(Constant.PDF_TO_IMAGE);
        if (!mPDF_TO_IMAGE_basePath.exists()) {
            mPDF_TO_IMAGE_basePath.mkdirs();
        }
        int i = 0;
        ParcelFileDescriptor fileDescriptor = null;
        Uri data = Uri.fromFile(new File(filePath));
        PdfRenderer pdfRenderer;
        // openFileDescriptor on a file Uri opens the file read-only; a missing file throws
        // FileNotFoundException out of this method.
        fileDescriptor = context.getContentResolver().openFileDescriptor(data, "r");
        if (fileDescriptor != null) {
            pdfRenderer = new PdfRenderer(fileDescriptor);
            int pageCount = pdfRenderer.getPageCount();
            for (int index = 0; index < pageCount; index++) {
                PdfRenderer.Page currentPage = pdfRenderer.openPage(index);
                // Bitmaps use the page size reported by PdfRenderer. All pages stay in memory
                // until saved below. The renderer draws only what the page paints, so each bitmap
                // is filled white first.
                Bitmap bitmap = Bitmap.createBitmap(
                        currentPage.getWidth(), currentPage.getHeight(),
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                currentPage.render(bitmap, null, null,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                Log.e("PDfTOImage", " page: " + currentPage.toString());

                bitmapList.add(bitmap);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next is opened.
                currentPage.close();
            }
            pdfRenderer.close();
        }


        // Signalled once after all pages are rendered and before any image is written.
        if (listener != null) {
            listener.onDownload();
        }

        // Output goes to base/<name>; if that folder exists, createOutputFolder picks the first
        // free base/<name>(1), base/<name>(2) and so on, so an earlier result is not overwritten.
        File mPDfilePath = new File(mPDF_TO_IMAGE_basePath.getPath() + File.separator +
                PrefranceManager.GETONLYFILENAME());
        if (mPDfilePath.exists()) {
            mPDfilePath = createOutputFolder(PrefranceManager.GETONLYFILENAME(), mPDF_TO_IMAGE_basePath.getPath());

        } else {

            mPDfilePath.mkdirs();
        }
        if (bitmapList.size() != 0) {
            for (int index = 0; index < bitmapList.size(); index++) {

                // i is raised before use, so the first page is saved as <name>1.jpg. The number
                // follows the page even when a blank page is skipped: with page 2 blank, a
                // three-page file yields <name>1.jpg and <name>3.jpg.
                i++;
                String imagePath = saveImage(context, mPDfilePath, i == 0 ? PrefranceManager.GETONLYFILENAME() +
                        ".jpg" : PrefranceManager.GETONLYFILENAME() + i + ".jpg", (bitmapList.get(index)));
                // saveImage returns null for an all-white page, which is then left out of the
                // returned list.
                if (imagePath != null) {
                    arrayListPath.add(imagePath);
                }
            }
        }

        return arrayListPath;
    }

    /**
     * Set by splitPDF when the source has a single page and nothing could be split; reset to false
     * at the start of each splitPDF call.
     */
    public static Boolean isSplitPageOne = false;

    /**
     * Writes the text of every page to a new .txt file under PDF_TO_TEXT and returns its path, or
     * "" when reading fails or no page has any text.
     */
    public static String extractText(Context context, String filePath, DownloadListener listener) {
        String fileTextPath ="";
        try {

            // Cleared first so a true value from an earlier call does not carry over; it becomes
            // true only for a document with no text, letting callers tell that case from an error.
            isNotAddTextFile = false;
            File mPDF_TO_TEXT_basePath = new File(Constant.PDF_TO_TEXT);
            if (!mPDF_TO_TEXT_basePath.exists()) {
                mPDF_TO_TEXT_basePath.mkdirs();
            }
            // Only a free name is chosen here; the file itself is created by the FileWriter below,
            // and only when there is text.
            File textFile = createOutputFile(PrefranceManager.GETONLYFILENAME(), mPDF_TO_TEXT_basePath.getPath(), ".txt");
            fileTextPath = textFile.getPath();
            StringBuilder sb = new StringBuilder();
            PdfReader pdfReader = new PdfReader(filePath);
            int numberOfPages = pdfReader.getNumberOfPages();
            for (int index = 0; index < numberOfPages; index++) {
                // iText numbers pages from 1, hence index + 1. Each page's text is trimmed and
                // ended with one newline, so a blank page adds an empty line.
                sb.append(PdfTextExtractor.getTextFromPage(pdfReader,
                        index + 1).trim()).append("\n");
            }
            if (listener != null) {
                listener.onDownload();
            }
            pdfReader.close();
            // Whitespace-only output counts as empty: no file is written and isNotAddTextFile
            // tells the caller why "" came back.
            if (TextUtils.isEmpty(sb.toString().trim())) {
                isNotAddTextFile = true;
                return "";
            }

            FileWriter fileWriter = new FileWriter(textFile);
            fileWriter.append(sb.toString());
            fileWriter.flush();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return fileTextPath;
    }

    /**
     * Writes each page's text, as extractText reads it, to PDF_TO_EXCEL/<name>.xls: a row per line,
     * cells split at a tab or a run of two or more spaces. Returns the path, or "" on failure.
     */
    public static String pdfToExcel(Context context, String filePath, DownloadListener listener) {
        try {
            File mPDF_TO_EXCEL_basePath = new File(Constant.PDF_TO_EXCEL);
            if (!mPDF_TO_EXCEL_basePath.exists()) {
                mPDF_TO_EXCEL_basePath.mkdirs();
            }
            File excelFile = createOutputFile(PrefranceManager.GETONLYFILENAME(), mPDF_TO_EXCEL_basePath.getPath(), ".xls");
            // Recorded before any work so that deleteFile can reach the output if it is created
            // but left empty.
            fileOutputPath = excelFile.getPath();
            PdfReader pdfReader = new PdfReader(filePath);
            HSSFWorkbook workbook = new HSSFWorkbook();
            // createSafeSheetName replaces characters Excel forbids in sheet names and shortens
            // the name to the 31-character limit.
            HSSFSheet sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(PrefranceManager.GETONLYFILENAME()));
            // rowIndex runs across all pages, so each page's lines follow the previous page's rows
            // with no gap row.
            int rowIndex = 0;
            for (int index = 0; index < pdfReader.getNumberOfPages(); index++) {
                String text = PdfTextExtractor.getTextFromPage(pdfReader, index + 1).trim();
                // A page with no text splits to [""], so it still takes one row holding one empty
                // cell.
                for (String line : text.split("\n")) {
                    HSSFRow row = sheet.createRow(rowIndex++);
                    // A cell boundary is a tab or two or more spaces, plus any spaces or tabs
                    // after it; single spaces stay inside a cell, so "New York  10\tNY" becomes
                    // "New York", "10" and "NY".
                    String[] cells = line.trim().split("( {2,}|\t)[ \t]*");
                    for (int cell = 0; cell < cells.length; cell++) {
                        row.createCell(cell).setCellValue(cells[cell]);
                    }
                }
            }
            pdfReader.close();
            // The listener is signalled before the workbook is written to disk.
            if (listener != null) {
                listener.onDownload();
            }
            FileOutputStream out = new FileOutputStream(excelFile);
            workbook.write(out);
            out.close();
            workbook.close();
            return excelFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Writes a colour-inverted copy of the PDF to a new file under SCAN_Invert_PDF and returns its
     * path, or "" on any exception. Pages keep their content; invert only adds drawing above and
     * below it.
     */
    public static String InvertPdf(Context context, String filePath, DownloadListener listener) {
        String fileInvertPath ="";
        try {

            File mSCAN_Invert_PDF_basePath = new File(Constant.SCAN_Invert_PDF);
            if (!mSCAN_Invert_PDF_basePath.exists()) {
                mSCAN_Invert_PDF_basePath.mkdirs();
            }
            File pdfFile = createOutputFile(PrefranceManager.GETONLYFILENAME(), mSCAN_Invert_PDF_basePath.getPath(), ".pdf");
            fileInvertPath = pdfFile.getPath();
            // Recorded before writing so deleteFile can remove the output if it ends up empty.
            fileOutputPath = fileInvertPath;
            ParcelFileDescriptor fileDescriptor = null;
            // With a null path no descriptor is opened and nothing is written, yet the chosen
            // output path is still returned.
            File file = filePath != null ? new File(filePath) : null;
            if (file != null) {
                // The descriptor only confirms the file can be opened; the content is read through
                // PdfReader. A missing file throws and is caught, and "" is returned.
                fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

            }
            if (fileDescriptor != null) {
                PdfReader pdfReader = new PdfReader(filePath);
                FileOutputStream fileOutputStream = new FileOutputStream(fileInvertPath);
                // The stamper copies the reader's document to the stream; invert adds content to
                // each page, and the finished PDF is written out when the stamper is closed.
                PdfStamper pdfStamper = new PdfStamper(pdfReader, fileOutputStream);
                invert(pdfStamper, listener);
                // The stamper is closed before the stream because closing it is what writes the
                // PDF into that stream.
                pdfStamper.close();
                fileOutputStream.close();
                fileDescriptor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return fileInvertPath;
    }


    /**
     * Writes one PDF per comma-separated entry of pageNumbers, a single page such as "3" or a
     * range such as "2-5", into a fresh folder under SCAN_Split_PDF and returns the written paths.
     * Entries that fail isInputValid mean nothing is written and the empty list is returned.
     */
    public static ArrayList<String> splitPDF(Context context, String filePath, String pageNumbers, DownloadListener listener) throws IOException, DocumentException {
        isSplitPageOne = false;
        // All whitespace is removed first, so " 1, 3-4 " is read as "1,3-4".
        pageNumbers = pageNumbers.replaceAll("\\s+", "");
        ArrayList<String> array = new ArrayList<>();
        String[] splittedArr = pageNumbers.split("[,]");

        // Validation checks each entry against the page count, so the parsing below can assume
        // pages from 1 to the count and ranges whose start is below their end.
        if (filePath != null && isInputValid(filePath, splittedArr)) {

            File mSCAN_Split_PDF_basePath = new File(Constant.SCAN_Split_PDF);
            if (!mSCAN_Split_PDF_basePath.exists()) {
                mSCAN_Split_PDF_basePath.mkdirs();
            }
            // Same folder scheme as PDfTOImage: base/<name>, or the first free base/<name>(n) when
            // that exists.
            File mPDfilePath = new File(mSCAN_Split_PDF_basePath.getPath() + File.separator + PrefranceManager.GETONLYFILENAME());
            if (mPDfilePath.exists()) {
                mPDfilePath = createOutputFolder(PrefranceManager.GETONLYFILENAME(), mSCAN_Split_PDF_basePath.getPath());

            } else {

                mPDfilePath.mkdirs();
            }
            try {

                String folder = mPDfilePath.getPath() + "/";
                PdfReader pdfReader = new PdfReader(filePath);

                for (String pageNo : splittedArr) {
                    // Each output is named after the source file's last path segment, with the
                    // entry appended by the replaceAll below.
                    String fileName = folder + getFileName(filePath);
                    // A one-page source cannot be split: each entry only signals the listener and
                    // sets isSplitPageOne, and no file is written. The listener is used without a
                    // null check here and after the loop.
                    if (pdfReader.getNumberOfPages() > 1) {

                        if (!pageNo.contains("-")) {
                            int number = Integer.parseInt(pageNo);

                            String outputPath;
                            Document doc = new Document();
                            // The name's ".pdf" ending, in any case, gives way to the page:
                            // "a.pdf" or "a.PDF" with page 3 becomes "a_3.pdf".
                            outputPath = fileName.replaceAll("(?i)\\.pdf$", "") + "_" + number + ".pdf";
                            PdfCopy pdfCpy = new PdfCopy(doc, new FileOutputStream(outputPath));
                            doc.open();
                            PdfImportedPage page = pdfCpy.getImportedPage(pdfReader, number);
                            pdfCpy.addPage(page);
                            doc.close();
                            array.add(outputPath);
                            // Asks the media scanner to index the new file; the completion
                            // callback does nothing.
                            MediaScannerConnection.scanFile(context, new String[]{outputPath}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {

                                        }
                                    });
                        } else {
                            // A range is cut at its first "-": "2-5" gives from 2 and to 5, and
                            // the output is named <name>_2-5.pdf.
                            int mPageFrom = Integer.parseInt((pageNo.substring(0,
                                    pageNo.indexOf("-"))));
                            int mPageTo = Integer.parseInt(pageNo.substring(pageNo.indexOf("-")+1));

                            // After validation only 1-N can span the whole file: with 5 pages,
                            // "1-5" covers 5 pages and is skipped, writing nothing and adding no
                            // path.
                            int totalPdfPages = pdfReader.getNumberOfPages();
                            // a range covering the whole document is not split out
                            if (totalPdfPages != (mPageTo - mPageFrom)+1) {

                                String outputPath;
                                Document doc = new Document();
                                outputPath = fileName.replaceAll("(?i)\\.pdf$", "") + "_" + mPageFrom + "-" + mPageTo + ".pdf";
                                PdfCopy pdfCpy = new PdfCopy(doc, new FileOutputStream(outputPath));
                                doc.open();
                                // Pages are copied in ascending order, both ends included.
                                for (int counter = mPageFrom; counter <= mPageTo; counter++) {

                                    PdfImportedPage page = pdfCpy.getImportedPage(pdfReader, counter);
                                    pdfCpy.addPage(page);
                                }
                                doc.close();
                                array.add(outputPath);
                                MediaScannerConnection.scanFile(context, new String[]{outputPath}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                            }
                                        });
                            }
                        }

                    } else {
                        listener.onDownload();
                        isSplitPageOne = true;
                        continue;
                    }

                }
                // Called once after every entry is handled, in addition to the per-entry calls
                // made in the one-page case.
                listener.onDownload();


            } catch (Exception e) {
                e.printStackTrace();
                // An exception while copying discards the paths collected so far; files already
                // written stay on disk.
                return new ArrayList<>();
            }


        }


        return array;

    }


    /**
     * Returns the part after the last "/", or null for null: "/a/b.pdf" gives "b.pdf", a path
     * without a slash comes back whole because lastIndexOf gives -1, and a trailing slash gives
     * "".
     */
    public static String getFileName(String filePath) {

        if (filePath == null)
            return null;


        String fileName = null;
        int index = filePath.lastIndexOf("/");
        if (index < filePath.length())
            fileName = filePath.substring(index + 1);
        return fileName;


    }

    /**
     * JPEG quality, 0 to 100 as Bitmap.compress takes it, set by compressPdf and read by
     * compressStream for every image it re-encodes.
     */
    public static int quality;

    /**
     * Re-encodes every image stream as JPEG at the given quality, drops unused objects and writes
     * the result with full compression to a new file under SCAN_Compress_PDF. Returns that path,
     * or "" on any exception.
     */
    public static String compressPdf(Context context, String filePath, int progressValue, DownloadListener listener) {
        // This local shadows the static field of the same name, which is why the static one is
        // assigned through the class name below.
        String fileOutputPath = "";
        // Stored before compressReader runs, because compressStream reads this static rather than
        // a parameter.
        quality = progressValue;

        try {

            File mSCAN_Compress_PDF_basePath = new File(Constant.SCAN_Compress_PDF);
            if (!mSCAN_Compress_PDF_basePath.exists()) {
                mSCAN_Compress_PDF_basePath.mkdirs();
            }
            File pdfFile = createOutputFile(PrefranceManager.GETONLYFILENAME(), mSCAN_Compress_PDF_basePath.getPath(), ".pdf");
            fileOutputPath = pdfFile.getPath();
            PDFUtils.fileOutputPath = fileOutputPath;
            PdfReader pdfReader = new PdfReader(filePath);
            compressReader(pdfReader);
            // Used without a null check, and signalled before the file is saved.
            listener.onDownload();
            // saveReader writes the reader as compressReader left it, so compression has to come
            // first.
            saveReader(pdfReader, fileOutputPath);

            pdfReader.close();
            return fileOutputPath;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Bitmaps of the distinct pages found so far, and in mSequence their 1-based page numbers each
     * followed by a comma; removeDuplicatePdf resets both and checkAndAddIfBitmapExists fills
     * them.
     */
    public static ArrayList<Bitmap> mBitmaps;
    public static StringBuilder mSequence;

    /**
     * Renders every page, keeps only the first of any pages whose renderings match pixel for
     * pixel, and writes the kept pages to a new PDF under SCAN_Remove_Duplicate, returning its
     * path. Returns "" when no page is a duplicate, when writing fails, or on any exception.
     */
    public static String removeDuplicatePdf(Context context, String filePath, DownloadListener listener) {
        String fileRemoveDuplicatePath ="";
        mSequence = new StringBuilder();
        mBitmaps = new ArrayList<>();
        try {
            File mBasePath = new File(Constant.SCAN_Remove_Duplicate);
            if (!mBasePath.exists()) {
                mBasePath.mkdirs();
            }
            File pdfFile = createOutputFile(PrefranceManager.GETONLYFILENAME(), mBasePath.getPath(), ".pdf");
            fileRemoveDuplicatePath = pdfFile.getPath();
            PDFUtils.fileOutputPath = fileRemoveDuplicatePath;
            ParcelFileDescriptor fileDescriptor = null;
            File file = new File(filePath);
            // ParcelFileDescriptor.open throws for a missing file instead of returning null, which
            // ends in the catch.
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            if (fileDescriptor != null) {
                PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);
                int pageCount = pdfRenderer.getPageCount();
                for (int index = 0; index < pageCount; index++) {
                    PdfRenderer.Page currentPage = pdfRenderer.openPage(index);
                    // Unlike in PDfTOImage the bitmap is not filled white first; two pages still
                    // match only if all their rendered pixels are equal.
                    Bitmap bitmap = Bitmap.createBitmap(
                            currentPage.getWidth(), currentPage.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    currentPage.render(bitmap, null, null,
                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    currentPage.close();
                    // Each page is compared with every kept one, and all kept bitmaps stay in
                    // memory until the next call replaces the list.
                    checkAndAddIfBitmapExists(bitmap, index);
                }
                pdfRenderer.close();
                listener.onDownload();
                // Every page was new, so there is nothing to remove and no file is written.
                if (mBitmaps.size() == pageCount)
                    return "";
                else {


                    // For a 4-page file whose page 3 renders like page 1, mSequence is "1,2,4,";
                    // split drops the trailing empty entry and createPDF copies pages 1, 2 and 4
                    // from the source, so the kept pages stay real PDF content rather than images.
                    if (createPDF(filePath, fileRemoveDuplicatePath, mSequence.toString())) {

                        return fileRemoveDuplicatePath;
                    } else
                        return "";
                }

            } else {
                return "";

            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


    }

    /**
     * Copies the listed pages, in the order listed, from filePath into a new PDF at outPath;
     * returns true on success and false on an IOException or DocumentException. Entries containing
     * "-" are skipped, so only single page numbers take effect.
     */
    public static boolean createPDF(String filePath, String outPath, String pageNumbers) {
        String[] splittedArr = pageNumbers.replaceAll("\\s+", "").split("[,]");
        try {
            PdfReader pdfReader = new PdfReader(filePath);
            Document doc = new Document();
            PdfCopy pdfCpy = new PdfCopy(doc, new FileOutputStream(outPath));
            doc.open();
            for (String no :
                    splittedArr) {
                if (!no.contains("-")) {
                    // A non-numeric entry throws NumberFormatException, which is not caught here
                    // and reaches the caller.
                    int number = Integer.parseInt(no);
                    PdfImportedPage page = pdfCpy.getImportedPage(pdfReader, number);
                    pdfCpy.addPage(page);
                }

            }
            doc.close();

            return true;
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends all pages of each file in filePaths, in array order, to one new PDF under
     * SCAN_Merge_PDF named from the current time, and returns its path, or "" on any exception.
     */
    public static String mergePdf(Context context, String[] filePaths, DownloadListener listener) {


        Document copy;

        try {

            // The name has one-second resolution, so two merges within the same second share a
            // path and the later one overwrites the earlier.
            String formattedDate = new SimpleDateFormat("yyyyMMdd_HH_mm_ss")
                    .format(new Date());
            String outputPath;
            outputPath = "Merge_pdf" + formattedDate + ".pdf";
            File mBasePath = new File(Constant.SCAN_Merge_PDF);
            if (!mBasePath.exists()) {
                mBasePath.mkdirs();
            }

            outputPath = mBasePath + "/" + outputPath;
            // Set before writing so deleteFile can find the output.
            PDFUtils.fileOutputPath = outputPath;


            copy = new Document();
            PdfCopy pdfCpy = new PdfCopy(copy, new FileOutputStream(outputPath));
            copy.open();
            for (String path :
                    filePaths
            ) {
                PdfReader pdfReader = new PdfReader(path);
                int pageCount = pdfReader.getNumberOfPages();
                for (int j = 1; j <= pageCount; j++) {
                    pdfCpy.addPage(pdfCpy.getImportedPage(pdfReader, j));

                }
                // freeReader writes out what the copy still holds from this reader, so the reader
                // can be closed before the next file is opened.
                pdfCpy.freeReader(pdfReader);
                pdfReader.close();
            }

            // Used without a null check, and signalled before the document is closed, which is
            // what completes the file.
            listener.onDownload();
            copy.close();
            return outputPath;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Adds bitmap to mBitmaps and its 1-based page number to mSequence only when no kept bitmap
     * equals it by sameAs, which compares size, configuration and every pixel. Both statics must
     * be set up first, as removeDuplicatePdf does.
     */
    public static void checkAndAddIfBitmapExists(Bitmap bitmap, int position) {

        boolean isTheBitmapNew = true;
        for (int i = 0; i < mBitmaps.size(); i++) {
            if (mBitmaps.get(i).sameAs(bitmap)) {
                isTheBitmapNew = false;
                break;
            }
        }
        if (isTheBitmapNew) {
            mBitmaps.add(bitmap);
            mSequence.append(position + 1).append(",");

        }

    }

    /**
     * Inverts every page from last to first and signals the listener once, when the loop reaches
     * page count / 2. With 5 pages interval is 2, so the call comes after page 2 with page 1 still
     * to go; with one page interval is 0, which the loop never reaches, so no call is made.
     */
    public static void invert(PdfStamper stp, DownloadListener listener) {
        PdfReader reader = stp.getReader();
        int interval = reader.getNumberOfPages() / 2;
        for (int i = reader.getNumberOfPages(); i > 0; i--) {
            invertPage(stp, i);
            if (interval == i) {
                if (listener != null) {
                    listener.onDownload();
                }
            }
        }
    }


    /**
     * Over the content, a page-sized white rectangle filled in Difference blend mode turns every
     * colour beneath into its inverse; under the content, a plain white rectangle is laid first,
     * so areas the page leaves unpainted come out black after inversion.
     */
    public static void invertPage(PdfStamper stp, int page) {
        // get a content object that executes on top of the existing content
        PdfReader reader = stp.getReader();
        // getPageSize gives the media box, so both rectangles cover the whole page from its
        // lower-left corner.
        Rectangle r = reader.getPageSize(page);
        PdfContentByte cb = stp.getOverContent(page);

        // create a special graphics state
        PdfGState gs = new PdfGState();
        // set this format to make the effect work
        gs.setBlendMode(PdfGState.BM_DIFFERENCE);

        // apply the graphics state
        cb.setGState(gs);

        // set the fill color to white
        cb.setColorFill(new GrayColor(1f));

        // define the rectangle to fill;
        cb
                .rectangle(r.getLeft(), r.getBottom(), r.getWidth(), r.getHeight());

        // execute the fill operation
        cb.fill();

        // put a white background under the page content
        cb = stp.getUnderContent(page);
        cb.setColorFill(new GrayColor(1f));

        cb.rectangle(r.getLeft(), r.getBottom(), r.getWidth(), r.getHeight());
        cb.fill();
    }

    /**
     * Visits every entry of the cross-reference table, skipping empty numbers and non-stream
     * objects, hands each stream to compressStream, then removes objects nothing refers to any
     * more.
     */
    public static void compressReader(PdfReader reader) throws IOException {
        for (int i = 0, len = reader.getXrefSize(); i < len; i++) {
            PdfObject pdfobj = reader.getPdfObject(i);
            if (pdfobj == null || !pdfobj.isStream())
                continue;
            compressStream((PRStream) pdfobj);
        }
        reader.removeUnusedObjects();
    }

    /**
     * Writes the reader's document, as modified so far, to outPutFile; setFullCompression stores
     * objects and the cross-reference in compressed streams, and close performs the write.
     */
    public static void saveReader(PdfReader reader, String outPutFile) throws DocumentException, IOException {
        PdfStamper stamper = null;
        stamper = new PdfStamper(reader,
                new FileOutputStream(outPutFile));
        stamper.setFullCompression();
        stamper.close();
    }

    /**
     * Replaces an image stream with a JPEG re-encoding at the static quality; other streams, and
     * images BitmapFactory cannot decode, are left unchanged.
     */
    public static void compressStream(PRStream stream) throws IOException {
        PdfObject pdfsubtype = stream.get(PdfName.SUBTYPE);
        System.out.println(stream.type());
        if (pdfsubtype != null && pdfsubtype.toString().equals(PdfName.IMAGE.toString())) {
            PdfImageObject image = new PdfImageObject(stream);
            byte[] imageBytes = image.getImageAsBytes();
            Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0,
                    imageBytes.length);
            // A null bitmap means BitmapFactory could not read these bytes, so the stream is kept
            // as it was.
            if (bmp == null) return;
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            // Drawing onto a fresh ARGB_8888 bitmap gives the encoder one known pixel format
            // whatever configuration was decoded.
            Bitmap copy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(copy);
            cv.drawBitmap(bmp, 0f, 0f, null);

            ByteArrayOutputStream imgBytes = new ByteArrayOutputStream();
            copy.compress(Bitmap.CompressFormat.JPEG, quality, imgBytes);
            // clear empties the stream's dictionary, so every key the new image needs is set again
            // below and any other key the old image had is gone.
            stream.clear();
            // false stores the JPEG bytes as given, without further compression, so the DCTDecode
            // filter below describes them.
            stream.setData(imgBytes.toByteArray(), false,
                    PRStream.BEST_COMPRESSION);
            stream.put(PdfName.TYPE, PdfName.XOBJECT);
            stream.put(PdfName.SUBTYPE, PdfName.IMAGE);
            stream.put(PdfName.FILTER, PdfName.DCTDECODE);
            stream.put(PdfName.WIDTH, new PdfNumber(width));
            stream.put(PdfName.HEIGHT, new PdfNumber(height));
            // Eight bits per component in DeviceRGB matches the colour JPEG written above.
            stream.put(PdfName.BITSPERCOMPONENT, new PdfNumber(8));
            stream.put(PdfName.COLORSPACE, PdfName.DEVICERGB);
        }
    }

    /**
     * One entry per image drawn, filled by MyImageRenderListener; extractImage replaces it with a
     * new list at the start of each call and returns it.
     */
    public static ArrayList<ExtractImageModel> extractImageList = new ArrayList<>();

    /**
     * Saves every image met while parsing each page's content into PDF_TO_IMAGE and returns their
     * paths with 1-based page numbers, in drawing order. An image drawn on several pages is saved
     * once per drawing.
     */
    public static ArrayList<ExtractImageModel> extractImage(Context context, String pdfPath) throws
            IOException, DocumentException {
        ArrayList<String> heirarchy = new ArrayList<String>();
        extractImageList = new ArrayList<ExtractImageModel>();

        PdfReader pdfReader = new PdfReader(pdfPath);
        PdfReaderContentParser pdfReaderContentParser = new PdfReaderContentParser(pdfReader);

        String debugimgfolder = Constant.PDF_TO_IMAGE;
        File file = new File(debugimgfolder);
        if (!file.exists()) {
            boolean created = file.mkdirs();

            Log.e("directory_created : ", String.valueOf(created));
        }
        // Prefix for every saved image; renderImage appends the object number, a timestamp and an
        // extension.
        String debugimpath = debugimgfolder + "/" + "Extrct_image_";
        MyImageRenderListener listener = new MyImageRenderListener(context, debugimpath);
        for (int i = 1; i <= pdfReader.getNumberOfPages(); i++) {
            // The page is set before parsing so each model recorded carries that page number.
            listener.setPosition(i);
            pdfReaderContentParser.processContent(i, listener);
        }
        return extractImageList;
    }


    /**
     * Render callback that ignores text and writes each image it receives to a file named from
     * path, recording it in extractImageList; position holds the page given by setPosition.
     */
    public static class MyImageRenderListener implements RenderListener {
        String path;
        Context context;
        int position = 0;

        public MyImageRenderListener(Context context, String path) {
            this.path = path;
            this.context = context;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void renderText(TextRenderInfo textRenderInfo) {

        }

        @Override
        public void beginTextBlock() {

        }

        @Override
        public void endTextBlock() {

        }

        @Override
        public void renderImage(ImageRenderInfo imageRenderInfo) {
            try {

                PdfImageObject imageObject = imageRenderInfo.getImage();
                if (imageObject == null) {
                    return;
                }
                String filetype = imageObject.getFileType();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HH.mm.ss");
                Date now = new Date();
                String strDate = formatter.format(now);
                String extractImagefileName = "_" + strDate;
                // The name joins the prefix, the image object's reference number (an inline image
                // has none: "inline" and its place in the list), a one-second timestamp and the
                // image's own file type.
                String img_path = path + (imageRenderInfo.getRef() != null ? imageRenderInfo.getRef().getNumber() : "inline" + extractImageList.size()) + extractImagefileName + "." + filetype;
                // A name repeated within the same second, as for one image object drawn twice,
                // overwrites the earlier file while the list still gains a second entry.
                FileOutputStream os = new FileOutputStream(img_path);
                os.write(imageObject.getImageAsBytes());
                os.flush();
                os.close();
                ExtractImageModel model = new ExtractImageModel();
                model.setPath(img_path);
                model.setPosition(position);
                extractImageList.add(model);
                return;
            } catch (IOException e) {
                System.out.println(e.getMessage());
                Log.d("TAG", "renderImage: " + e.getMessage());
            }
        }
    }

    /**
     * Next numeric suffix for createNumberedFolder; being static, it keeps its value between
     * searches until createOutputFolder resets it.
     */
    static int folder_counter = 0;
    static int file_counter = 0;

    /**
     * Returns pathName/filename, creating it when missing, or else the first free numbered
     * sibling. mkdir creates one level only, so pathName must already exist; its result is not
     * checked.
     */
    public static File createOutputFolder(String filename, String pathName) {
        folder_counter = 1;
        final File file = new File(pathName + "/" + filename);
        if (!file.exists()) {
            file.mkdir();
            return file;
        } else {
            return createNumberedFolder(filename, pathName);
        }
    }

    /**
     * Returns a File at path/filename+type that does not exist yet, adding a suffix until the name
     * is free.
     */
    public static File createOutputFile(String filename, String path, String type) {
        final File file = new File(path + "/" + filename + type);
        if (!file.exists()) {
            return file;
        } else {

            // file_counter is never changed in this class, so an existing "a.pdf" leads to
            // "a(0).pdf", then "a(0)(0).pdf". Only a name is chosen; nothing is created on disk.
            return createOutputFile(filename + "(" + file_counter + ")", path, type)
                    ;
        }
    }

    /**
     * Set by extractText: true when the PDF had no extractable text and no file was written.
     */
    public static boolean isNotAddTextFile = false;

    public static File createNumberedFolder(String filename, String pathName) {
        // Tries "name(1)", "name(2)" and so on, and creates the first folder that does not exist.
        // createOutputFolder resets folder_counter to 1 before each search.
        final File file = new File(pathName + "/" + filename + "(" + folder_counter + ")");
        if (!file.exists()) {
            file.mkdir();
            return file;
        } else {
            folder_counter = folder_counter + 1;
            return createNumberedFolder(filename, pathName)
                    ;
        }
    }

    /**
     * Writes mBitmap as a PNG named fileName in mBasePath, replacing any file of that name, asks
     * the media scanner to index it, and returns the path. Returns null for a null or all-white
     * bitmap; a write failure is only printed and the path is still returned.
     */
    public static String saveImage(
            Context context, File mBasePath, String fileName, Bitmap mBitmap) {
        if (mBitmap == null || checkIfBitmapIsWhite(mBitmap))
            return null;
        File imageFile = new File(mBasePath, fileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality argument 80 has no effect on the output.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            Log.v("saving", fileName);
            fos.flush();
            fos.close();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(imageFile);
            intent.setData(contentUri);
            context.sendBroadcast(intent);
            MediaScannerConnection.scanFile(context, new String[]{imageFile.getPath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBasePath + "/" + fileName;
    }

    /**
     * Builds a bitmap of the same size and configuration filled with opaque white and compares it
     * by sameAs; true only if every pixel matches, so one off-white pixel makes the page count as
     * not white.
     */
    private static boolean checkIfBitmapIsWhite(Bitmap bitmap) {
        if (bitmap == null)
            return true;

        boolean isBitmapWhite;
        Bitmap whiteBitmap = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(whiteBitmap);
        canvas.drawColor(Color.WHITE);
        isBitmapWhite = bitmap.sameAs(whiteBitmap);

        return isBitmapWhite;
    }


    /**
     * Removes the file at fileOutputPath only when it exists and is empty, first through the
     * FileProvider authority <package>.provider and then directly, then rescans the path. A null
     * path or a file outside the provider's paths throws, and the exception is only printed.
     */
    public static void deleteFile(Context context) {
        try {
            File file = new File(fileOutputPath);
            if (file.exists()) {
                if (file.length() == 0) {
                    Uri fileUri = FileProvider.getUriForFile(context,
                            context.getPackageName() + ".provider", file);
                    context.getContentResolver().delete(fileUri, null, null);
                    file.delete();
                    MediaScannerConnection.scanFile(context, new String[]{fileOutputPath}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {


                                }
                            });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the PDF for its page count and returns true only when checkRangeValidity reports
     * NO_ERROR; every error code, and an IOException while opening, gives false.
     */
    public static boolean isInputValid(String filePath, String[] arr) {

        PdfReader pdfReader = null;
        try {

            pdfReader = new PdfReader(filePath);

            int totalPdfPages = pdfReader.getNumberOfPages();
            int rangeError = checkRangeValidity(totalPdfPages, arr);
            if (rangeError == ERROR_PAGE_NUMBER) {

            } else if (rangeError == ERROR_PAGE_RANGE) {

            } else if (rangeError == ERROR_INVALID_INPUT) {

            } else {
                return true;
            }

        } catch (IOException e) {

            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the first error found over the entries: ERROR_INVALID_INPUT for text that is not a
     * number or a from-to pair, ERROR_PAGE_NUMBER for a page of 0 or above totalPageNum,
     * ERROR_PAGE_RANGE for a range that does not rise. With 4 pages, "2,3-4" passes, "2-5" gives
     * ERROR_PAGE_NUMBER and "4-2" gives ERROR_PAGE_RANGE.
     */
    public static int checkRangeValidity(int totalPageNum, String[] groupArr) {
        // Input of only commas, such as ",", splits to an empty array because split drops trailing
        // empty strings.
        if (groupArr.length == 0) {
            return ERROR_INVALID_INPUT;
        }
        for (String range : groupArr) {
            if (!range.contains("-")) {
                int i;
                try {
                    i = Integer.parseInt(range);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return ERROR_INVALID_INPUT;
                }
                // A negative single page never reaches here: "-2" contains "-" and takes the range
                // branch, where the empty start fails to parse.
                if (i > totalPageNum || i == 0) {
                    return ERROR_PAGE_NUMBER;
                }
            } else {
                int j;
                int k;
                try {
                    // Cut at the first "-": "2-5" gives 2 and 5, while "2-3-4" leaves "3-4" as the
                    // end, which fails to parse.
                    j = Integer.parseInt(range.substring(0, range.indexOf("-")));
                    k = Integer.parseInt(range.substring(range.indexOf("-") + 1));
                } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return ERROR_INVALID_INPUT;
                }
                if (j > totalPageNum || k > totalPageNum || j == 0 || k == 0) {
                    return ERROR_PAGE_NUMBER;
                }
                // Equal ends are rejected, so a single page must be given without a dash.
                if (j >= k) {
                    return ERROR_PAGE_RANGE;
                }
            }
        }
        return NO_ERROR;
    }

}

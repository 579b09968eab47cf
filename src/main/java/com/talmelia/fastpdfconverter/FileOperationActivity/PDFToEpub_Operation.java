package com.talmelia.fastpdfconverter.FileOperationActivity;

import com.talmelia.fastpdfconverter.Utils.Constant;

/**
 * Converts the chosen PDF to EPUB with PDfToKindle_Operation's flow; the result goes to
 * Constant.PDF_TO_EPUB plus the stored file name plus ".epub".
 */
public class PDFToEpub_Operation extends PDfToKindle_Operation {

    public PDFToEpub_Operation() {
        screenTitle = "PDF To EPUB";
        targetFormat = "epub";
        outputDir = Constant.PDF_TO_EPUB;
        mimeType = "application/epub+zip";
        noViewerMessage = "First Install EPUB Reader App In Your Mobile For Read that File";
    }
}

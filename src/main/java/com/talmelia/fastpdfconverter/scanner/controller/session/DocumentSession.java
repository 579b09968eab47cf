package com.talmelia.fastpdfconverter.scanner.controller.session;

import com.talmelia.fastpdfconverter.model.BitmapDocument;

import java.util.ArrayList;

/**
 * The state of the current scan, shared by the scan screens: the pages the editor made.
 */
public class DocumentSession {
    private static DocumentSession sInstance = new DocumentSession();

    public final ArrayList<BitmapDocument> mBitmapDocuments = new ArrayList<>();

    /**
     * Starts a new, empty session.
     */
    public static void init() {
        sInstance = new DocumentSession();
    }

    public static DocumentSession getInstance() {
        return sInstance;
    }
}

package com.talmelia.fastpdfconverter.Utils;

/**
 * A file row of the image folder list: name, size text, path and date text.
 */
public class DetailsClass1 extends DetailClass {
}

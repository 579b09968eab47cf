/*
 * Declares an empty public class with no fields or methods.
 */
package com.talmelia.fastpdfconverter;

public class DataBindingTriggerClass {
}

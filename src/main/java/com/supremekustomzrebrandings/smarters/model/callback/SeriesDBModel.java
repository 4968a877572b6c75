/*
 * Declares an empty class with no fields or methods.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

public class SeriesDBModel {
}

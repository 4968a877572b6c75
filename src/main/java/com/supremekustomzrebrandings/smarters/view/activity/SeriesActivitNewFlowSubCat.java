package com.supremekustomzrebrandings.smarters.view.activity;

/**
 * The series category screen for a panel source: the same view of the category as the playlist
 * one, over the same store.
 */
public class SeriesActivitNewFlowSubCat extends SeriesActivityNewFlowSubCategoriesM3U {
}

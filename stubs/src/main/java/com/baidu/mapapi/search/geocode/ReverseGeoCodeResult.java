package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu Map SDK's ReverseGeoCodeResult (reverse geocoding is never requested). */
public class ReverseGeoCodeResult extends SearchResult {
}

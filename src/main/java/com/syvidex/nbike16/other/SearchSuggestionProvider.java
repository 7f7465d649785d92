/*
 * Saves and serves recent search queries as suggestions through Android's recent-suggestions
 * provider, set up in the constructor.
 */
package com.syvidex.nbike16.other;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider{

	/**
	 * Must match the authority declared for this provider in the manifest.
	 */
	final public static String AUTHORITY = "com.syvidex.nbike16.other.SearchSuggestionProvider";
	final public static int MODE = DATABASE_MODE_QUERIES;

	public SearchSuggestionProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}

}

/*
 * Provides key-to-text lookup: setup builds the map from CarDataApi's translation data, and
 * translate returns the stored text, or the key itself when no text is stored.
 */
package com.cm.road.api;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Setupable;

import com.cm.road.model.common.TranslationData;

import java.util.HashMap;
import java.util.List;

public class TranslationApi implements Setupable {
	private HashMap<String, String> translations;
	
	private void loadTranslations(String lang) {
		final List<TranslationData> translationData = GameApplication.getService(CarDataApi.class).getTranslationData();
		translations.clear();
		// Only English fills the map; any other language leaves it empty, so translate returns
		// every key unchanged.
		if (lang.equals("en"))
		for (final TranslationData t: translationData) {
			translations.put(t.id, t.en);
		}
	}
	
	public final String translate(String key) {
		final String v = translations.get(key);
		return v != null ? v : key; 
	}
	
	@Override
	public void setup() {
		translations = new HashMap<>();
		loadTranslations("en");
	}
}

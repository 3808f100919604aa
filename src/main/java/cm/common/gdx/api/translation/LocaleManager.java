/*
 * Picks the app's locale once at create and loads its translation lines. create registers the
 * single static instance, takes a language and full code from a local user.lang file or else from
 * system properties, and hands them to selectLocale. selectLocale matches them against the
 * valid.locales list and loads strings from a spreadsheet on desktop or from a binary table
 * elsewhere. dispose only clears the static instance.
 */
package cm.common.gdx.api.translation;

import cm.common.gdx.app.BaseModule;
import cm.common.util.array.ArrayUtils;
import cm.common.util.b.CommonUtils;
import cm.common.util.b.StringUtils;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.Locale;

public class LocaleManager extends BaseModule {
    private static LocaleManager instance;

    private String[] translationLines;

    private LocaleEntry locale;
    private String defaultLocale = "en";

    public LocaleManager() {
    }

    private void selectLocale(String language, String fullLanguage) {
        // valid.locales holds semicolon-separated entries of at least two comma-separated fields;
        // the default "EN,EN;" yields one entry, since split drops the trailing empty piece.
        String[] rawLocales = System.getProperty("valid.locales", "EN,EN;").toUpperCase(Locale.ENGLISH).split(";");

        LocaleEntry[] locales = new LocaleEntry[rawLocales.length];
        for (int i = 0, localesLength = locales.length; i < localesLength; i++) {
            String rawLocale = rawLocales[i];
            String[] array = rawLocale.trim().split(",");
            locales[i] = new LocaleEntry(array[0], i, array[1], ArrayUtils.copyRange(String.class, array, 2, array.length - 2));
        }

        // The first entry matching the full code wins, then the first entry matching the language
        LocaleEntry selected = null;
        if (fullLanguage != null) {
            String query = fullLanguage.toUpperCase(Locale.ENGLISH);
            for (LocaleEntry localeEntry : locales) {
                if (ArrayUtils.contains(query, localeEntry.fullCodes)) {
                    selected = localeEntry;
                    break;
                }
            }
        }

        if (selected == null && language != null) {
            String query = language.toUpperCase(Locale.ENGLISH);
            for (LocaleEntry localeEntry : locales) {
                if (StringUtils.isEqual(localeEntry.language, query)) {
                    selected = localeEntry;
                    break;
                }
            }
        }
        locale = selected;

        // With no match, or with both queries null, the first listed entry is used.
        if (this.locale == null) {
            locale = locales[0];
        }
        if (Gdx.app.getType() != ApplicationType.Desktop) {
            this.translationLines = TranslationLoader.loadBinaryTable("translation/locale-" + locale.code + ".bin");
        } else {
            // Entry index i maps to spreadsheet column i + 1, so the first entry reads column 1,
            // which is the loader's default column.
            this.translationLines = TranslationLoader.loadTranslation(locale.index + 1, "translation/translation.xls");
        }
        defaultLocale = locale.language;
    }

    @Override
    public void create() {
        assert instance == null;
        instance = this;
        String language = null;
        String fullLanguage = null;
        FileHandle userLang = Gdx.files.local("user.lang");
        if (userLang.exists()) {
            try {
                String locale = userLang.readString("UTF-8");
                // For "pt_BR", language is "pt" and the full code is "pt_BR"; text without '_'
                // throws inside the try, leaving both null so the system properties apply.
                language = locale.substring(0, locale.indexOf('_'));
                fullLanguage = locale;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        selectLocale(language == null ? CommonUtils.firstNonNull(System.getProperty("localeCode"), defaultLocale) : language, fullLanguage == null ? System.getProperty("localeFullCode") : fullLanguage);
    }

    @Override
    public void dispose() {
        assert instance != null;
        instance = null;
    }
}

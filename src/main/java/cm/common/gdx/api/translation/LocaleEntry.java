package cm.common.gdx.api.translation;

/**
 * One entry of the "valid.locales" property: language, position in the list, table code and the
 * full locale codes that select it.
 */
final class LocaleEntry {
    final String language;
    final int index;
    final String code;
    final String[] fullCodes;

    LocaleEntry(String language, int index, String code, String[] fullCodes) {
        this.language = language;
        this.index = index;
        this.code = code;
        this.fullCodes = fullCodes;
    }
}

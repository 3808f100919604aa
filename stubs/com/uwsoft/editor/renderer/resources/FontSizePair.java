// Stand-in for the Overlap2D runtime's FontSizePair (not served by any registry): a font name and
// size, used as a key for the loaded bitmap fonts.
package com.uwsoft.editor.renderer.resources;

public class FontSizePair {
    public String fontName;
    public int fontSize;

    public FontSizePair(String fontName, int fontSize) {
        this.fontName = fontName;
        this.fontSize = fontSize;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FontSizePair)) {
            return false;
        }
        FontSizePair other = (FontSizePair) o;
        return fontSize == other.fontSize && fontName.equals(other.fontName);
    }

    @Override
    public int hashCode() {
        return fontName.hashCode() * 31 + fontSize;
    }

    @Override
    public String toString() {
        return fontName + "_" + fontSize;
    }
}

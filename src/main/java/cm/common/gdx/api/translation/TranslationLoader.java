/*
 * Loads one language's translation strings as a line-indexed array, either from the first sheet of
 * an internal spreadsheet or from a binary table, and returns null when loading fails.
 */
package cm.common.gdx.api.translation;

import cm.common.util.io.PropertyUtils;
import cm.common.util.b.StringUtils;

import com.badlogic.gdx.Gdx;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public final class TranslationLoader {
    public static String[] loadTranslation(int colIndex, String fileName) {
        InputStream stream = null;
        try {
            HSSFWorkbook workbook = new HSSFWorkbook(stream = Gdx.files.internal(fileName).read());
            HSSFSheet sheet = workbook.getSheetAt(0);
            String[] defaultColumn = SpreadsheetUtils.readColumn(sheet, 1);
            // Column indexes of zero or below fall back to column 1, the default column itself.
            if (colIndex <= 0) {
                colIndex = 1;
            }
            String[] lang = SpreadsheetUtils.readColumn(sheet, colIndex);

            for (int i1 = 0; i1 < lang.length; i1++) {
                // Both columns have one entry per row, so a blank cell takes the default column's
                // text from the same row; for column 3, an empty row 5 gets column 1's row 5.
                lang[i1] = StringUtils.isEmpty(lang[i1]) ? defaultColumn[i1] : lang[i1];
            }
            return lang;
        } catch (Exception e) {
            // an unreadable workbook yields null
        } finally {
            PropertyUtils.closeQuietly(stream);
        }
        return null;
    }

    /*
    * load directly from a binary file, used on non-desktop platforms
    * */
    public static String[] loadBinaryTable(String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = Gdx.files.internal(fileName).read();
            DataInputStream dataInputStream = PropertyUtils.toDataInputStream(inputStream);
            // The table is a 16-bit line count followed by that many modified-UTF-8 strings, as
            // written by DataOutputStream.writeUTF.
            int lines = dataInputStream.readShort();
            String[] translation = new String[lines];
            for (int i = 0; i < lines; i++) {
                translation[i] = dataInputStream.readUTF();
            }
            return translation;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            PropertyUtils.closeQuietly(inputStream);
        }
        return null;
    }
}

/*
 * Reads cells of POI HSSF spreadsheets as strings and checks strings for letters outside the Latin
 * alphabet. readColumn and readRow call getCellText for each cell, which turns each handled cell
 * type into text and maps missing rows or cells to empty strings.
 */
package cm.common.gdx.api.translation;

import cm.common.util.array.ArrayUtils;
import cm.common.util.io.PropertyUtils;
import cm.common.util.b.CommonUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.CellType;

public class SpreadsheetUtils {

    public static String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static String getCellText(HSSFSheet sheet, int cellNum, int rowNum) {
        HSSFRow row = sheet.getRow(rowNum);
        if (row != null) {
            HSSFCell cell = row.getCell((short) cellNum);
            if (cell != null) {
                switch (cell.getCellType()) {
                    case NUMERIC:
                        // Numbers are cast to int, so 3.7 becomes "3" and 12.0 becomes "12".
                        return String.valueOf((int) cell.getNumericCellValue());
                    case STRING:
                        String stringCellValue = cell.getStringCellValue();
                        // Replaces the two-character sequence backslash-n written in the sheet
                        // with a real newline.
                        return stringCellValue == null ? null : stringCellValue.replace("\\n", "\n");
                    case FORMULA:
                        if (cell.getCachedFormulaResultType() == CellType.STRING) { //cell is string or formula
                            HSSFRichTextString richStringCellValue = cell.getRichStringCellValue();
                            return richStringCellValue.toString();
                        } else {
                            try {
                                // A non-string formula result is read as a number; if that read
                                // throws, the formula text itself is returned.
                                return String.valueOf((int) cell.getNumericCellValue());
                            } catch (Exception e) {
                                return cell.getCellFormula();
                            }
                        }
                    case BLANK:
                        return "";
                    default:
                        // Other types print an error and fall through to the empty string below.
                        System.err.println("Not implemented for type " + cell.getCellType() + " x = " + cellNum + " y = " + rowNum);
                }
            }
        }
        return "";
    }

    public static HSSFWorkbook openWorkbook(final InputStream in) throws IOException {
        HSSFWorkbook workbook = new HSSFWorkbook(new POIFSFileSystem(in));
        // Closes the caller's stream once the workbook is parsed.
        PropertyUtils.closeQuietly(in);
        return workbook;
    }

    public static boolean validateEnglishLetters(String[] text, String columnName) {
        int id = 1;
        for (String itm : text) {
            // The check exists only as an assert: with assertions off nothing is tested and true
            // is returned; id is the 1-based position of the string.
            assert validEnglishString(itm) : "String contains non english letter " + itm + " letter: " + itm.replaceAll("[0-9A-z]", "") + " " + columnName + " id " + id;
            id++;
        }
        return true;
    }

    private static boolean validEnglishString(String itm) {
        char[] alphavitRusLowerCase = itm.toCharArray();
        boolean correctName = true;
        for (char i : alphavitRusLowerCase) {
            // Only letters are judged: digits, spaces and punctuation pass, while a letter such as
            // é fails.
            if (Character.isLetter(i) && !ArrayUtils.contains(i, alphabet.toCharArray())) {
                correctName = false;
                break;
            }
        }
        return correctName;
    }

    // Get columns from spreadsheet
    public static String[] readColumn(HSSFSheet sheet, int col) {
        // getLastRowNum is zero-based, so adding 1 gives the row count; rows absent from the sheet
        // become empty strings.
        int rows = sheet.getLastRowNum() + 1;
        String[] result = new String[rows];
        for (short row = 0; row < rows; row++) {
            result[row] = getCellText(sheet, col, row);
        }
        return result;
    }

    // Get row from a spreadsheet
    public static String[] readRow(HSSFSheet sheet, int row) {
        // getLastCellNum is one past the last cell index and -1 for an empty row, which the max
        // clamps to zero.
        int columns = Math.max(sheet.getRow(row).getLastCellNum(), 0);
        String[] result = new String[columns];
        for (short column = 0; column < columns; column++) {
            result[column] = getCellText(sheet, column, row);
        }
        return result;
    }
}

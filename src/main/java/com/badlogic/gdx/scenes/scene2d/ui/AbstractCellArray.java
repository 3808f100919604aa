/*
 * Lays out a grid of text cells with per-column widths and per-row heights, then colors and fills
 * them by grid coordinates. Cells are kept as columns, with the first index as x, and getCell and
 * setText count y from the far end of each column. setArraySize clears the group, lets createArray
 * build the cells, then calls setCellSize. setCellSize sizes each cell, stacks each column at a
 * running x offset, and sets the group to the summed widths and heights. The custom width and
 * height setters store their arrays and rerun that layout with the stored base size.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.text.TextSetter;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ActorTree;

public class AbstractCellArray<T extends CGroup & TextSetter> extends CGroup {

    protected T array[][];
    private int cellSizeH;
    private int cellSizeW;

    /**
     * setCellSize calls this for every column on each layout, so fixed colors from setColor or
     * setMultiColor must be applied after any resize.
     */
    private void randomColors(T[] array) {
        for (T cell : array)
            ColorUtils.applyColor(cell, ColorUtils.randomColor());
    }

    /**
     * Places the actor against cell (x, y) with the given alignment, then shifts it by the
     * offsets.
     */
    public void align(int x, int y, int offsX, int offsY, Actor actor, Align a) {
        T cell = getCell(x, y);
        CreateHelper.alignToTarget(actor, cell, a);
        ActorTree.moveBy(actor, (float)offsX, (float)offsY);
    }

    public void clearText() {
        for (int i = 0; i < array.length; i++) {
            for (T t : array[i]) {
                t.setText("");
            }

        }
    }

    protected void createArray(int w, int h) {
    }

    /**
     * The y index counts from the end of column x: with columns of 3 cells, y = 0 gives
     * array[x][2] and y = 2 gives array[x][0].
     */
    public T getCell(int x, int y) {
        return array[x][array[x].length - 1 - y];
    }

    /**
     * Returns the number of cells in the first column. It expects every column to have the same
     * length and fails if the array is empty or not yet built.
     */
    public int getColumnSize() {
        return array[0].length;
    }

    /**
     * Returns the number of columns.
     */
    public int getRowSize() {
        return array.length;
    }

    /**
     * Float sizes are truncated, so 3.9 becomes 3. The stored cell size is then applied to the new
     * cells.
     */
    public void setArraySize(float w, float h) {
        clear();
        createArray((int)w, (int)h);
        setCellSize(cellSizeW, cellSizeH);
    }

    /**
     * Per-row heights and per-column widths. A negative entry, or an index the array does not
     * cover, falls back to the base size.
     */
    private int[] customHeigth, customWidth;

    public void setCellSize(int width, int height) {
        this.cellSizeW = width;
        this.cellSizeH = height;

        // Before any cells exist, only the base size is stored.
        if (array != null) {
            int xOffset = 0;
            for (int i = 0, size = array.length; i < size; i++) {
                int w = cellSizeW;

                // With customWidth {40, -1} and a base width of 30, three columns get widths 40,
                // 30 and 30.
                if (ArrayUtils.isValidIndex(customWidth, i))
                    w = customWidth[i];
                if (w < 0)
                    w = cellSizeW;
                for (int j = 0; j < array[i].length; j++) {
                    int h = cellSizeH;
                    if (ArrayUtils.isValidIndex(customHeigth, j))
                        h = customHeigth[j];
                    if (h < 0)
                        h = cellSizeH;
                    array[i][j].setSize(w, h);
                }

                // Each column is centred on xOffset + w / 2. Widths 40 and 30 give centres 20 and
                // 55, so the columns touch without gaps or overlap.
                CreateHelper.stackColumnCentered(xOffset + w / 2, array[i]);
                randomColors(array[i]);
                xOffset += w;
            }

            // Widths are constant within a column and heights are constant per inner index, so
            // summing the first row and the first column gives the grid's full size.
            int resultWidth = 0, resultHeigth = 0;
            for (int i = 0, size = array.length; i < size; i++) {
                resultWidth += array[i][0].getWidth();
            }
            for (int j = 0, size = array[0].length; j < size; j++) {
                resultHeigth += array[0][j].getHeight();
            }

            ActorTree.setSize(this, resultWidth, resultHeigth);
        }
    }

    /**
     * Colors alternate down each column. For even-length columns the flag is flipped once more, so
     * each column starts with the opposite color of the previous one. Length 2 gives c1, c2 and
     * the next column starts with c2; length 3 gives c1, c2, c1 and the next also starts with c2.
     */
    public void setColor(int color1, int color2) {
        boolean stat = true;
        for (int i = 0; i < array.length; i++) {

            for (T cell : array[i]) {
                ColorUtils.applyColor(cell, stat ? color1 : color2);
                stat = !stat;
            }

            if (array[i].length % 2 == 0)
                stat = !stat;
        }
    }

    public void setColor(int x, int y, int c) {
        ColorUtils.applyColor(getCell(x, y), c);
    }

    /**
     * Colors every cell of column x.
     */
    public void setColorX(int x, int c) {
        for (T cell : array[x]) {
            ColorUtils.applyColor(cell, c);
        }
    }

    /**
     * Stores the varargs array as given and redoes the layout at the current base size.
     */
    public void setCustomCellHeight(int... array) {
        this.customHeigth = array;
        setCellSize(cellSizeW, cellSizeH);
    }

    public void setCustomCellWidth(int... array) {
        this.customWidth = array;
        setCellSize(cellSizeW, cellSizeH);
    }

    /**
     * For each inner index it walks across all columns, wrapping through the colors. With 2
     * columns and colors {A, B, C}: array[0][0] = A, array[1][0] = B, array[0][1] = C, array[1][1]
     * = A. It indexes the raw array without the y flip and needs at least one color.
     */
    public final void setMultiColor(int... multiColors) {
        for (int cl = 0, j, h, i = 0, w = getColumnSize(); i < w; i++) {
            for (j = 0, h = getRowSize(); j < h; j++) {
                ColorUtils.applyColor(array[j][i], multiColors[cl]);
                cl = (cl+1) % multiColors.length;
            }
        }
    }

    /**
     * Same pattern, using the colors in reverse order.
     */
    public final void setMultiColorRevers(int... multiColors) {
        setMultiColor(ArrayUtils.reverse(multiColors));
    }

    /**
     * Converts with String.valueOf, so a null object becomes the text "null".
     */
    public void setText(int x, int y, Object text) {
        setText(x, y, String.valueOf(text));
    }

    public void setText(int x, int y, String text) {
        T cell = array[x][array[x].length - 1 - y];
        cell.setText(text);
    }

    public void setText(int y, Object... texts) {
        int x = 0;
        for (Object object : texts) {
            setText(y, x++, object);
        }
    }

    /**
     * Writes the texts into consecutive columns starting at x, all at the same y.
     */
    public void setTextY(int x, int y, Object... texts) {
        for (Object object : texts) {
            setText(x, y, object);
            x++;
        }
    }

    /**
     * Starts at column 0 and uses the argument as the y coordinate.
     */
    public void setTextY(int x, Object... texts) {
        setTextY(0, x, texts);
    }
}

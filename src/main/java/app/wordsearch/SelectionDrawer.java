/*
 * Draws the highlight line for a drag across the letter grid and reads the letters under it. Once
 * the start and end cells are set in the fields, draw() bends the end cell onto a horizontal,
 * vertical or diagonal line and clamps it into the grid. It then converts both cells to pixel
 * points and strokes a translucent line between them. As side effects, draw() rewrites
 * endRow/endColumn and fills the pixel fields. It also leaves the letters, read from start toward
 * end, in selectedWord, or an empty string when no straight line fits.
 */
package app.wordsearch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class SelectionDrawer {

  /**
   * Cell indexes of the drag; -1 means unset, and draw() then paints nothing.
   */
  public int startRow = -1;
  public int startColumn = -1;
  public int endRow = -1;
  public int endColumn = -1;

  public LetterGrid grid;

  /**
   * Pixel end points of the last line, written by draw().
   */
  public float startY = -1.0F;
  public float startX = -1.0F;
  public float endY = -1.0F;
  public float endX = -1.0F;

  public int rows;
  public int columns;

  /**
   * Pixels above the grid that are subtracted before the rows are sized.
   */
  public int headerHeight;

  public int colorRed;
  public int colorGreen;
  public int colorBlue;

  /**
   * Letters under the current line; this keeps its initial value until draw() reaches a line.
   */
  public String selectedWord = "hola";

  public void draw(Canvas canvas, Paint paint) {
    // Alpha 125 out of 255 lets the letters show through the stroke.
    final int ALPHA = 125;
    paint.setColor(Color.argb(ALPHA, this.colorRed, this.colorGreen, this.colorBlue));
    if (startRow < 0) {
      return;
    }
    if (startColumn < 0) {
      return;
    }
    if (endRow < 0) {
      return;
    }
    if (endColumn < 0) {
      return;
    }
    // Rows share the height left after the header and a top band of height/12, which is also the y
    // offset added below. For example, a 1080x1920 canvas with 10 columns, 12 rows and header 200
    // gives cellWidth 108, cellHeight (1920-200-160)/12 = 130 and a stroke of min(86, 104) = 86.
    int cellWidth = canvas.getWidth() / columns;
    int cellHeight = (canvas.getHeight() - headerHeight - (canvas.getHeight() / 12)) / rows;
    paint.setStrokeWidth(Math.min((cellWidth * 4) / 5,(cellHeight * 4) / 5));
    // Snap the end cell onto a nearby horizontal, vertical or diagonal line.
    if (!((startRow == endRow) || (startColumn == endColumn) ||
        (Math.abs(startColumn-endColumn) == Math.abs(startRow-endRow)))) {
      // One row off but at least two columns away: treated as horizontal.
      if (Math.abs(startRow - endRow) == 1 && (Math.abs(startColumn-endColumn) >= 2)){
        endRow = startRow;
      }
      else {
        // One column off, so the row gap is at least 2 here: treated as vertical.
        if (Math.abs(startColumn-endColumn) == 1 && (Math.abs(startRow-endRow) >= 1)){
          endColumn = startColumn;
        }
        else {
          // Otherwise the eight neighbours of the end cell are tried in order c+1, c-1, r+1, r-1,
          // (r+1,c-1), (r-1,c+1), (r+1,c+1), (r-1,c-1), and the first one on a diagonal from the
          // start is kept; if none fits, the last step restores the original cell. For example,
          // start (0,0) and end (2,3): (2,4) fails, and (2,2) is kept.
          endColumn += 1;
          if (Math.abs(startColumn - endColumn) != Math.abs(startRow - endRow)) {
            endColumn -= 2;
            if (Math.abs(startColumn - endColumn) != Math.abs(startRow - endRow)) {
              endRow += 1;
              endColumn += 1;
              if (Math.abs(startColumn - endColumn) != Math.abs(startRow - endRow)) {
                endRow -= 2;
                if (Math.abs(startColumn - endColumn) != Math.abs(startRow - endRow)) {
                  endRow += 2;
                  endColumn -= 1;
                  if (Math.abs(startColumn - endColumn) != Math.abs(startRow - endRow)) {
                    endRow -= 1;
                    endColumn += 1;
                    endRow -= 1;
                    endColumn += 1;
                    if (Math.abs(startColumn - endColumn) != Math.abs(startRow - endRow)) {
                      endRow += 1;
                      endColumn -= 1;
                      endRow += 1;
                      endColumn += 1;
                      if (Math.abs(startColumn - endColumn) != Math.abs(startRow - endRow)) {
                        endRow -= 1;
                        endColumn -= 1;
                        endRow -= 1;
                        endColumn -= 1;
                        if (Math.abs(startColumn - endColumn) != Math.abs(startRow - endRow)) {
                          endRow += 1;
                          endColumn += 1;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // The nudged end cell can leave the grid, so it is clamped to keep the cells lookups below in
    // bounds.
    if (endRow < 0) endRow = 0;
    if (endRow >= rows) endRow = rows - 1;
    if (endColumn < 0) endColumn = 0;
    if (endColumn >= columns) endColumn = columns - 1;
    // Same row; when start equals end, the else path runs and yields a single letter.
    if (startRow == endRow){
      if (startColumn < endColumn) {
        // Offsets of 0.4 and 0.6 make the stroke overhang each end cell's centre by a tenth of a
        // cell; they swap for leftward drags.
        startX = cellWidth * (startColumn + 0.4f);
        startY = cellHeight * (startRow + 0.5f) + (canvas.getHeight() / 12);
        endX = cellWidth * (endColumn + 0.6f);
        endY = cellHeight * (startRow + 0.5f) + (canvas.getHeight() / 12);
        selectedWord = "";
        for (int col = startColumn; col <= endColumn; col++){
          // cells is indexed column first, then row.
          selectedWord += grid.cells[col][startRow].letter;
        }
        canvas.drawLine(startX, startY, endX, endY, paint);
      }
      else {
        startX = cellWidth * (startColumn + 0.6f);
        startY = cellHeight * (startRow + 0.5f) + (canvas.getHeight() / 12);
        endX = cellWidth * (endColumn + 0.4f);
        endY = cellHeight * (startRow + 0.5f) + (canvas.getHeight() / 12);
        canvas.drawLine(startX, startY, endX, endY, paint);
        selectedWord = "";
        for (int col = startColumn; col >= endColumn; col--){
          selectedWord += grid.cells[col][startRow].letter;
        }
      }
    }
    else {
      // Vertical drags use the same 0.4/0.6 overhang on the y axis and read the rows from start
      // toward end.
      if (startColumn == endColumn){
        if (startRow < endRow){
          startX = cellWidth * (startColumn + 0.5f);
          startY = cellHeight * (startRow + 0.4f) + (canvas.getHeight() / 12);
          endX = cellWidth * (startColumn + 0.5f);
          endY = cellHeight * (endRow + 0.6f) + (canvas.getHeight() / 12);
          canvas.drawLine(startX, startY, endX, endY, paint);
          selectedWord = "";
          for (int row = startRow; row <= endRow; row++){
            selectedWord += grid.cells[startColumn][row].letter;
          }
        }
        else{
          startX = cellWidth * (startColumn + 0.5f);
          startY = cellHeight * (startRow + 0.6f) + (canvas.getHeight() / 12);
          endX = cellWidth * (startColumn + 0.5f);
          endY = cellHeight * (endRow + 0.4f) + (canvas.getHeight() / 12);
          canvas.drawLine(startX, startY, endX, endY, paint);
          selectedWord = "";
          for (int row = startRow; row >= endRow; row--){
            selectedWord += grid.cells[startColumn][row].letter;
          }
        }
      }
      else {
        // Only exact diagonals are drawn; any other shape, which clamping can produce, draws
        // nothing and clears selectedWord.
        if (Math.abs(startColumn - endColumn) == Math.abs(startRow - endRow)) {
          if (startRow < endRow) {
            if (startColumn < endColumn) {
              // Diagonals use 0.3/0.7 on both axes, so the stroke runs past each end centre along
              // the slope.
              startX = cellWidth * (startColumn + 0.3f);
              startY = cellHeight * (startRow + 0.3f) + (canvas.getHeight() / 12);
              endX = cellWidth * (endColumn + 0.7f);
              endY = cellHeight * (endRow + 0.7f) + (canvas.getHeight() / 12);
              canvas.drawLine(startX, startY, endX, endY, paint);
              selectedWord = "";
              // The column gap equals the row gap here, so it is the letter count minus one; the
              // signs on sumation follow the drag direction.
              for (int sumation = 0; sumation <= Math.abs(startColumn - endColumn); sumation++) {
                selectedWord += grid.cells[startColumn  + sumation][startRow + sumation].letter;
              }
            } else {
              startX = cellWidth * (startColumn + 0.7f);
              startY = cellHeight * (startRow + 0.3f) + (canvas.getHeight() / 12);
              endX = cellWidth * (endColumn + 0.3f);
              endY = cellHeight * (endRow + 0.7f) + (canvas.getHeight() / 12);
              canvas.drawLine(startX, startY, endX, endY, paint);
              selectedWord = "";
              for (int sumation = 0; sumation <= Math.abs(startColumn - endColumn); sumation++) {
                selectedWord += grid.cells[startColumn  - sumation][startRow + sumation].letter;
              }
            }
          } else {
            if (startColumn < endColumn) {
              startX = cellWidth * (startColumn + 0.3f);
              startY = cellHeight * (startRow + 0.7f) + (canvas.getHeight() / 12);
              endX = cellWidth * (endColumn + 0.7f);
              endY = cellHeight * (endRow + 0.3f) + (canvas.getHeight() / 12);
              canvas.drawLine(startX, startY, endX, endY, paint);
              selectedWord = "";
              for (int sumation = 0; sumation <= Math.abs(startColumn - endColumn); sumation++) {
                selectedWord += grid.cells[startColumn  + sumation][startRow - sumation].letter;
              }
            } else {
              startX = cellWidth * (startColumn + 0.7f);
              startY = cellHeight * (startRow + 0.7f) + (canvas.getHeight() / 12);
              endX = cellWidth * (endColumn + 0.3f);
              endY = cellHeight * (endRow + 0.3f) + (canvas.getHeight() / 12);
              canvas.drawLine(startX, startY, endX, endY, paint);
              selectedWord = "";
              for (int sumation = 0; sumation <= Math.abs(startColumn - endColumn); sumation++) {
                selectedWord += grid.cells[startColumn  - sumation][startRow - sumation].letter;
              }
            }
          }
        }
        else
          selectedWord = "";
      }
    }
  }

  /**
   * Keeps the grid, its row and column counts and the header height, then picks the stroke colour.
   */
  public SelectionDrawer(LetterGrid g, int r, int c, int h) {
    this.grid = g;
    this.rows = r;
    this.columns = c;
    this.headerHeight = h;

    // Pick a random color that is not too bright.
    Random random = new Random();
    // nextInt(255) gives 0 to 254 per channel, so the product stays under 16.4 million and fits in
    // an int. Draws repeat while the product exceeds 12167000: (250,250,250) gives 15625000 and is
    // redrawn, while (200,200,200) gives 8000000 and is kept.
    do {
      this.colorRed = random.nextInt(255);
      this.colorGreen = random.nextInt(255);
      this.colorBlue = random.nextInt(255);
    }while ((this.colorRed*this.colorGreen*this.colorBlue) > 12167000);
  }

}

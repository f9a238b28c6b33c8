/*
 * Runs a word-search game on a SurfaceView. The constructor reads grid size, theme and word
 * density from shared preferences, then builds the letter grid and a first selection. Touch events
 * map screen points to grid cells, extend the current selection or scroll the word header, and on
 * release check the selected word against the remaining words. Drawing shows the found selections,
 * the live selection, a scrollable two-line header and the letters. Once no words remain, the next
 * draw launches the result activity a single time and closes the host activity, which must be an
 * ActivitySopa.
 */
package com.valnolix.braz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.wordsearch.LetterCell;
import app.wordsearch.LetterGrid;
import app.wordsearch.SelectionDrawer;
import app.wordsearch.WordColumns;

@SuppressLint("WrongCall")
public class SopaView extends SurfaceView
{
	public Context context;

	public Paint linePaint;
	public Paint textPaint;
	public Paint titlePaint;

	public int columns;
	public int rows;

	/**
	 * Holds the cells, word lists, found selections and header scroll offset that both drawing and
	 * touch handling share.
	 */
	public LetterGrid game;
	/**
	 * The selection being dragged. It is replaced by a fresh one when a word is found, because the
	 * found one stays in game.foundSelections.
	 */
	public SelectionDrawer selection;

	public long startTime;

	/**
	 * Set on touch release once remainingWords is empty, so the next onDraw switches to the result
	 * screen instead of drawing the grid.
	 */
	public boolean finished = false;
	/**
	 * Set on release so the redraw made right then hides the released selection. onDraw clears it
	 * at its end, so it lasts one frame.
	 */
	public boolean skipSelectionHighlight = false;
	/**
	 * Last x seen, so each move scrolls the header by the change since the previous event rather
	 * than since touch-down.
	 */
	public float touchStartX = 0;
	/**
	 * finished never resets, so without this flag every later redraw would repeat the launch.
	 */
	public boolean resultLaunched = false;

	
	@Override
	@SuppressLint("WrongCall")
	public void onDraw(Canvas canvas)
	{
		canvas.drawColor(Color.WHITE);
		
		if (finished)
		{
			// Guard: si ya se lanzó el resultado, no hacer nada más
			if (resultLaunched)
				return;
			resultLaunched = true;

			// Whole seconds since construction, for example 95,400 ms gives 95.
			int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
			// Recojemos los daros que pasaremos a la siguiente activity
			int wordsTotales = game.wordCount;
			int size = columns;
			
			// Iremos a la activity resultado
			Intent i = new Intent();
			i.setClass(context, ResulActivity.class);
			i.putExtra("SIZE", size);
			i.putExtra("PALABRAS", wordsTotales);
			i.putExtra("SEGUNDOS", seconds);

			// Mostrar anuncio intersticial o ir directo al resultado
			ActivitySopa activity = (ActivitySopa) context;
			activity.shouldStartNext = true;

			// When both checks pass, the intent is stored on the activity and the banner is
			// hidden. Otherwise the result starts at once and this activity finishes.
			if (activity.interstitialAd.a() && activity.isAdCooldownElapsed()) {
				activity.nextIntent = i;
				if (activity.adView != null) {
					activity.adView.setVisibility(View.GONE);
				}
				activity.interstitialAd.f();
				activity.recordAdShown();
			} else {
				context.startActivity(i);
				activity.finish();
			}
		}
		else
		{
			for (SelectionDrawer found : game.foundSelections)
				found.draw(canvas, linePaint);
			if (!skipSelectionHighlight)
				selection.draw(canvas, linePaint);

			// Cabecera con la lista de palabras, desplazable horizontalmente
			WordColumns words = game.wordColumns;
			int offset = game.scrollOffset;
			// The header lines are recomputed on every frame before they are drawn.
			words.splitWords();
			words.paint.setColor(Color.argb(255, 0, 168, 89));
			words.paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.DKGRAY);
			// The header band is the top twelfth of the canvas, for example 0 to 100 px at height
			// 1200. isInHeaderArea and rowAt use the same band.
			canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight() / 12), words.paint);
			words.paint.setColor(Color.argb(255, 255, 204, 41));
			words.paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
			int headerTextSize = canvas.getHeight() / 25;
			words.paint.setTextSize(headerTextSize);
			// The offset shifts both header lines. It builds up from drags inside the header and
			// is reset to 0 by a release outside it.
			float headerX = offset + 1;
			canvas.drawText(words.topLine, headerX, canvas.getHeight() / 25 * 1.01f + 1.0f, words.paint);
			canvas.drawText(words.bottomLine, headerX, canvas.getHeight() * 2 / 25 * 0.95000005f + 1.0f, words.paint);

			// Letras de la sopa
			for (int row = 0; row < game.rowCount; row++)
			{
				for (int col = 0; col < game.columnCount; col++)
				{
					LetterCell cell = game.cells[row][col];
					// Cell size is the canvas minus the header and the cell's bottom margin. The
					// text size is three quarters of the smaller side.
					int cellWidth = canvas.getWidth() / cell.columns;
					int cellHeight = (canvas.getHeight() - cell.bottomMargin - canvas.getHeight() / 12) / cell.rows;
					textPaint.setTextSize(Math.min(cellWidth * 3 / 4, cellHeight * 3 / 4));
					String letter = "" + cell.letter;
					float x = (cell.column + 0.5f) * cellWidth + 1.0f;
					float y = (cell.row + 0.5f) * cellHeight + 1.0f + canvas.getHeight() / 12;
					float descent = textPaint.descent();
					// drawText treats y as the baseline, so subtracting half of ascent plus
					// descent centres the glyph vertically on the cell.
					canvas.drawText(letter, x, y - (textPaint.ascent() + descent) / 2.0f, textPaint);
				}
			}
		}
		skipSelectionHighlight = false;
	}
	
	@Override
	@SuppressLint("WrongCall")
	public boolean onTouchEvent(MotionEvent event)
	{
		if ( event.getAction() == MotionEvent.ACTION_DOWN )
		{
			int	aRow = rowAt(event.getY());
			int	aCol = columnAt(event.getX());
		
			// A press only anchors the start cell. The end cell is set by later moves.
			selection.startColumn = aCol;
			selection.startRow = aRow;
			touchStartX = event.getX();
		}
		
		if ( event.getAction() == MotionEvent.ACTION_MOVE )
		{
			int	aRow = rowAt(event.getY());
			int	aCol = columnAt(event.getX());

			// A drag in the header scrolls it, and it still updates the selection end.
			if (isInHeaderArea(event.getY()))
			{
				game.scrollOffset += (int)(event.getX() - touchStartX);
			}

			selection.endColumn = aCol;
			selection.endRow = aRow;

			redraw();
			
			touchStartX = event.getX();
		}
		
		if ( event.getAction() == MotionEvent.ACTION_UP )
		{
			if (!isInHeaderArea(event.getY()))
			{
				game.scrollOffset = 0;
			}

			boolean found;
			// A word counts only while it is still in remainingWords, so selecting an already
			// found word again changes nothing.
			if (game.remainingWords.contains(selection.selectedWord))
			{
				game.foundSelections.add(selection);
				game.remainingWords.remove(selection.selectedWord);
				found = true;
			}
			else
			{
				found = false;
			}
			
			if ( found )
			{
				selection = new SelectionDrawer(game, rows, columns, 0);
			}
			
			if ( game.remainingWords.size() == 0)
			{	
				this.finished = true;
			}
			
			// Set after the check so the redraw below omits the live selection. A found one still
			// shows through foundSelections.
			skipSelectionHighlight = true;
			redraw();
		}
		
		return true;
	}
	
	public SopaView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
		
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setAntiAlias(true);
		linePaint.setDither(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);

		// Fuente en negrita para el título y las letras
		Typeface fuente = Typeface.createFromAsset(context.getAssets(),"JandaManateeSolid.ttf");
		titlePaint = new Paint();
		Typeface title = Typeface.create(fuente, Typeface.BOLD);
		titlePaint.setTypeface(title);
		textPaint.setTypeface(title);

		columns = 20;
		rows = 20;

		// gridsize sets both columns and rows, default 10, so the earlier 20 values are always
		// overwritten.
		SharedPreferences sp = context.getSharedPreferences("miPrefer", Context.MODE_PRIVATE);
		int theme = sp.getInt("tema_sopa", 0);
		columns = sp.getInt("gridsize", 10);
		rows = sp.getInt("gridsize", 10);
		int densidad = sp.getInt("wordsdensity", 1);
		int wordsvalue;
		// Density maps to the value passed to LetterGrid: 0 gives 20, 1 gives 5, 2 gives 2, 3
		// gives 1, and anything else gives 5.
		switch(densidad)
		{
		case 0:
			wordsvalue = 20;
			break;
		case 1:
			wordsvalue =  5;
			break;
		case 2:
			wordsvalue =  2;
			break;
		case 3:
			wordsvalue =  1;
			break;
		default:
			wordsvalue =  5;
		}
		game = new LetterGrid(fuente, columns, rows, theme, 0, wordsvalue);
		selection = new SelectionDrawer(game, rows, columns, 0);
		
		startTime = System.currentTimeMillis();
		
		// Creating the surface and changing its size each draw one frame. Exceptions are
		// swallowed, and the canvas is posted only if it was locked.
		getHolder().addCallback(new SurfaceHolder.Callback(){
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
			{
				Canvas canvas = null;
				try {
					canvas = holder.lockCanvas();
					if (canvas != null)
						onDraw(canvas);
				} catch (Exception e) {
				} finally { if (canvas != null) holder.unlockCanvasAndPost(canvas);  }
			}
			
			@Override
			@SuppressLint("WrongCall")
			public void surfaceCreated(SurfaceHolder holder)
			{
				Canvas canvas = null;
				try {
					canvas = holder.lockCanvas();
					if (canvas != null)
						onDraw(canvas);
				} catch (Exception e) {
				} finally { if (canvas != null) holder.unlockCanvasAndPost(canvas); }
			}
			
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {}
			
		});
	}

	public final boolean isInHeaderArea(float y) {
		// Integer division, so at height 1200 the header is y below 100.
		return y < getHeight() / 12;
	}

	/**
	 * The grid spans from height/12 down to the bottom, as onDraw draws it. With height 1200 and
	 * 10 rows: (635-100)/1100*10 = 4.86, so row 4. Touches in the header clamp to row 0.
	 */
	public int rowAt(float y) {
		return (int) Math.max(0, Math.min(rows - 1, Math.floor(
				((double) y - getHeight() / 12) /
				(getHeight() - getHeight() / 12) * rows
		)));
	}

	public int columnAt(float x) {
		// x is scaled over the full width, for example x 540 on width 1080 with 10 columns gives
		// column 5.
		return  (int) Math.max(0, Math.min(rows - 1,
				Math.floor(
						(double) x / getWidth() * columns
				)));
	}

	// FUNCION PARA REDIBUJAR
	@SuppressLint("WrongCall")
	public boolean redraw()
	{
		// Returns false if locking or drawing throws. The finally block posts the canvas whenever
		// one was obtained.
		Canvas canvas = null;
		try {
			canvas = getHolder().lockCanvas();
			synchronized(getHolder()) { onDraw(canvas); }
		} catch (Exception e) { return false; }
		finally { if (canvas != null) getHolder().unlockCanvasAndPost(canvas); }
		return true;
	}
	
}

/*
 * Main menu: it sets up three spinners for grid size, word density and theme, all seeded from the
 * "miPrefer" preferences, plus a play button, a records button and, on some launches, a rating
 * dialog. Play either goes through the interstitial l, with a PreferencesLoadTask as its listener,
 * or calls startSopa directly. Which one runs depends on a 20-second cooldown shared with
 * ActivitySopa through the "anuncio" preferences. startSopa stores a theme string and opens
 * ActivitySopa. The rating block counts launches in the "apprater" preferences and shows a
 * three-button dialog from the fourth counted launch on, until the "dontshowagain9" flag is set.
 */
package com.valnolix.braz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.wordsearch.GridSizeListener;
import app.wordsearch.PreferencesLoadTask;
import app.wordsearch.RateDialogListener;
import app.wordsearch.RateLaterListener;
import app.wordsearch.RateNeverListener;
import app.wordsearch.SpinnerItem;
import app.wordsearch.ThemeListener;
import app.wordsearch.WordDensityListener;
import b.c.b.a.a.e;
import b.c.b.a.a.l;

import java.util.ArrayList;
import java.util.List;

public class RandomsopaActivity extends Activity {
	public static final int defaultCode = 0;
	/**
	 * Created and loaded once in onCreate; the play handler checks it for null and calls a()
	 * before using it.
	 */
	public l interstitialAd;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		
		
////////////////// ANUNCIO INTERSTITIAL /////////////////////
		interstitialAd = new l(
				RandomsopaActivity.this);
		interstitialAd.d("YOUR_INTERSTITIAL_AD_UNIT_ID");
		e adRequestIns = new e.a_2()
				.a();
		interstitialAd.b(adRequestIns);

/////////////////////////// PREFERENCIAS IRÁN EN EL SHAREDPREFERENCE
		SharedPreferences prefs = getSharedPreferences("miPrefer",
				Context.MODE_PRIVATE);

		///////////////////// SPINNER TAMAÑO DE LA SOPA //////////////
		Spinner s1 = (Spinner) findViewById(R.id.spinnerGridsizes);

		// Holds values 4 to 20 in order, so a list index equals the grid size minus 4.
		List<SpinnerItem> spinnerItems1 = new ArrayList<SpinnerItem>();

		spinnerItems1.add(new SpinnerItem(4, "4 X 4"));
		spinnerItems1.add(new SpinnerItem(5, "5 X 5"));
		spinnerItems1.add(new SpinnerItem(6, "6 X 6"));
		spinnerItems1.add(new SpinnerItem(7, "7 X 7"));
		spinnerItems1.add(new SpinnerItem(8, "8 X 8"));
		spinnerItems1.add(new SpinnerItem(9, "9 X 9"));
		spinnerItems1.add(new SpinnerItem(10, "10 X 10"));
		spinnerItems1.add(new SpinnerItem(11, "11 X 11"));
		spinnerItems1.add(new SpinnerItem(12, "12 X 12"));
		spinnerItems1.add(new SpinnerItem(13, "13 X 13"));
		spinnerItems1.add(new SpinnerItem(14, "14 X 14"));
		spinnerItems1.add(new SpinnerItem(15, "15 X 15"));
		spinnerItems1.add(new SpinnerItem(16, "16 X 16"));
		spinnerItems1.add(new SpinnerItem(17, "17 X 17"));
		spinnerItems1.add(new SpinnerItem(18, "18 X 18"));
		spinnerItems1.add(new SpinnerItem(19, "19 X 19"));
		spinnerItems1.add(new SpinnerItem(20, "20 X 20"));

		ArrayAdapter<SpinnerItem> dataAdapter1 = new ArrayAdapter<SpinnerItem>(
				this, android.R.layout.simple_spinner_item, spinnerItems1);

		dataAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		s1.setAdapter(dataAdapter1);
		// Turns the stored size back into a list index: the default 10 gives index 6, the "10 X
		// 10" entry, so the stored value has to stay within 4–20 for the index to fall inside the
		// list.
		s1.setSelection(prefs.getInt("gridsize", 10) - 4);

		// Receives this activity and the same prefs object that seeded the selection.
		s1.setOnItemSelectedListener(new GridSizeListener(this, prefs));

		// ////////////// SPINNER DENSIDAD DE PALABRAS ///////////////////

		Spinner s2 = (Spinner) findViewById(R.id.spinnerWordDensity);

		List<SpinnerItem> spinnerItems2 = new ArrayList<SpinnerItem>();

		// Values 0–3 match their list positions, so the stored density is used directly as the
		// index; the default 1 selects normal.
		spinnerItems2.add(new SpinnerItem(0, getString(R.string.easy)));
		spinnerItems2.add(new SpinnerItem(1, getString(R.string.normal)));
		spinnerItems2.add(new SpinnerItem(2, getString(R.string.hard)));
		spinnerItems2.add(new SpinnerItem(3, getString(R.string.crazy)));
		ArrayAdapter<SpinnerItem> dataAdapter2 = new ArrayAdapter<SpinnerItem>(
				this, android.R.layout.simple_spinner_item, spinnerItems2);

		dataAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		s2.setAdapter(dataAdapter2);
		s2.setSelection(prefs.getInt("wordsdensity", 1));

		s2.setOnItemSelectedListener(new WordDensityListener(this, prefs));

		// SelectedTemas
		Spinner s3 = (Spinner) findViewById(R.id.spinneTemas);
		// Sixteen themes whose values 0–15 match their positions, so tema_sopa is used directly as
		// the index.
		List<SpinnerItem> spinnerItems3 = new ArrayList<SpinnerItem>();
		spinnerItems3.add(new SpinnerItem(0, "Palavras"));
		spinnerItems3.add(new SpinnerItem(1, "Frutas"));
		spinnerItems3.add(new SpinnerItem(2, "Mamíferos"));
		spinnerItems3.add(new SpinnerItem(3, "Esportes Olímpicos"));
		spinnerItems3.add(new SpinnerItem(4, "Mitologia Romana"));
		spinnerItems3.add(new SpinnerItem(5, "Nomes de Meninos"));
		spinnerItems3.add(new SpinnerItem(6, "Nomes de Meninas"));
		spinnerItems3.add(new SpinnerItem(7, "Capitais dos Estados Brasileiros"));
		spinnerItems3.add(new SpinnerItem(8, "Futebol"));
		spinnerItems3.add(new SpinnerItem(9, "Cores"));
		spinnerItems3.add(new SpinnerItem(10, "Profissões"));
		spinnerItems3.add(new SpinnerItem(11, "Aves"));
		spinnerItems3.add(new SpinnerItem(12, "Peixes"));
		spinnerItems3.add(new SpinnerItem(13, "Sabores de Sorvete"));
		spinnerItems3.add(new SpinnerItem(14, "Legumes"));
		spinnerItems3.add(new SpinnerItem(15, "Flores"));
		ArrayAdapter<SpinnerItem> dataAdapter3 = new ArrayAdapter<SpinnerItem>(
				this, android.R.layout.simple_spinner_item, spinnerItems3);

		dataAdapter3
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		s3.setAdapter(dataAdapter3);
		s3.setSelection(prefs.getInt("tema_sopa", 0));
		s3.setOnItemSelectedListener(new ThemeListener(this, prefs));

		// //////////// BOTÓN PLAY GEOGRAFIA ////////////////
		ImageButton botonPlay = (ImageButton) findViewById(R.id.buttonPlayGeografia);
		botonPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			   // The cooldown is checked first, so the ad is inspected only once 20 s have passed.
			   // When all three tests hold, a PreferencesLoadTask becomes the ad listener and the
			   // time is stamped before f() is called; otherwise the game starts at once.
			   if( isAdCooldownElapsed() && interstitialAd!=null && interstitialAd.a()) { 
				interstitialAd.c(new PreferencesLoadTask(RandomsopaActivity.this, prefs));
				recordAdShown();
			      interstitialAd.f();
				} else 
				startSopa(prefs);}
		

		});
	
		
////////// BOTON PARA VER RECORDS //////////////////////////
		Button seeRec=(Button) findViewById(R.id.buttonSeeRecords);
		seeRec.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				      // Opens the records screen without finishing this one, so back returns here.
				      Intent avance = new Intent();
						avance.setClass(getBaseContext(), ActivityShowRecs.class);
						startActivity(avance);  
				
			}
		});
		
///////////////// RATEAPP DIALOG ///////////////////////////
		SharedPreferences.Editor editor;
		final SharedPreferences prefsRate;

		/* Get number of launches and date first launch. */
		prefsRate = getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Once this flag is true, the rest of onCreate is skipped and launches stop being counted;
		// since the rating block comes last, nothing else is lost.
		if (prefsRate.getBoolean("dontshowagain9", false)) {
			return;
		}

		editor = prefsRate.edit();

		/* Get number of launches. */
		long launch_count = prefsRate.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		/* Get date of first launch. */
		long date_firstLaunch = prefsRate.getLong("date_firstlaunch", 0);

		/* Workaround in case preferences don't exist yet. */
		if (date_firstLaunch == 0) {
			// Only the first counted launch records the current time as the first-launch time.
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		/* Wait at least n days before opening dialog. */
		/* Wait at least m times before opening. */
		/* Show dialog if n days or more and if m launches later. */
		if (launch_count >= 4
				&& (System.currentTimeMillis() >= date_firstLaunch + 0)) {

			// Reached from the fourth counted launch on. The time test adds zero ms to the
			// first-launch time, so it passes unless the clock has been set earlier than that
			// stored value.
			final Dialog dialog = new Dialog(RandomsopaActivity.this);
			dialog.setTitle(R.string.texto_voto_ahora);

			LinearLayout ll = new LinearLayout(RandomsopaActivity.this);
			ll.setOrientation(LinearLayout.VERTICAL);

			TextView tv = new TextView(RandomsopaActivity.this);

			tv.setText(R.string.texto_votar);

			/* Fixed width. */
			tv.setWidth(240);
			tv.setPadding(4, 0, 4, 10);
			ll.addView(tv);

			Button b1 = new Button(RandomsopaActivity.this);
			b1.setText(R.string.texto_voto_ahora);
			// The dialog is passed to each listener, and RateNeverListener also receives the same
			// editor that is applied below.
			b1.setOnClickListener(new RateDialogListener(
					RandomsopaActivity.this, dialog));
			ll.addView(b1);

			Button b2 = new Button(RandomsopaActivity.this);
			b2.setText(R.string.texto_voto_luego);
			b2.setOnClickListener(new RateLaterListener(dialog));
			ll.addView(b2);

			Button b3 = new Button(RandomsopaActivity.this);
			b3.setText(R.string.texto_rechazo);
			b3.setOnClickListener(new RateNeverListener(editor, dialog));
			ll.addView(b3);

			dialog.setContentView(ll);
			dialog.show();
		}
		// Saves the launch count and first-launch time whether or not the dialog was shown.
		editor.apply();

	}

	/**
	 * Uses the same rule and keys as ActivitySopa.isAdCooldownElapsed: true after 20000 ms, or
	 * when the stored time is not in the past.
	 */
	private boolean isAdCooldownElapsed(){
		SharedPreferences prefs = getSharedPreferences("anuncio", Context.MODE_PRIVATE);
		long fecha = prefs.getLong("fecha_ultimo", 0);
		long tiempotranscurrido=(System.currentTimeMillis() - fecha);
		return tiempotranscurrido >= 20000L || tiempotranscurrido <= 0L;

	}
	/**
	 * Writes to the shared "anuncio" file, so an ad shown from here also delays the back-press ad
	 * in ActivitySopa.
	 */
	private void recordAdShown(){
		SharedPreferences prefs = getSharedPreferences("anuncio", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("fecha_ultimo", System.currentTimeMillis());
		editor.apply();
	}



	/**
	 * Writes "geografia" under "tema" in the given prefs, then opens ActivitySopa without
	 * finishing this menu.
	 */
	public final void startSopa( SharedPreferences prefs) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("tema", "geografia");
		editor.apply();
		Intent avance = new Intent();
		avance.setClass(getBaseContext(), ActivitySopa.class);
		startActivity(avance);
	}
}

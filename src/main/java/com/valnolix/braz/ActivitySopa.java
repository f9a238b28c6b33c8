/*
 * Hosts the puzzle layout, with a banner sized to the screen and an interstitial that can take
 * over the back button. onCreate adds the banner view h to a container and works out its width in
 * dp from the display. Its height is clamped between 50 and the smaller of 90 and 15% of the
 * screen height, and the banner is then loaded. onCreate also builds and loads the interstitial l
 * and registers a listener that can start nextIntent and then finishes. The lifecycle callbacks
 * forward to the d8 object reached at adView.a.h and log any RemoteException. Back presses go
 * through a 20-second cooldown kept in the "anuncio" preferences, the same file and key
 * RandomsopaActivity uses.
 */
package com.valnolix.braz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import app.wordsearch.Logger;
import b.c.b.a.a.c;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.h;
import b.c.b.a.a.l;
import b.c.b.a.h.a.d8;

public class ActivitySopa extends Activity  {
	
	public LinearLayout adContainer;
	public h adView;
	public l interstitialAd; 
	public Intent nextIntent;
	/**
	 * Read only by the interstitial listener; while it is false, that listener just finishes this
	 * activity.
	 */
	public boolean shouldStartNext=false;
	 
	  @Override
	  
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.sopa);
	  
	    
	    ////////////////////     ADMOB    //////////////////////////
	    adContainer = (LinearLayout)findViewById(R.id.LinearLayout01);
	     
	    adView = new h(ActivitySopa.this);	
	    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	    adContainer.addView(adView);
	    e adRequest = new e.a_2().a();
      
		// Calculate ideal ad size.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		// Banner width in dp: for example, 1080 px at density 3.0 gives 360.
		int adWidth = (int)(widthPixels / density);
		
		f adSize = f.g;
		// Falls back to the activity itself when the application context is null.
		Context context=getApplicationContext()!=null?getApplicationContext():this;
		  // Screen height in dp, or -1 if it cannot be read.
		  int screenHeight = -1;
		  Resources re = context.getResources();
		  if (re != null) {
		      DisplayMetrics dm = re.getDisplayMetrics();
		      if (dm != null && re.getConfiguration() != null) {
		          screenHeight = Math.round((float)dm.heightPixels / dm.density);
		      }
		  }
		  // Taken when the resources or metrics could not be read, so no height cap can be
		  // computed.
		  if (screenHeight == -1) {
		      adSize = f.o;
		  } else {
		      // The cap is 15% of the screen height in dp and never more than 90; a 720 dp screen
		      // gives round(108) = 108, which is capped to 90.
		      int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
		      int idealHeight;
		      // The height is picked by width band: above 655 it scales the 728x90 ratio, 633–655
		      // uses 81, 527–632 scales 468x60, 433–526 uses 68, and anything narrower scales
		      // 320x50. For example, 360 dp gives round(56.25) = 56.
		      if (adWidth > 655) {
		          idealHeight = Math.round(adWidth / 728.0F * 90.0F);
		      } else if (adWidth > 632) {
		          idealHeight = 81;
		      } else if (adWidth > 526) {
		          idealHeight = Math.round(adWidth / 468.0F * 60.0F);
		      } else if (adWidth > 432) {
		          idealHeight = 68;
		      } else {
		          idealHeight = Math.round(adWidth / 320.0F * 50.0F);
		      }
		      // The floor of 50 is applied after the cap, so with the 360 dp example the size is
		      // 360 x 56, and on a short screen whose cap falls below 50 the floor wins.
		      adSize = new f(adWidth, Math.max(Math.min(idealHeight, maxHeight), 50));
		  }
		  
		  // Set on whichever size was chosen, the fallback included.
		  adSize.d = true;
	    adView.setAdSize(adSize);
	    adView.a(adRequest);
	    
	    //////////////////////////////////////////////////////////
	    
	    
	    ////////////////     ANUNCIO INTERSTITIAL     ///////////////////
	    interstitialAd = new l(ActivitySopa.this);	
        interstitialAd.d("YOUR_INTERSTITIAL_AD_UNIT_ID");
        e adRequestIns = new e.a_2().a();
        interstitialAd.b(adRequestIns);
        // Registered in onCreate, before any back press; its a() starts nextIntent only when
        // shouldStartNext is set, and finishes this activity in either case.
        interstitialAd.c(new c(){
	    			public void a(){
	    				if(shouldStartNext) startActivity(nextIntent);
	    				finish();
	    						
	    			}
	    			                        
         });
  
	  }
	  
	  @Override
	  public void onDestroy() {
	      if (adView != null) {
	          try {
	              // Reaches through the banner's inner fields; the null check covers an inner
	              // object that was never created, and a RemoteException is only logged, so
	              // teardown still reaches super.onDestroy.
	              d8 adService = adView.a.h;
	              if (adService != null) {
	                  adService.destroy();
	              }
	          } catch (RemoteException ex) {
	              Logger.warn("#007 Could not call remote method.", ex);
	          }
	      }
	      super.onDestroy();
	  }

	  @Override
	  public void onPause() {
	      if (adView != null) {
	          try {
	              d8 adService = adView.a.h;
	              if (adService != null) {
	                  adService.o();
	              }
	          } catch (RemoteException ex) {
	              Logger.warn("#007 Could not call remote method.", ex);
	          }
	      }
	      super.onPause();
	  }

	@Override
	public void onResume() {
		super.onResume();
		// Forwards after super.onResume, while onPause forwards before calling super.
		if (adView != null) {
			try {
				d8 adService = adView.a.h;
				if (adService != null) {
					adService.n();
				}
			} catch (RemoteException ex) {
				Logger.warn("#007 Could not call remote method.", ex);
			}
		}
	}

	public final boolean isAdCooldownElapsed(){
		SharedPreferences prefs = getSharedPreferences("anuncio", Context.MODE_PRIVATE);
		long fecha = prefs.getLong("fecha_ultimo", 0);
		long tiempotranscurrido=(System.currentTimeMillis() - fecha);
		// True when at least 20000 ms (20 s) have passed since the stored time, or when the
		// difference is zero or negative. With nothing stored, the default 0 makes the difference
		// the whole current epoch time, so the first check passes.
		return tiempotranscurrido >= 20000L || tiempotranscurrido <= 0L;

	}
	public final void recordAdShown(){
		SharedPreferences prefs = getSharedPreferences("anuncio", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// apply writes to disk in the background, but the in-memory preferences change at once, so
		// an immediate isAdCooldownElapsed already sees the new time.
		editor.putLong("fecha_ultimo", System.currentTimeMillis());
		editor.apply();
	}
	
	@Override
	  public void onBackPressed() {
	      // interstitialAd.a() is checked first, so the cooldown is read only when it returns
	      // true; if either test fails, normal back handling runs.
	      if (interstitialAd.a() && isAdCooldownElapsed()) {
	          if (adView != null) {
				  // Hides the banner and stamps the time before f() is called; finishing is then
				  // left to the listener registered in onCreate.
				  adView.setVisibility(View.GONE);
			  }
			  recordAdShown();
	          interstitialAd.f();
	      } else {
	          super.onBackPressed();
	      }
	  }
	
}

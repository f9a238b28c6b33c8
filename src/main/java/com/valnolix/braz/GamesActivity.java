/*
 * Takes a score and grid size from the launching intent and, in the overridden a(), submits the
 * score to one of four leaderboards chosen by size and opens that board. onCreate and a() both
 * read the PUNTOS and SIZE extras into the fields. The only click handled is the sign-in button,
 * which calls the inherited c().
 */
package com.valnolix.braz;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import b.c.b.a.g.c;
import b.c.d.a.a.a_2;

public class GamesActivity extends a_2 implements
		View.OnClickListener{
    
	public int puntos=0;
	public int tamano=0;

  /**
   * Returns early, leaving the activity open, when points are not positive or size is outside
   * 1–22. Otherwise each size band calls c.g.b with that leaderboard id and the points, then
   * starts c.g.a for the same board with request code 2; for example, SIZE 10 with PUNTOS 15600
   * goes to the normal board.
   */
  @Override
  public void a() {
	  Bundle extras = getIntent().getExtras();
	    
	    if(extras != null)
		   {
	    	 puntos= extras.getInt("PUNTOS", 0);
	    	 tamano=extras.getInt("SIZE",0);
		 	
		   	}
	   boolean enoughPoints=(puntos>0);  
	  
	   if(!enoughPoints||tamano<=0|| tamano>22){ return;}
	  switch (tamano){
	  case 4: case 5: case 6: case 7: case 8:
		    c.g.b(d(),  getString(R.string.leaderboard_tiny_panel), puntos);
			startActivityForResult(c.g.a(d(), getString(R.string.leaderboard_tiny_panel)),2);
		 break;
			
	  case 9: case 10: case 11: case 12:
		    c.g.b(d(), getString(R.string.leaderboard_normal_panel), puntos);
		    startActivityForResult(c.g.a(d(),  getString(R.string.leaderboard_normal_panel)),2);
		 break;
	  case 13: case 14: case 15: case 16:
		    c.g.b(d(), getString(R.string.leaderboard_big_panel), puntos);
		    startActivityForResult(c.g.a(d(), getString(R.string.leaderboard_big_panel)),2);
		 break;
	  case 17: case 18: case 19: case 20:
		    c.g.b(d(), getString(R.string.leaderboard_giant_panel), puntos);
		    startActivityForResult(c.g.a(d(), getString(R.string.leaderboard_giant_panel)),2);
		 break;
     // Sizes 1–3, 21 and 22 pass the range check but match no band, so they only finish.
     default: finish(); break;
	  }
	  // Reached after every band, so the activity finishes right after starting the leaderboard
	  // activity.
	  finish();

  }

  

  @Override
  public void b() {
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.sign_in_button ) {
      c();
    }
}
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
	requestWindowFeature(Window.FEATURE_NO_TITLE); 
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    		WindowManager.LayoutParams.FLAG_FULLSCREEN);                  
   setContentView(R.layout.games_sen);
  
  
   // Fills the fields from the same extras that a() reads again later.
   Bundle extras = getIntent().getExtras();
   if(extras != null)
	   {
	    	 puntos= extras.getInt("PUNTOS", 0);
	    	 tamano=extras.getInt("SIZE",0);
		 	
		   	}
    
    //////////////////// BOTON CONECTAR CON GOOGLE
    findViewById(R.id.sign_in_button).setOnClickListener(this);    
    
  }
  

  
}

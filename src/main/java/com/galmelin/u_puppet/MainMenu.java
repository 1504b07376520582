package com.galmelin.u_puppet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class MainMenu extends Activity {
	
	
	//Method name: onCreate
	//Description: This handles setting the activity view

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);

	}

	//Method name: makePuppet
	//Description: This sets the intent to startActivity MakePuppet
	//
	//Parameters: View
	//Return: void
	public void makePuppet (View view) {

		// Use the application context because the target activity is named by class, so no
		// activity-specific context is needed.
		Intent myIntent = new Intent (getApplicationContext(), MakePuppet.class);
		startActivity(myIntent);

	}


	//Method name: playPuppet
	//Description: This sets the intent to startActivity PlayPuppet
	//
	//Parameters: View
	//Return: void
	public void playPuppet (View view) {

		Intent myIntent = new Intent (getApplicationContext(), PlayPuppet.class);
		startActivity(myIntent);

	}

	//Method name: feedback
	//Description: This sets the intent take it to mail client
	//
	//Parameters: View
	//Return: void
	public void feedback (View view) {
		
		// Uri.encode escapes the space and the dash, so the subject stays one query value inside
		// the mailto URI.
		String uriText =
			    "mailto:feedback@mail.example" +
			    "?subject=" + Uri.encode("U-Puppet Feedback");

		
			// ACTION_SENDTO with a mailto URI limits the handlers to apps that accept mailto
			// links.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uriText));
			String body = "U-PUPPET FEEDBACK BODY...";
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
			// The chooser is shown every time, even if the user has set a default mail app.
			startActivity(Intent.createChooser(emailIntent, "Choose Email Application"));	
	}

	
	// Preferences menu is inflated
	//Description: This method is called once the menu button is pressed
	//
	//Paramaters:Menu
	//Returns: true
	//
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.prefs_menu, menu);
		return true;
	}

	//Description: This method is called once a menu item is selected
	//
	//Paramaters:MenuItem
	//Returns: false
	//
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		Intent myIntent = null;
		
		switch( item.getItemId() ) {
		 
		  case R.id.about:
		    myIntent = new Intent(getApplicationContext(), About.class);
		    startActivity(myIntent);
			break;
		}
		// Returning false lets normal menu processing continue after About is started.
		return false;
	}

}

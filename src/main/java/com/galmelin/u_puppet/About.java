/*
 * Shows the about screen: creating the activity only loads the about layout, with no other state
 * or handlers.
 */
package com.galmelin.u_puppet;

import android.app.Activity;
import android.os.Bundle;

public class About extends Activity {

	//Method name: onCreate
	//Description: This handles setting the activity view, the about text

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}

}

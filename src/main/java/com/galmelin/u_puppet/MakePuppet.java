package com.galmelin.u_puppet;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Collects a closed-mouth image and then an open-mouth image, from the camera or the photo
 * library. Both are written to PuppetPhotos on external storage as closedmouth.jpg and
 * openMouth.jpg.
 */
public class MakePuppet extends Activity {

	ImageView ivOpen;
	ImageView ivClosed;
	TextView openClosedText; 
	Button photoBtn;
	Button puppetPrevBtn;
	Button picFromCamRollBtn;
	Button goToAudioClassBtn;
	Bitmap openMouthImg; 
	Bitmap closedMouthImg;

	// Boolean to check for which mouth photo is being taken. Closed mouth photo
	// is always taken first
	boolean openMouthNext;
	String openedStringText;
	String closedStringText;
	MediaPlayer mp;

	MediaRecorder mRecorder = null;
	CountDownTimer myTimer;

	// Method name: onCreate
	// Description:This handles setting the views, checking if the mouth
	// images exist already, if not loads them from drawable
	// and
	// saves them to SD card
	//
	// Return type: None
	// Parameters: Bundle
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_puppet);

		String toastClosedString = getString(R.string.toast_photo_mouth_closed);

		Toast closedMouthToast = Toast.makeText(getApplicationContext(),
				toastClosedString, Toast.LENGTH_LONG);
		closedMouthToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		closedMouthToast.show();

		Log.d("onCreate", "CREATE");
		openMouthNext = false;

		ivClosed = findViewById(R.id.imageView1);
		ivOpen = findViewById(R.id.imageView2);
		ivOpen.setVisibility(View.INVISIBLE);

		openClosedText = findViewById(R.id.open_closed_TV);
		photoBtn = findViewById(R.id.takePhotoBtn);
		puppetPrevBtn = findViewById(R.id.testPupBtn);
		goToAudioClassBtn = findViewById(R.id.goToAudioBtn);
		picFromCamRollBtn = findViewById(R.id.picCamRollBtn);

		closedStringText = getString(R.string.button_mouth_closed);
		openedStringText = getString(R.string.button_mouth_opened);

		// openMouthNext was just set to false, so the label here always shows the closed-mouth
		// prompt.
		if (openMouthNext == false) {
			openClosedText.setText(closedStringText);
		}
		if (openMouthNext == true) {
			openClosedText.setText(openedStringText);
		}

		File dir = Environment.getExternalStorageDirectory();
		// These file names must match those used in saveToSD calls and onResume exactly, including
		// case. closedmouth.jpg and openMouth.jpg differ in case.
		File closedMouthImgfile = new File(dir, "/PuppetPhotos/closedmouth.jpg");
		// The bundled default is written only when no file exists, so a photo taken earlier is not
		// replaced on create.
		if (!closedMouthImgfile.exists()) {
			closedMouthImg = BitmapFactory.decodeResource(getResources(),
					R.drawable.closedmouth);
			saveToSD(closedMouthImg, "closedmouth.jpg");

		}

		File openMouthImgfile = new File(dir, "/PuppetPhotos/openMouth.jpg");
		if (!openMouthImgfile.exists()) {
			openMouthImg = BitmapFactory.decodeResource(getResources(),
					R.drawable.openmouth);
			saveToSD(openMouthImg, "openMouth.jpg");
		}

		photoBtn.setOnClickListener(new OnClickListener() {

			// Method name: onClick
			// Description:Sets the take photo button to open up the camera
			//
			// Return type: void
			// Parameters: Takes in the view for the onClick Listener
			@Override
			public void onClick(View v) {

				Log.d("take photo", "taking photo");
				Intent intent = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				// Request code 0 marks a camera result in onActivityResult.
				startActivityForResult(intent, 0);
			}
		});

		puppetPrevBtn.setOnTouchListener(new View.OnTouchListener() {

			// Method name: onTouch
			// Description:Sets the test puppet button to bring open face when
			// pressed and hide it when released.

			// Return type: boolean, always true
			// Parameters: Takes in the view and the motion event
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Holding the button lays the open mouth over the closed one, and releasing it
				// hides the open mouth again.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ivOpen.setVisibility(View.VISIBLE);

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					ivOpen.setVisibility(View.INVISIBLE);
				}
				// Returning true consumes ACTION_DOWN, which is needed to receive the later
				// ACTION_UP for this gesture.
				return true;
			}
		});

		picFromCamRollBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(Intent.createChooser(photoPickerIntent,
						"Select Picture from Photos Library"),
						PICK_IMAGE_REQUEST);
			}
		});

		goToAudioClassBtn.setOnClickListener(new View.OnClickListener() {
			
			 //Method name: onClick
			 //Description:On click listener for the continue to audio button
			 //if the phone is still recording, the timer is cancelled and the 
			 //MediaRecorder is stopped and deallocated of its resources
			 //
			 //Return type: void
			 //Paramters: 
			 //		Takes in the view from overridden class 

			@Override
			public void onClick(View v) {
				
				Intent audioIntent = new Intent(MakePuppet.this,PlayPuppet.class);
				if(myTimer != null)
					myTimer.cancel();
	
				  // Stop, reset and release run in that order, and then the field is cleared so a
				  // second click skips this block.
				  if (mRecorder != null) {
					  mRecorder.stop();        
					  mRecorder.reset();       // set state to idle
					  mRecorder.release();
					  mRecorder = null;
				  }
				startActivity(audioIntent);
				
			}
		});
	}
	
	
	 //Method name: saveToSD
	 //Description: Saves the bitmap as a JPEG in the PuppetPhotos folder
	 //on external storage
	 //
	 //Return type: void
	 //Paramters: Bitmap - the image of the puppet's mouth opened or closed
	 //			 String - name of the final filename of the bitmap, openMouth.jpg
	 //			closedmouth.jpg
	public void saveToSD(Bitmap outputImage, String fileName) {

		File storagePath = new File(Environment.getExternalStorageDirectory()
				+ "/PuppetPhotos/");
		// Creates the folder on first use. If it already exists, the false result is ignored.
		storagePath.mkdirs();

		File myImageFilename = new File(storagePath, fileName);

		try {
			FileOutputStream out = new FileOutputStream(myImageFilename);
			// Quality 100 is the top JPEG setting. A failure is only printed, and the file may be
			// left partly written.
			outputImage.compress(CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request codes are 0 for the camera and 2 for the picker. Any other code reaches the branch
	 * that only flips openMouthNext.
	 */
	private static final int PICK_IMAGE_REQUEST = 2;

	//Method name: onActivityResult
	//Description:This overridden method checks for incoming requests from startActivity methods
	//It takes that result and sets the open or closed mouth according to openMouthNext
	//
	//Return type: void
	//Paramters: Takes in the requestCode, resultCode, data
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			Log.d("onResult", "onResultCalled");

			// Results alternate between the two images. With openMouthNext false the image becomes
			// the closed mouth and openMouthNext turns true, and the next result fills the open mouth
			// and turns openMouthNext back.
			if (requestCode == 0) {

				Log.d("CameraResult", "Camera shot onResultCalled");

				if (openMouthNext == false) {

					ivOpen.setVisibility(View.INVISIBLE);
					ivClosed.setVisibility(View.VISIBLE);

					// Without EXTRA_OUTPUT, the camera returns only a small thumbnail bitmap in
					// the "data" extra.
					Bitmap theImage = (Bitmap) data.getExtras().get("data");
					closedMouthImg = theImage;
					// Camera shots are also added to the gallery, but library picks are not.
					MediaStore.Images.Media.insertImage(getContentResolver(),
							theImage, "upuppet_photo.jpg",
							"upuppet_photo_description");
					saveToSD(closedMouthImg, "closedmouth.jpg");
					ivClosed.setImageBitmap(theImage);

					openMouthNext = true;

					openClosedText.setText(openedStringText);

					ivOpen.setVisibility(View.VISIBLE);

					String toastOpenString = getString(R.string.toast_photo_mouth_open);

					Toast openMouthToast = Toast.makeText(
							getApplicationContext(), toastOpenString,
							Toast.LENGTH_LONG);
					openMouthToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					openMouthToast.show();

				} else {

					ivOpen.setVisibility(View.VISIBLE);
					ivClosed.setVisibility(View.VISIBLE);

					Bitmap anImage = (Bitmap) data.getExtras().get("data");
					openMouthImg = anImage;
					MediaStore.Images.Media.insertImage(getContentResolver(),
							anImage, "upuppet_photo.jpg",
							"upuppet_photo_description");
					saveToSD(openMouthImg, "openMouth.jpg");
					ivOpen.setImageBitmap(anImage);

					openMouthNext = false;

					openClosedText.setText(closedStringText);

				}
			}

			else if (requestCode == PICK_IMAGE_REQUEST) {
				Log.d("picLibrary", "PIC LIBRARY ONRESULT CALLED");

				if (resultCode == RESULT_OK) {

					Uri photoUri = data.getData();
					if (photoUri != null) {

						if (openMouthNext == false) {

							ivOpen.setVisibility(View.INVISIBLE);
							ivClosed.setVisibility(View.VISIBLE);

							// The DATA column gives the file path of the picked image, which
							// decodeFile then reads.
							String[] filePathColumn = { MediaStore.Images.Media.DATA };
							Cursor cursor = getContentResolver().query(
									photoUri, filePathColumn, null, null, null);
							cursor.moveToFirst();
							int columnIndex = cursor
									.getColumnIndex(filePathColumn[0]);
							String picturePath = cursor.getString(columnIndex);
							cursor.close();
							Bitmap theImage = BitmapFactory
									.decodeFile(picturePath);
							// An image that can't be read leaves the puppet and the next step as they were.
							if (theImage == null)
								return;

							closedMouthImg = theImage;
							saveToSD(closedMouthImg, "closedmouth.jpg");
							ivClosed.setImageBitmap(theImage);

							openMouthNext = true;
							openClosedText.setText(openedStringText);
							ivOpen.setVisibility(View.VISIBLE);

							String toastOpenString = getString(R.string.toast_photo_mouth_open);

							Toast openMouthToast = Toast.makeText(
									getApplicationContext(), toastOpenString,
									Toast.LENGTH_LONG);
							openMouthToast.setGravity(Gravity.CENTER_VERTICAL,
									0, 0);
							openMouthToast.show();
						} else {

							ivOpen.setVisibility(View.VISIBLE);
							ivClosed.setVisibility(View.VISIBLE);

							String[] filePathColumn = { MediaStore.Images.Media.DATA };
							Cursor cursor = getContentResolver().query(
									photoUri, filePathColumn, null, null, null);
							cursor.moveToFirst();
							int columnIndex = cursor
									.getColumnIndex(filePathColumn[0]);
							String picturePath = cursor.getString(columnIndex);
							cursor.close();

							Bitmap anImage = BitmapFactory.decodeFile(picturePath);
							if (anImage == null)
								return;

							openMouthImg = anImage;
							saveToSD(openMouthImg, "openMouth.jpg");
							ivOpen.setImageBitmap(anImage);

							openMouthNext = false;
							openClosedText.setText(closedStringText);
						}
					}
				}
			}
			else {
				// Any other request code flips openMouthNext, so the next result fills the other
				// mouth.
				if (openMouthNext == false)
					openMouthNext = true;
				else if (openMouthNext == true)
					openMouthNext = false;
			}

		} catch (Exception e) {
		}

	}

	
	 //Method name: onPause
	 //Description:This overridden method only calls the superclass
	 //
	 //Return type: void
	 //Paramters: 
	 //		null 
	@Override
	protected void onPause() {
		
		super.onPause();
	}
	
	
	//Method name: onResume
	//Description:This overridden method loads the images from the external
	//storage. If there are images in the folder already, for PlayPuppet
	//activty, it will load from there
	//
	//Paramters: 
	//
	//Return type: void
	@Override
	protected void onResume() {
		String closedMouthImageInSD = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/PuppetPhotos/closedmouth.jpg";
		String openMouthImageInSD = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/PuppetPhotos/openMouth.jpg";

		// onActivityResult runs just before onResume, so a photo saved there is reloaded here from
		// its file. decodeFile gives null for a missing file, which leaves that view without an
		// image.
		closedMouthImg = BitmapFactory.decodeFile(closedMouthImageInSD);
		openMouthImg = BitmapFactory.decodeFile(openMouthImageInSD);

		ivClosed.setImageBitmap(closedMouthImg);
		ivOpen.setImageBitmap(openMouthImg);
		super.onResume();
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

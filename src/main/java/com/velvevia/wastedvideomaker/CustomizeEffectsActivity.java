/*
 * Lets the user pick a music track, text colour, text position and zoom for a video, previews the
 * overlay text on a temp clip, and passes the choices to a shared VideoProcessor. onCreate takes
 * that processor from EditVideoActivity.sharedSettings, so EditVideoActivity must have run first.
 * applySettings writes the spinner choices into the same object and calls process with an
 * OpenVideoCallable. Premium status comes from a string resource. In free mode the music list is
 * cut to eight entries; in premium mode its last entry becomes a user-sound option. A picked sound
 * file is copied into the temp folder and recorded as assetOverride.
 */
package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.velvevia.gangstervideomaker.R;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public class CustomizeEffectsActivity extends android.support.v7.app.r implements MediaPlayer.OnPreparedListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener  {

  VideoView videoPreview;
  /**
   * This is the same instance as EditVideoActivity.sharedSettings, which is itself MainActivity's,
   * so values written here are seen by the other screens.
   */
  VideoProcessor effectSettings;
  InterstitialAd interstitialAd;
  /**
   * These three arrays run in parallel and feed AudioSpinnerAdapter, so index i in each describes
   * the same track; onCreate may trim all three to eight entries.
   */
  String[] musicOwners;
  String[] musicTitles;
  String[] musicFilenames;
  Uri videoUri;
	Boolean isPremium;
	
	boolean hasChanged = false;
	AdapterView.OnItemSelectedListener textColorListener = new TextColorSelectedListener(this);
	AdapterView.OnItemSelectedListener musicSpinnerListener = new MusicSpinnerListener(this);
	
	/**
	 * Copies src to dst through FileChannel.transferTo, from offset 0 for the source's full size,
	 * creating or overwriting dst; both channels are closed in finally even when the transfer
	 * throws.
	 */
	public static void copyFile(File src, File dst) throws IOException
	{
	    FileChannel inChannel = new FileInputStream(src).getChannel();
	    FileChannel outChannel = null;
	    try
	    {
	        outChannel = new FileOutputStream(dst).getChannel();
	        inChannel.transferTo(0, inChannel.size(), outChannel);
	    }
	    finally
	    {
	        if (inChannel != null)
	            inChannel.close();
	        if (outChannel != null)
	            outChannel.close();
	    }
	}

  /**
   * Looks up each spinner position in its own string-array resource, so each resource array must
   * keep the order of its spinner entries; e.g. music position 2 selects the third name in
   * music_files_filenames_arrays. The lookup uses the full resource array, not the possibly
   * trimmed musicFilenames field.
   */
  void applySettings(Context ctx)
  {
  	//initialize controls
  	Spinner musictrack		 = (Spinner) findViewById(R.id.musicEfectSpinner);
  	Spinner textcolor		 = (Spinner) findViewById(R.id.spinnertextColor);
  	Spinner textPosition	 = (Spinner) findViewById(R.id.textPositionSpinner);
  	Switch zoomoption		 = (Switch) findViewById(R.id.zoomOptionSwitch);
  	
  	//retrieve selected options
  	int selectedMusic 			= musictrack.getSelectedItemPosition();
  	int selectedColor 			= textcolor.getSelectedItemPosition();
  	int selectedPositionIndex	= textPosition.getSelectedItemPosition();
  
  	String musicfilename = getResources().getStringArray(R.array.music_files_filenames_arrays)[selectedMusic];
  	String textColor	 = getResources().getStringArray(R.array.textcolor_arrays)[selectedColor];
  	// The translated array gives the processor its form of the position, while onItemSelected uses
  	// the raw index for the preview.
  	String textPositionTranslated	 = getResources().getStringArray(R.array.textposition_translated_arrays)[selectedPositionIndex];
  	
  	
  	//effect options
  	effectSettings.audioPath = musicfilename;
  	effectSettings.fontColor = textColor;
  	effectSettings.textPosition = textPositionTranslated;
  	
  	if(zoomoption.isChecked()){
  		effectSettings.zoomEffect = true;
  	}else{
  		effectSettings.zoomEffect = false;
  	}
    
    // assetOverride is not touched here, so a sound picked earlier in onActivityResult still
    // applies when process runs.
    effectSettings.process(ctx, new OpenVideoCallable(this));
  }
  
  
  /**
   * The app folder is external storage plus the app name with all whitespace removed, the same
   * rule as in deleteTempFiles and onActivityResult; e.g. "My App" gives <external>/MyApp.
   * onPrepared is registered so the preview gets its start-and-seek handling.
   */
  public void setupVideoPreview(){
  	//init controlls
  	String appName = this.getString(R.string.app_name);
		appName = appName.replaceAll("\\s","");
		String APP_FOLDER = Environment.getExternalStorageDirectory() + "/" + appName;
    
    videoPreview = (VideoView) findViewById(R.id.videoPreviewViewEffects);
    videoPreview.setVideoPath(APP_FOLDER + "/temp/splitted2.mp4");
    videoPreview.setOnPreparedListener(this);
  }
  
  
  
	/**
	 * Deletes each direct child of temp and ignores the result of delete; File.delete fails on
	 * non-empty subdirectories, so those remain.
	 */
	public void deleteTempFiles(){
		String appName = this.getString(R.string.app_name);
		appName = appName.replaceAll("\\s","");
		String APP_FOLDER = Environment.getExternalStorageDirectory() + "/" + appName;
		
		File dir = new File(APP_FOLDER + "/temp");
		String[] children = dir.list();

	  for (int i = 0; i < children.length; i++) {
	      File file = new File(dir, children[i]);
	      file.delete();
	  }
	}
	//RECEIVE RESULT
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  // Only request code 1 with RESULT_OK is handled; other codes and cancelled results leave the
	  // settings unchanged.
	  if (requestCode == 1){
	    if (resultCode == RESULT_OK){
	    	Uri soundFileUri = data.getData();

	      Log.i("sounduri", soundFileUri.getPath());
	      // DocumentPathUtils turns the returned URI into a file path so copyFile can read it as a
	      // File.
	      File sourceFile = new File(DocumentPathUtils.getPath(this, soundFileUri));
		    // The destination name is fixed, so each new pick replaces the previous copy.
		    File destinationFile = new File (Environment.getExternalStorageDirectory() + "/" + this.getString(R.string.app_name).replaceAll("\\s","") + "/temp/selectedMusic.mp3");
				// Copy the bits from instream to outstream
	      try {
					copyFile(sourceFile, destinationFile);
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this, "Could not copy this sound, please try another file", Toast.LENGTH_LONG).show();
					// Returning here skips setting assetOverride, so the processor keeps whatever
					// sound it had before.
					return;
				}
	      // The path is relative to the app folder and matches the copy destination above.
	      effectSettings.assetOverride = "/temp/selectedMusic.mp3";
	    }
	  }
	}

  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_customize_effects);
      
		// Boolean.parseBoolean returns true only for "true" in any case; any other resource text
		// counts as free mode.
		isPremium = Boolean.parseBoolean(getResources().getString(R.string.app_is_premium));
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.customizevideo_interstitial_ad_unit_id));
 
		// The caller must supply the "videoUri" extra as a string, as
		// EditVideoActivity.openCustomizeEffects does.
		videoUri = Uri.parse(getIntent().getExtras().getString("videoUri"));
		 
		effectSettings = EditVideoActivity.sharedSettings;
		
		musicOwners = getResources().getStringArray(R.array.music_files_owner_arrays);
		musicTitles = getResources().getStringArray(R.array.music_files_title_arrays);
		musicFilenames = getResources().getStringArray(R.array.music_files_filenames_arrays);
		
		
		//cotrol license for music tracks 
		if(isPremium == false){
			//non premium mode active
      musicOwners = (String[]) Arrays.copyOfRange(musicOwners, 0, 8);
      // Free mode keeps indices 0..7 of each array, and copyOfRange pads with null if a resource
      // array is shorter. Entry 7's owner and title then become upsell text, while its filename
      // stays as it was.
      musicTitles = (String[]) Arrays.copyOfRange(musicTitles, 0, 8);
      musicFilenames = (String[]) Arrays.copyOfRange(musicFilenames, 0, 8);
      
      musicOwners[7] = ("Want more sounds?");
      musicTitles[7] = ("Buy the premium version in the appstore");
		}else{
			//premium mode active
			musicOwners[musicOwners.length-1] = ("Your own sound");
			// Premium mode keeps every track and relabels only the last entry's owner and title;
			// its filename is unchanged.
			musicTitles[musicTitles.length-1] = ("Click here to add your own sound \n");
		}
    
    
		Spinner  musictrack = (Spinner) findViewById(R.id.musicEfectSpinner);
    // The adapter receives the possibly trimmed arrays, so in free mode the spinner shows eight
    // items.
    AudioSpinnerAdapter adapter = new AudioSpinnerAdapter(this, R.layout.custom_audio_spinner, musicOwners, musicTitles, musicFilenames);
    
    musictrack.setAdapter(adapter);
    musictrack.setOnItemSelectedListener(musicSpinnerListener);


		Spinner  textPosition = (Spinner) findViewById(R.id.textPositionSpinner);
		// The position spinner uses this activity's onItemSelected, which moves the preview text.
		textPosition.setOnItemSelectedListener(this);
    Spinner  textcolor = (Spinner) findViewById(R.id.spinnertextColor);
    textcolor.setOnItemSelectedListener(textColorListener);
    
    TextView multiLineText = (TextView) findViewById(R.id.previewOverlay);
    // The overlay uses the same font asset as the splash logo; createFromAsset throws if the asset
    // is missing.
    Typeface myTypeface = Typeface.createFromAsset(getAssets(), "app/fonts/pricedown.ttf");
    multiLineText.setTypeface(myTypeface);
    
    this.setupVideoPreview();
    
    View shareVideoButton = findViewById(R.id.buttonShareVideo);
    shareVideoButton.setOnClickListener(new EffectsClickListener(this));
    
 }
	
	

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
	  // Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_customize_effects, menu);
	  return true;
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
      // Starts playback, seeks to 10 ms and posts PausePlayerTask on the view 50 ms later.
      videoPreview.start();
      videoPreview.seekTo(10);
      videoPreview.postDelayed(new PausePlayerTask(this), 50);
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
		
	}


	/**
	 * Maps the position spinner index to gravity on the preview text. 1 is top and 2 is bottom,
	 * both centred horizontally; 3 is left and 4 is right, both centred vertically. 5 to 8 are the
	 * corners, and 0 or any other index is centre. The gravity constants are distinct bits, so +
	 * gives the same result as |.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
		TextView multiLineText = (TextView) findViewById(R.id.previewOverlay);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		
		switch(position){
			default:
				multiLineText.setGravity(Gravity.CENTER);
			break;
			
			case 1:
				multiLineText.setGravity(Gravity.TOP + Gravity.CENTER_HORIZONTAL);
			break;
			case 2:
				multiLineText.setGravity(Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL);
			break;
				
			case 3:
				multiLineText.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
			break;
			case 4:
				multiLineText.setGravity(Gravity.RIGHT + Gravity.CENTER_VERTICAL);
			break;
			
			case 5:
				multiLineText.setGravity(Gravity.LEFT + Gravity.BOTTOM);
			break;
				
			case 6:
				multiLineText.setGravity( Gravity.RIGHT + Gravity.BOTTOM);
			break;
			
			case 7:
				multiLineText.setGravity(Gravity.LEFT + Gravity.TOP);
			break;
			case 8:
				multiLineText.setGravity( Gravity.RIGHT + Gravity.TOP);
			break;
		}
	}


	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      return super.onOptionsItemSelected(item);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) 
  {
      // Back starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
      // existing MainActivity in the task; the key is then still passed to the superclass.
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
    	  Intent intent = new Intent(this, MainActivity.class);
			  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				
      }     
    return super.onKeyDown(keyCode, event);
  }
}

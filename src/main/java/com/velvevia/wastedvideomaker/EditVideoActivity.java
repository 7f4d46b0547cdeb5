/*
 * Copies the user's chosen video into the app temp folder as copiedFile.mp4, then plays that copy
 * in a VideoView with a media controller, looping it. The shared VideoProcessor is taken from
 * MainActivity.sharedSettings into a static field that CustomizeEffectsActivity reads, so
 * MainActivity.onCreate must run first. The share button gets a ProcessClickListener.
 * openCustomizeEffects passes the copy's URI on as the "videoUri" extra.
 */
package com.velvevia.wastedvideomaker;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.velvevia.gangstervideomaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class EditVideoActivity extends android.support.v7.app.r implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

  VideoView videoView;
  MediaController mediaController;
  /**
   * This field is static so CustomizeEffectsActivity can read it without an instance; it is
   * reassigned on every onCreate.
   */
  static VideoProcessor sharedSettings;
  Uri videoUri;
    
  
	/**
	 * Uses the same channel copy as CustomizeEffectsActivity: the whole source is transferred from
	 * offset 0, the destination is overwritten, and both channels are closed in finally.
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
  
  
  public void setupShareButton(){
  	//find components
  	View shareVideoButton = findViewById(R.id.buttonShareVideo);
  	shareVideoButton.setOnClickListener(new ProcessClickListener(this));
  }
  
  
  /**
   * After onCreate, videoUri is the file URI of the temp copy, not the URI the user picked.
   */
  public void openCustomizeEffects(){
  	Intent intent = new Intent(this, CustomizeEffectsActivity.class);
    intent.putExtra("videoUri", videoUri.toString());
    startActivity(intent);
  }
  
  /**
   * show(0) keeps the controller visible until it is hidden. onPrepared repeats this setup once
   * the player is ready, and onCompletion restarts playback so the clip loops.
   */
  public void setupVideoPlayer(){
  	videoView = (VideoView) findViewById(R.id.videoPreviewView);
    videoView.setVideoURI(videoUri);
    
    mediaController = new BackAwareMediaController(this, this);
    mediaController.show(0);
    mediaController.setAnchorView(findViewById(R.id.videoViewContainer));
    mediaController.setMediaPlayer(videoView);
    videoView.setMediaController(mediaController);
        
    videoView.requestFocus();
    videoView.start();
    
    videoView.setOnPreparedListener(this);
    videoView.setOnCompletionListener(this);
    Log.d("PATH:, ", videoUri.toString());
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_video);
    
    //initiate ads
    Boolean isPremium = Boolean.parseBoolean(getResources().getString(R.string.app_is_premium));
    // Only free mode touches the AdView; premium mode skips it.
    if(isPremium == false){
    	AdView adView = (AdView) findViewById(R.id.adView);
			adView.a(new AdRequest.Builder().build());
    }
    
    
    sharedSettings = MainActivity.sharedSettings;
    // The "videoUri" extra must be present; it is parsed before the copy so DocumentPathUtils can
    // resolve it to a file path.
    videoUri = Uri.parse(getIntent().getExtras().getString("videoUri"));
    
    //copy the selected video into the temp folder
    File source = new File(DocumentPathUtils.getPath(this, this.videoUri));
    // The destination name is fixed, so each visit overwrites the previous copy.
    File destination = new File (Environment.getExternalStorageDirectory() + "/" + this.getString(R.string.app_name).replaceAll("\\s","") + "/temp/copiedFile.mp4");
		// Copy the bits from instream to outstream
    try {
			copyFile(source, destination);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "Could not copy this video, please try another videofile", Toast.LENGTH_LONG).show();
			// A failed copy closes the screen before any view setup.
			finish();
			return;
		}
   
  	// From here on videoUri points at the copy.
  	videoUri = Uri.fromFile(new File (Environment.getExternalStorageDirectory() + "/" + this.getString(R.string.app_name).replaceAll("\\s","") + "/temp/copiedFile.mp4"));
  	
  	this.setupShareButton();
  	
    this.setupVideoPlayer();
      
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.menu_edit_video, menu);
      return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCompletion(MediaPlayer arg0) {
      videoView.start();
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
      mediaController.show(0);
      mediaController.setAnchorView(findViewById(R.id.videoViewContainer));
      mediaController.setMediaPlayer(videoView);
      videoView.setMediaController(mediaController);
      videoView.requestFocus();
      videoView.start();
  }
}

/*
 * Builds the video through a chain of ffmpeg runs that share the files under appDir/temp.
 * processFile first fixes orientation, adds a watermark for non-premium builds, and splits the
 * clip at the playback position. process() then turns a frame of the second part into a still clip
 * and applies slow motion, audio, grayscale and text to it. Finally it concatenates the first part
 * with that clip. Each step writes processing_temp.mp4, and the next Callable calls renameOutput
 * before reading processing.mp4. Flags on this object coordinate the shared dialog and ad with
 * FfmpegResponseHandler.
 */
package com.velvevia.wastedvideomaker;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.velvevia.gangstervideomaker.R;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.Callable;

public class VideoProcessor
implements Serializable
{
  /**
   * These are strings read by readRotation, swapped for quarter-turn rotations, and used by
   * runEncode as "-s widthxheight".
   */
  private String height;
  private String width;
  /**
   * processFile sets this to true. ClearBusyCallable, onFailure and the finished branch of
   * onSuccess clear it, and onStart reads it to decide whether to set up the UI.
   */
  boolean processing = false;
  boolean started = false;
  /**
   * This stays true until a progress dialog exists, and onProgress and onSuccess leave the dialog
   * alone while it is true.
   */
  boolean silent = true;
  boolean finished = false;
  /**
   * This is the x264 preset placed in every command; setQuality changes it.
   */
  private String encodingPreset = "ultrafast";
  public String textPosition;
  public String fontColor;
  public boolean zoomEffect;
  public String audioPath;
  public String outputName;
  private double startTime;
  private boolean watermark = false;
  /**
   * When non-empty, process() uses this as audioPath instead of an asset file name.
   */
  public String assetOverride = "";
  ProgressDialog progressDialog;
  InterstitialAd interstitialAd;
  Context context;
  /**
   * Every step writes processingBase + "_temp.mp4", and renameOutput turns it into processingBase
   * + ".mp4" for the next step.
   */
  String processingBase;
  String appName;
  String appDir;
  
  public VideoProcessor(Context appContext)
  {
    context = appContext;
    // Whitespace is removed so that appDir adds no spaces to commands, which runFfmpeg splits on
    // single spaces.
    appName = context.getString(R.string.app_name).replaceAll("\\s", "");
    appDir = Environment.getExternalStorageDirectory() + "/" + appName;
    processingBase = appDir + "/temp/processing";
    Boolean isPremium = Boolean.valueOf(Boolean.parseBoolean(appContext.getResources().getString(R.string.app_is_premium)));
    // Non-premium builds get the app name drawn in the corner by applyOrientation.
    if (!isPremium.booleanValue()) {
      watermark = true;
    }
  }
  
  public static int randomInt(int min, int max)
  {
    Random random = new Random();
    // Both bounds are inclusive: randomInt(0, 11) returns 0 through 11. If max is less than min,
    // nextInt throws.
    return random.nextInt(max - min + 1) + min;
  }
  
  public static String randomString(Random random, String characters, int length)
  {
    char[] chars = new char[length];
    // The loop fills exactly length characters, and each is picked uniformly from characters. For
    // example, ("1234567890", 6) gives six digits, and a length of 0 returns an empty string.
    for (int i = 0;; i++)
    {
      if (i >= length) {
        return new String(chars);
      }
      chars[i] = characters.charAt(random.nextInt(characters.length()));
    }
  }
  
  // Promotes the last step's output to the input of the next step
  final void renameOutput()
  {
    // Both files live in appDir/temp. This step must run before any step that reads
    // processing.mp4.
    File tempDir = new File(appDir + "/temp/");
    new File(tempDir, "processing_temp.mp4").renameTo(new File(tempDir, "processing.mp4"));
  }
  
  private void extractFrame(String inputPath, double time, Callable callback)
  {
    // This saves the frame 0.01 s into the input as processingBase.png, overwriting any earlier
    // one.
    runFfmpeg("-i " + inputPath + " -y -strict -2 -preset " + encodingPreset + " -threads 5 -ss " + 0.01D + " -f image2 -vframes 1 " + processingBase + ".png", context, callback);
  }
  
  void runFfmpeg(String command, Context ffmpegContext, Callable callback)
  {
    // FFmpeg.getInstance gives the library's shared runner, so only one command can run at a time.
    FFmpeg ffmpeg = FFmpeg.getInstance(ffmpegContext);
    try
    {
      // Each argument must contain no spaces. If a run is already active, the exception is dropped
      // and this callback never runs.
      ffmpeg.execute(command.split(" "), new FfmpegResponseHandler(this, ffmpegContext, callback));
    }
    catch (FFmpegCommandAlreadyRunningException e) {}
  }
  
  void runEncode(String imagePath, boolean zoom, Callable callback)
  {
    String command;
    if (zoom) {
      // The still image loops for 6 seconds at 30 fps. In zoom mode, zoompan raises zoom by 0.0015
      // per frame and drops back to 1.0 once it reaches 2.0. width and height must already be set
      // by readRotation.
      command = "-loop 1 -i " + imagePath + " -c:v libx264 -tune stillimage -r 30 -s " + width + "x" + height + " -pix_fmt yuv420p -t 6 -strict experimental -preset " + encodingPreset + " -threads 5 -filter_complex scale=hd720,zoompan=z='if(gte(zoom,2.0),1.0,min(zoom+0.0015,2.0))':d=250 " + processingBase + "_temp.mp4";
    }
    else
    {
      command = "-loop 1 -i " + imagePath + " -c:v libx264 -tune stillimage -r 30 -s " + width + "x" + height + " -pix_fmt yuv420p -t 6 -strict experimental -preset " + encodingPreset + " -threads 5 " + processingBase + "_temp.mp4";
    }
    runFfmpeg(command, context, callback);
  }
  
  final void drawText(String inputPath, String text, String position, String color, String fontSize, Callable callback)
  {
    // position is added as raw drawtext options after fontcolor. The font is read from
    // appDir/assets/pricedown.ttf.
    runFfmpeg("-i " + inputPath + " -y -strict -2 -preset " + encodingPreset + " -threads 5 -c:v libx264 -pix_fmt yuv420p -vf drawtext=fontfile=" + appDir + "/assets/pricedown.ttf:text=" + text + ":fontsize=" + fontSize + ":fontcolor=" + color + ":" + position + " " + processingBase + "_temp.mp4", context, callback);
  }
  
  void addAudio(String videoPath, String audioFile, Callable callback)
  {
    // The video stream of the first input and all streams of the audio input are copied without
    // re-encoding. -shortest ends the output with the shorter input.
    runFfmpeg("-i " + videoPath + " -y -strict -2 -i " + audioFile + " -map 0:0 -map 1 -vcodec copy -acodec copy -strict -2 -preset " + encodingPreset + " -y -threads 5 -shortest " + processingBase + "_temp.mp4", context, callback);
  }
  
  void slowMotion(String inputPath, Callable callback)
  {
    // setpts=2.0*PTS doubles every video timestamp, so the video plays at half speed, while the
    // audio is copied unchanged.
    runFfmpeg("-i " + inputPath + " -y -strict -2 -acodec copy -filter:v setpts=2.0*PTS -preset " + encodingPreset + " -threads 5 " + processingBase + "_temp.mp4", context, callback);
  }
  
  private void loadInterstitial()
  {
    AdRequest request = new AdRequest.Builder().build();
    // The ad is only requested here; InterstitialAdListener or ProgressAdListener shows it once it
    // loads.
    interstitialAd.loadAd(request);
  }
  
  final void concatSegments(String firstPath, String secondPath, Callable callback)
  {
    // The list file is written before ffmpeg starts, because the concat demuxer reads it from
    // disk.
    writeConcatList(firstPath, secondPath);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    Date now = new Date();
    String dateString = dateFormat.format(now);
    String suffix = randomString(new Random(), "1234567890", 6);
    // The output name is the app name, an eight-digit yyyyMMdd date and six random digits, for
    // example AppName + date + "123456" + ".mp4".
    outputName = context.getString(R.string.app_name).replaceAll("\\s", "") + dateString + suffix + ".mp4";
    // -safe 0 lets the list hold absolute paths. Streams are copied, so both parts need matching
    // codecs, and the result goes to appDir, not temp.
    runFfmpeg("-f concat -safe 0 -i " + appDir + "/temp/notes/concatFiles.txt -y -strict -2 -c copy -preset " + encodingPreset + " -threads 5 " + appDir + "/" + outputName, context, callback);
  }
  
  final void desaturate(String inputPath, Callable callback)
  {
    // hue=s=0 sets saturation to zero and re-encodes the clip in grayscale.
    runFfmpeg("-i " + inputPath + " -y -strict -2 -c:v libx264 -pix_fmt yuv420p -vf hue=s=0 -preset " + encodingPreset + " -threads 5 " + processingBase + "_temp.mp4", context, callback);
  }
  
  private void applyOrientation(String inputPath, Callable callback)
  {
    // Besides returning the rotation, readRotation stores width and height on this object.
    int rotation = readRotation(inputPath);
    String transform;
    switch (rotation)
    {
    case 90: 
      // rotate=0 clears the stored rotation tag so the filters below carry the turn into the
      // pixels.
      transform = "-metadata:s:v:0 rotate=0 -vf transpose=3,vflip";
      // Portrait video: swap the dimensions read from the metadata
      if (Integer.parseInt(width) > Integer.parseInt(height))
      {
        String oldWidth = width;
        width = height;
        height = oldWidth;
      }
      break;
    case 180: 
      transform = "-metadata:s:v:0 rotate=0 -vf vflip,hflip";
      break;
    case 270: 
      transform = "-metadata:s:v:0 rotate=0 -vf transpose=0,vflip";
      if (Integer.parseInt(width) > Integer.parseInt(height))
      {
        String oldWidth = width;
        width = height;
        height = oldWidth;
      }
      break;
    default: 
      transform = "";
      break;
    }
    // With no rotation, the watermark needs its own -vf, since transform is empty.
    if ((watermark) && (rotation == 0))
    {
      runFfmpeg("-i " + inputPath + " -y -strict -2 -preset " + encodingPreset + " -threads 5 -vf drawtext=fontfile=" + appDir + "/assets/pricedown.ttf:text=" + context.getString(R.string.app_name).replaceAll("\\s", "") + ":fontsize=25:fontcolor=white:x=(15):y=(15) " + processingBase + "_temp.mp4", context, callback);
      return;
    }
    if (watermark)
    {
      // transform already ends in a -vf chain, so drawtext is joined with a comma. At 180 this
      // gives "-vf vflip,hflip,drawtext=...".
      runFfmpeg("-i " + inputPath + " -y -strict -2 -preset " + encodingPreset + " -threads 5 " + transform + ",drawtext=fontfile=" + appDir + "/assets/pricedown.ttf:text=" + context.getString(R.string.app_name).replaceAll("\\s", "") + ":fontsize=25:fontcolor=white:x=(15):y=(15) " + processingBase + "_temp.mp4", context, callback);
      return;
    }
    // Premium builds only apply the transform; with rotation 0 this just copies the clip to
    // processing_temp.mp4.
    runFfmpeg("-i " + inputPath + " -y -strict -2 -preset " + encodingPreset + " -threads 5 " + transform + " " + processingBase + "_temp.mp4", context, callback);
  }
  
  public int readRotation(String videoPath)
  {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    // A missing or unreadable path makes setDataSource throw before any field is set.
    retriever.setDataSource(videoPath);
    height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
    Log.d("WIDTH:HEIGHT:rotation- ", width + ":" + height + ":" + rotation);
    // A missing rotation tag makes parseInt throw NumberFormatException.
    return Integer.parseInt(rotation);
  }
  
  public void process(Context activityContext, Callable callback)
  {
    Boolean isPremium = Boolean.valueOf(Boolean.parseBoolean(activityContext.getResources().getString(R.string.app_is_premium)));
    if (!isPremium.booleanValue())
    {
      // A new ad is created and loaded on each call for non-premium builds.
      interstitialAd = new InterstitialAd(activityContext);
      interstitialAd.setAdUnitId(activityContext.getString(R.string.customizevideo_interstitial_ad_unit_id));
      loadInterstitial();
      interstitialAd.setAdListener(new InterstitialAdListener(this));
    }
    // Without an override, audioPath must hold a bare file name, such as "x.mp3", which becomes
    // "/assets/x.mp3". AddAudioCallable then prefixes appDir, and calling process() twice would
    // prefix "/assets/" twice.
    if (assetOverride != "")
    {
      audioPath = assetOverride;
    }
    else
    {
      audioPath = "/assets/" + audioPath;
    }
    // started lets onProgress update the dialog, and switching context makes later dialogs and
    // ffmpeg runs use the calling activity.
    started = true;
    context = activityContext;
    // This reads splitted2.mp4, so processFile's chain must have finished first.
    extractFrame(appDir + "/temp/splitted2.mp4", startTime, new ThumbnailCallable(this, callback));
  }
  
  public void processFile(Uri videoUri, double duration, double position, Callable callback)
  {
    // Setting this before the first run makes onStart skip the progress dialog and ad for the
    // import steps.
    processing = true;
    startTime = position;
    applyOrientation(DocumentPathUtils.getPath(context, videoUri), new ProcessVideoCallable(this, duration, position, callback));
  }
  
  public void splitClips(String inputPath, double duration, double position, Callable callback)
  {
    // Times are in milliseconds: position 4500 gives -t 4.5 for the copied first part and -ss 4.5
    // for the re-encoded second. Since -t is the full duration, the second part runs to the end of
    // the input.
    String firstCommand = "-i " + inputPath + " -y -preset " + encodingPreset + " -threads 5 -vcodec copy -acodec copy -ss 00:00:00 -t " + position / 1000.0D + " " + appDir + "/temp/splitted1.mp4";
    String secondCommand = "-i " + inputPath + " -y -preset " + encodingPreset + " -threads 5 -acodec copy -c:v libx264 -pix_fmt yuv420p -ss " + position / 1000.0D + " -t " + duration / 1000.0D + " " + appDir + "/temp/splitted2.mp4";
    // The second command starts only after the first succeeds, because runFfmpeg drops a command
    // issued while another is running.
    runFfmpeg(firstCommand, context, new RunFfmpegCallable(this, secondCommand, callback));
  }
  
  public void writeConcatList(String firstPath, String secondPath)
  {
    try
    {
      // The list is rewritten on every call, with two "file '...'" lines separated by CRLF. An
      // IOException is printed and the concat proceeds anyway.
      File notesDir = new File(appDir, "temp/notes");
      if (!notesDir.exists()) {
        notesDir.mkdirs();
      }
      File concatFile = new File(notesDir, "concatFiles.txt");
      FileWriter writer = new FileWriter(concatFile);
      writer.append("file '" + firstPath + "'");
      writer.append("\r\n");
      writer.append("file '" + secondPath + "'");
      writer.flush();
      writer.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  public void setQuality(String quality)
  {
    // Labels map to x264 presets, from fastest (Lowest) to slowest (Best). Any other label keeps
    // the current preset.
    switch (quality)
    {
    case "Lowest": 
      encodingPreset = "ultrafast";
      break;
    case "Low": 
      encodingPreset = "veryfast";
      break;
    case "Medium": 
      encodingPreset = "medium";
      break;
    case "Best": 
      encodingPreset = "slower";
      break;
    default: 
      break;
    }
  }
}

/*
 * Applies the logo font, starts a set of view animations, and after splashDelayMillis (4000 ms)
 * posts OpenMainActivityRunnable on a Handler. startAnimations spins the background image without
 * end and fades the frame layout. It slides the logo, subtitle and splash text in with the same
 * translate resource, loaded fresh for each view. Premium mode, read from a string resource, swaps
 * the background image; free mode hides the subtitle.
 */
package com.velvevia.wastedvideomaker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.gangstervideomaker.R;

/* Animated splash screen: a slowly rotating background image,
 * a fading layout and sliding logo texts.
 * */

public class SplashScreenActivity extends Activity {
	
	private static int splashDelayMillis = 4000;
  
  private void startAnimations() {
  	
  	ImageView iv = (ImageView) findViewById(R.id.backgroundAnnimation);
  	// setAlpha(int) takes 0..255, so 60 is about 24% opacity.
  	iv.setAlpha(60);
  	
  	// The pivot is the image's own centre (0.5 of its size). One full turn per 26000 ms with
  	// linear interpolation and infinite repeat gives a steady spin of about 13.8 degrees per
  	// second.
  	RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
    anim.setInterpolator(new LinearInterpolator());
    anim.setRepeatCount(Animation.INFINITE);
    anim.setDuration(26000);
    iv.startAnimation(anim);
      
      Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
      alphaAnimation.reset();
      FrameLayout ll = (FrameLayout)findViewById(R.id.lin_lay);
      ll.clearAnimation();
      ll.startAnimation(alphaAnimation);

      Animation translate = AnimationUtils.loadAnimation(this,
              R.anim.translate);
      translate.reset();
      TextView tv = (TextView) findViewById(R.id.splash_logo_text);
      tv.clearAnimation();
      tv.startAnimation(translate);

      translate = AnimationUtils.loadAnimation(this,
              R.anim.translate);
      translate.reset();
      // tv is reused for the subtitle here, so the gradient and the free-mode hiding below act on
      // the subtitle, not on the logo.
      tv = (TextView) findViewById(R.id.splash_logo_text_subtitle);
      tv.clearAnimation();
      tv.startAnimation(translate);
      // This is a vertical gradient from y 0 to text size plus 20 px; e.g. a 40 px size ends it at
      // 60, and CLAMP holds the end colours beyond that. Color.parseColor throws if either
      // resource string is not a valid colour.
      Shader textShader=new LinearGradient(0, 0, 0, 20+tv.getPaint().getTextSize(),
              new int[]{Color.parseColor(getString(R.string.premium_text_gradient_top)), Color.parseColor(getString(R.string.premium_text_gradient_bottom))},
              new float[]{0, 1}, Shader.TileMode.CLAMP);
      tv.getPaint().setShader(textShader);

      translate = AnimationUtils.loadAnimation(this,
              R.anim.translate);
      translate.reset();
      TextView splashText = (TextView) findViewById(R.id.splash_txt);
      splashText.clearAnimation();
      splashText.startAnimation(translate);
      
      
      
      //premium mode 
      Boolean isPremium = Boolean.parseBoolean(getResources().getString(R.string.app_is_premium));
      if(isPremium == true){
        iv.setImageResource(R.drawable.ablabla0001);
      }else if(isPremium == false){
        tv.setVisibility(View.GONE);
      }
      
      
  }
  
  @Override
  public void onAttachedToWindow() {
      super.onAttachedToWindow();
      Window window = getWindow();
      window.setFormat(PixelFormat.RGBA_8888);
  }

  @Override
  public void onCreate(Bundle icicle) {
      super.onCreate(icicle);
      setContentView(R.layout.activity_splash_screen);
      TextView multiLineText = (TextView) findViewById(R.id.splash_logo_text);
      Typeface myTypeface = Typeface.createFromAsset(getAssets(), "app/fonts/pricedown.ttf");
      multiLineText.setTypeface(myTypeface);
      
      startAnimations();
      
      new Handler().postDelayed(new OpenMainActivityRunnable(this), splashDelayMillis);
        
  }
}

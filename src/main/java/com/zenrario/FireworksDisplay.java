package com.zenrario;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zenrario.settings.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * Main activity for the fireworks display.
 *
 */
public class FireworksDisplay extends Activity {

	public static FireworksDisplay public_reference;

    /**
     * Method run when Activity first created.
     * @param saved_instance_state object containing state of previous saved instance;
     * null if this is first execution of the Activity.
     */
    @Override
    public void onCreate(Bundle saved_instance_state) {
        super.onCreate(saved_instance_state);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The panel is built before the layout is inflated and added to it below. Saved images go
        // to the external storage directory.
        panel = new Panel(this, Environment.getExternalStorageDirectory());
        setContentView(R.layout.fireworks_display);

        RelativeLayout main_layout = (RelativeLayout)findViewById(R.id.fireworksDisplayParent);
        main_layout.addView(panel);

        //load AdMob advertisement
        AdView mAdView = (AdView)findViewById(R.id.fireworksDisplayAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The panel was added to the layout after inflation, so the ad is raised to stay drawn
        // above it.
        mAdView.bringToFront();
    }

    /**
     * Ends the drawing thread, which only waits while the surface is gone, so that it does not
     * outlive the activity.
     */
    @Override
    protected void onDestroy() {
        panel._thread.setRunning(false);
        panel._thread.pauseThread(false);
        panel._thread.interrupt();
        try{
            panel._thread.join();
        }catch(InterruptedException e){
            //... do nothing
        }
        super.onDestroy();
    }

    /**
     * Drawing surface that runs the FireworksThread and forwards touch events to it.
     */
    class Panel extends SurfaceView implements SurfaceHolder.Callback{

        /** The thread that actually draws the animation */
        private FireworksThread _thread;
        private boolean show_demo_ask;
        private boolean physics_paused;

        public Panel(Context context, File sdDir) {
            super(context);

            // adding the callback (this) to the surface holder to intercept events
            getHolder().addCallback(this);

            // create the game loop thread, handled in Panel class
            _thread = new FireworksThread(getHolder(), this,
                    FireworksDisplay.this, sdDir);
            show_demo_ask = false;
            physics_paused = false;
        }

        /**
         * Getter function for whether the demo prompt should be shown.
         * @return (boolean) the current show_demo_ask flag.
         */
        public boolean showDemoAsk(){
            return show_demo_ask;
        }

        /**
         * Toggles whether the physics simulation is paused or not.
         */
        public void togglePause(){
            physics_paused = !physics_paused;
            _thread.pausePhysics(physics_paused);
        }

        /** (non-Javadoc)
         * Handles a touch event; basically passes it on to the PlayEnvironment
         * object through the FireworksThread.
         * @param event MotionEvent that was the result of touching the
         * screen; either down, up, or movement of the finger on the screen.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean retval = false;
            // Only down, move and up are consumed; other actions return false and are not queued.
            if(event.getAction() == MotionEvent.ACTION_DOWN ||
                    event.getAction() ==  MotionEvent.ACTION_MOVE ||
                    event.getAction() == MotionEvent.ACTION_UP){
                // The event is only queued here; the drawing thread handles it before its next
                // frame.
                _thread.logClick(event);
                retval = true;
            }
            return retval;
        }

        /**
         * Starts the thread when surface has been created; or resumes the paused
         * thread when the surface is created again.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // While the surface exists auto_poke is off; surfaceDestroyed turns it back on.
            // Settings is created here if nothing made it yet.
            if(Settings.settings != null){
                Settings.settings.auto_poke = false;
            }else{
                Settings.settings = new Settings(false);
            }
            // A Thread cannot be started twice, so a surface created again resumes the existing
            // thread. Buttons are rebuilt for the new surface on the next frame. The pause flag
            // must be cleared before notify, or the woken loop would wait again.
            if(_thread.isAlive()){
                _thread.recreateButtons();
                _thread.pauseThread(false);
                synchronized(_thread){
                    _thread.notify();
                }
            }else{
                if(Settings.settings.source == null){
                    // The default pull comes from the horizontal centre, ten heights below the
                    // top. For example, a height of 800 puts it at y 8000. It uses y-based
                    // disposal.
                    Settings.settings.source = new GravitySource(getRight() / 2,
                            getHeight() * 10, 1, true);
                }
                _thread.setRunning(true);
                _thread.start();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            //dummy method
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Stops the looping sound and pauses the thread; the thread finishes its current frame
            // before it waits.
            SoundEffects.sounds.pauseLoop();
            Settings.settings.auto_poke = true;
            _thread.pauseThread(true);
        }
    }

    private Panel panel;

}

/*
 * Builds a live-wallpaper scene: a tinted background sprite with nine twinkling star sprites in a
 * child layer, a continuous falling particle system, and an optional particle burst at the touch
 * point. Settings come from the default SharedPreferences. init applies them once, and
 * onPreferenceChanged reapplies background, touch effect and fall type; the tint is reapplied
 * through setBGPic. Touch callbacks move or restart the touch emitter, and onOffsetsChanged pans
 * only the background layer as the home screen scrolls. The constructor does nothing, so make and
 * makeBgLayer call init before returning the layer.
 */
package cn.zentetra.wall.ten;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

public class BgLayer extends Layer {
	/**
	 * Field initializers run in declaration order, so these sizes must come before the sprite and
	 * scale fields below, which divide by them.
	 */
	WiEngineLiveWallpaperService wallpaperService = WiEngineLiveWallpaperService.getInstance();
	float desiredWidth = wallpaperService.getWallpaperDesiredMinimumWidth();
	float desireHeight = wallpaperService.getWallpaperDesiredMinimumHeight();
	
	private Sprite spBg = Sprite.make(Texture2D.make("bg1.jpg"));
	private WYPoint posBg = WYPoint.make(desiredWidth / 2,desireHeight /2);
	/**
	 * Multiplier applied to the launcher's horizontal pixel offset in onOffsetsChanged, so the
	 * background moves 80% as far as the page scroll.
	 */
	private float ratioBg = 0.80f;
	/**
	 * Both factors divide the desired width by a sprite dimension; e.g. desiredWidth 960 with a
	 * 480x800 image gives scaleX 2 and scaleY 1.2, so scaleMax is 2 and scaleMin is 1.2.
	 */
	private float scaleX = desiredWidth / spBg.getWidth();
	private float scaleY = desiredWidth / spBg.getHeight();
	private float scaleMax = scaleX > scaleY ? scaleX : scaleY;
	private float scaleMin = scaleX > scaleY ? scaleY : scaleX;
	private float scale = scaleMin;
	private WYPoint scaleBg = WYPoint.make(desiredWidth / spBg.getWidth(),scaleY);
    private Sprite spAnim;
    private String strAnimType;
    private int indexEmitter = 7;
    private ParticleSystem particleyanhua;
    /**
     * Z order for the touch emitter on this layer; 7 puts it above the fall particles, which are
     * added at 1.
     */
    private int indexClickEmitter = 7;
    private ParticleSystem emitter;
    private ParticleSystem clickEmitter;
    private ParticleSystem particleFall;
    private ParticleSystem particleFall1;
    
    public static Layer make() {
        return BgLayer.makeBgLayer();
    }

    public static BgLayer makeBgLayer() {
        BgLayer maLayer = new BgLayer();
        maLayer.init();
        maLayer.autoRelease();
        return maLayer;
    }
    public BgLayer() {
    }
    Layer layerAnim = null;
    Layer layerBg = null;
    Layer layerMoon = null;
    Layer layerCloud1 = null;
    Layer layerCloud2 = null;
    Layer layerCloud3 = null;
    Layer layerCloud4 = null;
    Layer layerSnowman = null;
    Layer layerPre = null;
    private boolean bHasSnow = false;
    private boolean bHasMoon = true;
    private boolean bHasTouchEffect = false;
    WYSize s = Director.getInstance().getWindowSize();
    /**
     * Order matters: the child layers must exist before setBGPic, because setBGPic removes and
     * adds the background sprite on layerBg.
     */
    public boolean init() {
        setTouchEnabled(true);
        layerBg = Layer.make();
        layerMoon= Layer.make();
        layerCloud1 = Layer.make();
        layerCloud2= Layer.make();
        layerCloud3= Layer.make();
        layerCloud4= Layer.make();
        layerPre = Layer.make();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(
				WiEngineLiveWallpaperService.getInstance());
        setBGPic(sp);
        
        addChild(layerBg);
		
    	String[] imgs =
        	{"flash_star1.png", "flash_star3.png", "flash_star2.png",
		};
        // Nine stars are placed at random points across the desired wallpaper area, each fading
        // forever at its own speed.
        for (int i = 0; i < 9; i++) {
			// A random value 0..9 taken mod 3 gives an image index of 0, 1 or 2; 0 comes from four
			// of the ten values, so the first image is slightly more frequent.
			int spImg = (int)(10 * Math.random());
			spImg %= 3;
			Sprite spStar = Sprite.make(Texture2D.make(imgs[spImg]));
			spStar.scale(0.5f);
			spStar.setPosition(
						(float)(desiredWidth * Math.random()), 
						(float)(desireHeight * Math.random()));
			// Each fade half lasts between 0.3 and 1.3 seconds, so stars blink out of step with
			// one another.
			float dt = (float)Math.random() + 0.3f;
			RepeatForever rep = RepeatForever.make(Sequence.make(
					FadeTo.make(dt, 255, 20),
					FadeTo.make(dt, 20, 255)));
			spStar.runAction(rep);
			// Stars sit on layerBg at z 2, above the background sprite, so they pan together with
			// it.
			layerBg.addChild(spStar, 2);
		}
        
		// bHasTouchEffect starts false, so with the default setting of true this first call
		// creates the touch emitter.
		setHasTouchEffect(sp);
        
        setBgColor(sp);
        
        this.setFall(sp);
        
        return true;
	
	}

    private float durTime = 2.0f;
    private float pastTime = 0.0f;
    private void scaleSprite(Sprite sp) {
    	sp.setScaleX(desiredWidth / sp.getWidth());
    	sp.setScaleY(desiredWidth / sp.getHeight());
    }
	/**
	 * Replaces the background with the image chosen by the stored "bg" index 0..5; for any other
	 * index no new sprite is made, and the previous sprite object is scaled and re-added.
	 */
	public void setBGPic(SharedPreferences sp) {
		int bgIndex = sp.getInt("bg", 0);
		// On the first call from init, spBg is still the field-initialised sprite, which has not
		// been added to layerBg yet.
		if (spBg != null) {
			layerBg.removeChild(spBg, true);
		}
		if (bgIndex == 0) {
			spBg = Sprite.make(Texture2D.make("bg1.jpg"));
		}
		if (bgIndex == 1) {
			spBg = Sprite.make(Texture2D.make("bg2.jpg"));
		}
		if (bgIndex == 2) {
			spBg = Sprite.make(Texture2D.make("bg3.jpg"));
		}
		if (bgIndex == 3) {
			spBg = Sprite.make(Texture2D.make("bg4.jpg"));
		}
		if (bgIndex == 4) {
			spBg = Sprite.make(Texture2D.make("bg5.jpg"));
		}
		if (bgIndex == 5) {
			spBg = Sprite.make(Texture2D.make("bg6.jpg"));
		}
		// The scale factors are recomputed for the new image, because image sizes can differ.
		scaleX = desiredWidth / spBg.getWidth();
		scaleY = desiredWidth / spBg.getHeight();
		scaleMax = scaleX > scaleY ? scaleX : scaleY;
		scaleMin = scaleX > scaleY ? scaleY : scaleX;
		scaleBg = WYPoint.make(desiredWidth / spBg.getWidth(),scaleY);
		spBg.setPosition(posBg);
		// Uniform scaling by the larger factor makes the image cover at least the desired width;
		// in the 480x800 example, a scale of 2 gives 960x1600.
		spBg.scale(scaleMax);
		layerBg.addChild(spBg);
		// A new sprite has no tint, so the stored colour is applied again after every swap.
		setBgColor(sp);
	}
	/**
	 * A new background sprite is built on every call, even if "bg" did not change.
	 */
	public void onPreferenceChanged(SharedPreferences sp) {
		setBGPic(sp);
		setHasTouchEffect(sp);
        setFall(sp);
    }

	
    /**
     * The defaults 255, 255 and 220 match those shown by the settings screen, so an unset colour
     * looks the same in both places.
     */
    private void setBgColor(SharedPreferences sp) {
		int red = sp.getInt("red", 255);
		int green = sp.getInt("green",255);
		int blue = sp.getInt("blue", 220);
		spBg.setColor(WYColor3B.make(red, green, blue));
	}
	/**
	 * Rebuilds the falling system for "falltype" 0..3: 15 particles, base speed 50, no radial
	 * acceleration, and a colour name that picks the texture.
	 */
	public void setFall(SharedPreferences sp) {
	    int fallType = sp.getInt("falltype", 0);
	    // The old system is removed first, so repeated preference changes never stack two fall
	    // emitters.
	    if (particleFall != null) {
            	removeChild(particleFall, true);
            	particleFall = null;
            }
	         
	    if (fallType == 0) {
            particleFall = ParticleLiuxing.make(15, 50, 0, "white");
	    } else if (fallType == 1) {
            particleFall = ParticleLiuxing.make(15, 50, 0, "red");
	        }
	    else if(fallType==2){
	    	 particleFall = ParticleLiuxing.make(15, 50, 0, "blue");
	    }
	    else if(fallType==3){
	    	 particleFall = ParticleLiuxing.make(15, 50, 0, "green");
	    }
	    // Sets the emitter origin; particles then spread around it by the position variance set in
	    // ParticleLiuxing.
	    particleFall.setPosition(0, 80);
	    
        // Added to this layer rather than layerBg, so onOffsetsChanged does not pan the falling
        // particles.
        addChild(particleFall, 1);
	    }
	    
	    /**
	     * Acts only when the stored flag differs from the current state, so unrelated preference
	     * changes leave an existing emitter and its running burst untouched.
	     */
	    public void setHasTouchEffect(SharedPreferences sp) {
	        boolean hasTouchEffect = sp.getBoolean("touch_effect", true);
	        if (hasTouchEffect != bHasTouchEffect) {
	            bHasTouchEffect = hasTouchEffect;
	            if (clickEmitter != null) {
	               	removeChild(clickEmitter, true);
	               	clickEmitter = null;
	            }
		         
	            if (bHasTouchEffect) {
	            	clickEmitter = ParticleFlower.make();
	            	// The emitter is stopped right away so nothing plays until a touch calls
	            	// resetSystem.
	            	clickEmitter.stopSystem();
	                addChild(clickEmitter, indexClickEmitter);
	            	}
	        	}
	        }

	/**
	 * Converts the touch to GL coordinates and restarts the burst there; it returns false whether
	 * or not an emitter exists.
	 */
	public boolean wyTouchesBegan(MotionEvent event) {
        // 点击时在触摸点重新播放特效
	    WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
        	if (clickEmitter != null) {
        		clickEmitter.setPosition(loc);
        		clickEmitter.resetSystem();
        	}

        return false; 
	}

	/**
	 * While a finger moves, the emitter follows it and the event counts as handled; without an
	 * emitter, handling is left to the superclass.
	 */
	public boolean wyTouchesMoved(MotionEvent event) {
	    WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
	    boolean handled;
        if (clickEmitter != null) {
        	clickEmitter.setPosition(loc); 
            handled = true;
        } else {
             handled = super.wyTouchesMoved(event);
        }

        return handled;
	}

	
	/**
	 * Only xPixelOffset is used: an offset of -540 moves layerBg to x = -432, and y stays 0.
	 */
	public void onOffsetsChanged (float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset){ 
		layerBg.setPosition(xPixelOffset * ratioBg, 0);
	}

}

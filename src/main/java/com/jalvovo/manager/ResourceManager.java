/*
 * Holds, as one shared instance, the engine, activity, camera, context and vertex buffer manager
 * passed in by prepareManager, and loads or unloads the textures and fonts built from them. Each
 * screen has its own load path: the splash image goes into one fixed atlas, the menu gets graphics
 * plus two stroke fonts, and the game gets seven buildable atlases whose regions are kept in
 * public fields for scenes to read. Buildable atlases are first filled with regions, then packed
 * by a Black Pawn builder, then loaded, and the unload methods release them again. prepareManager
 * must run before any loader, because the loaders read activity or engine.
 */
package com.jalvovo.manager;

import android.content.Context;
import android.graphics.Color;

import com.jalvovo.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourceManager {
    
    /* Resources references */
    private BitmapTextureAtlas splashTextureAtlas;
    /**
     * Set by loadSplashScreen and set back to null by unloadSplashScreen.
     */
    public ITextureRegion splash_region;
    /**
     * Created and loaded by loadNewGameGraphics and released by unloadToothTextures; they stay
     * null until that first load.
     */
    public BuildableBitmapTextureAtlas ToothTextureAtlas, newToothAtlas,Background1Atlas;
    /**
     * World map atlases are loaded by loadMenuGraphics and are not released by any unload method
     * here.
     */
    private BuildableBitmapTextureAtlas WorldMapAtlas,WorldMapPartsAtlas;
    public ITextureRegion Chapter1BackTextureRegion,WorldMapTextureRegion,WorldMap1TextureRegion,LevelPartOneTextureRegion;
    public BuildableBitmapTextureAtlas EnemyTextureAtlas,sharedAtlas;
    public BuildableBitmapTextureAtlas GuyTextureAtlas,newBombAtlas;
    public ITextureRegion DartShowRegion;
    public ITextureRegion StageCoverRegion;
    public ITextureRegion BestScoreRegion;
    public ITextureRegion AimTextureRegion, dartBoardRegion, HudDartRegion, HudMenuRegion, HudMenuExitRegion, HudMenuResetRegion,
            TargetEyeRegion, SubaTexture, SubbTexture, SubcTexture,BloodRealRegion, BloodFrameRegion;
    public ITextureRegion mLogoRegion,mNextTextureRegion;
    public ITextureRegion mPlayRegion;
    public ITiledTextureRegion PlayerTextureRegion;
    /**
     * A tiled region splits its image into equal frames; for example, targetHeadRegion is head.png
     * cut into 8 columns of 1 row, so its frame indices run 0 to 7.
     */
    public ITiledTextureRegion targetHeadRegion,DartTiledRegion,Dart_newTiled,BoardResult;
    public ITextureRegion HudBoardRegion,HudCoinRegion,BoardExit,BoardReset;
    public ITiledTextureRegion SoundToggleTiledTextureRegion,menu_background_region,MusicToggleTiledTextureRegion;
    /**
     * Set by prepareManager; the loaders reach the texture manager, font manager and assets
     * through it.
     */
    public GameActivity activity;

    
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    private BuildableBitmapTextureAtlas LevelSelectAtlas;
    private BuildableBitmapTextureAtlas menuItemTextureAtlas;
    public Context context;
    public VertexBufferObjectManager vbom;
    /**
     * Created eagerly when the class loads; its fields stay null until prepareManager fills them.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();
    public Engine engine;
    public ZoomCamera camera;
    /**
     * font is the size 48 menu font and fontlevel the size 36 one; both are made by loadMenuFonts.
     */
    public Font font,fontlevel;
    

    
    /**
     * Load menu graphics, audio and fonts.
     */
    public void loadMenuResources() {
      // Each loader called here sets the asset base path it needs before it creates anything, so
      // paths left behind by other loaders do not affect it.
      loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }
    
    public void loadToothResources () {
        loadNewGameGraphics();
        loadGameFonts();
        loadToothAudio();
    }
    
    
    private void loadMenuGraphics()
    {
        // The base path is global factory state, so it must be set before createFromAsset; the
        // file names below resolve under gfx/menu/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        // The atlas is 1024 by 1024 with bilinear premultiplied-alpha filtering; if the background
        // and logo do not fit after packing, build throws.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
       // The background image is split into 2 columns of 1 row, which gives frames 0 and 1.
       menu_background_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "menu_background.png", 2, 1);
        mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "logo.png");
        // This smaller 1024 by 256 atlas holds the play button and the two toggle strips, each of
        // which is split into 2 columns of 1 row.
        menuItemTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemTextureAtlas, activity, "play.png");
        MusicToggleTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuItemTextureAtlas, activity, "MusicToggle.png", 2, 1);
        SoundToggleTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuItemTextureAtlas, activity, "SoundToggle.png", 2, 1);
        
        LevelSelectAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        LevelPartOneTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LevelSelectAtlas, activity, "LevelPartOne.png");
        mNextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LevelSelectAtlas, activity, "next.png");
        WorldMapAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        WorldMapTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(WorldMapAtlas, activity, "WorldMap.png");
        WorldMapPartsAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        WorldMap1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(WorldMapPartsAtlas, activity, "WorldMap1.png");

        // Building packs the regions and assigns their coordinates, so every atlas is built before
        // any of them loads; the arguments set a border spacing of 0, a spacing of 0 between
        // sources and a padding of 2 around each source.
        try {
              this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
              this.menuItemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
              this.LevelSelectAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
              this.WorldMapAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
              this.WorldMapPartsAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
              this.WorldMapAtlas.load();
              this.WorldMapPartsAtlas.load();
              this.LevelSelectAtlas.load();
              this.menuItemTextureAtlas.load();
              this.menuTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e){
              Debug.e(e);
        }

    }
    
    private void loadMenuAudio()
    {
    }
    
  
    
    private void loadMenuFonts()
    {
        FontFactory.setAssetBasePath("font/");
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Creates an anti-aliased stroke font at size 48 with a white fill and a black outline of
        // width 4; it must be loaded before any text can draw with it.
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 48,true, Color.WHITE, 4, Color.BLACK);
        font.load();
        
        // The path is already font/, so this line changes nothing; the second font reads the same
        // font.ttf onto its own 1024 by 1024 texture.
        FontFactory.setAssetBasePath("font/");
        final ITexture mainFontLevelTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Size 36, with a white fill and a blue stroke of width 3.
        fontlevel = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontLevelTexture, activity.getAssets(), "font.ttf", 36,true, Color.WHITE, 3, Color.BLUE);
        fontlevel.load();
      
    }
    
    
    
    private void loadNewGameGraphics () {
        // Game assets resolve under gfx/Game/, so Chapter1/back.png lies in a subfolder of it.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Game/");
        // This atlas and sharedAtlas take their texture manager from engine, and the other atlases
        // take theirs from activity.
        Background1Atlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Chapter1BackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Background1Atlas, activity, "Chapter1/back.png");
        ToothTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        PlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ToothTextureAtlas, activity, "player.png", 2, 1);
        targetHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ToothTextureAtlas, activity, "head.png", 8, 1);

        EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        dartBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "board.png");
        HudDartRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "huddart.png");
        
        AimTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "target.png");
        TargetEyeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "targetEye.png");
        SubaTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "targetsub1.png");
        SubbTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "targetsub2.png");
        SubcTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "targetsub3.png");
        BloodRealRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "bloods.png");
        BloodFrameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "bloodframe.png");

        GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        HudMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "choose.png");
        HudMenuExitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "home.png");
        HudMenuResetRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "again.png");
        
        newToothAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        DartShowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newToothAtlas, activity, "showdart.png");
        // dart.png is cut into 3 frames in one row.
        DartTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "dart.png", 3, 1);
        
        newBombAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // A 1 by 1 split makes a tiled region with a single frame, index 0.
        Dart_newTiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newBombAtlas, activity, "dart_new.png", 1, 1);
        StageCoverRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newBombAtlas, activity, "shelter.png");
        // The asset name contains a space and must match the file name exactly.
        BestScoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newBombAtlas, activity, "Best Records.png");
        
        sharedAtlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        HudBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "menuboard.png");
        HudCoinRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "coinsmall.png");
        BoardExit = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "menu_select.png");
        BoardReset = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "menu_reset.png");
        // result.png is split into 1 column and 2 rows, so its two frames are stacked vertically.
        BoardResult = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sharedAtlas, activity, "result.png", 1, 2);

        
        try {
            // The background and shared atlases are built and loaded first, with a spacing of 1
            // between sources and a padding of 2 and 4; if a later build throws, these two stay
            // loaded while the other five do not.
            this.Background1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 2));
            this.Background1Atlas.load();
            this.sharedAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
            this.sharedAtlas.load();
            
            // The remaining five atlases use a padding of 1 and no spacing, and all of them are
            // built before any of them loads.
            this.ToothTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.newToothAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.newBombAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));

            this.ToothTextureAtlas.load();
            this.EnemyTextureAtlas.load();
            this.GuyTextureAtlas.load();
            this.newToothAtlas.load();
            this.newBombAtlas.load();
  } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e){
        // The error is only logged and the method returns normally, so a caller cannot tell which
        // atlases were loaded.
        Debug.e(e);
  }

 }
    
   
    
    
    private void loadGameFonts()
    {
        
    }
    
    public void loadToothAudio()
    {
    
    }

    /**
     * Load splash screen graphics.
     */
    public void loadSplashScreen()
    {
        // The splash atlas is a plain BitmapTextureAtlas, so its region is placed by hand at 0,0
        // and needs no build step; splash.png has to fit in 256 by 256.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        splashTextureAtlas.load();
    }
    
    public void unloadSplashScreen() {
        // Must follow loadSplashScreen, because splashTextureAtlas is null until then.
        splashTextureAtlas.unload();
        // Clearing the field means any later read of splash_region gets null instead of a region
        // on an unloaded texture.
        splash_region = null;
    }
    
    /**
     * Must follow loadToothResources, because every field used here is null until that first load.
     */
    public void unloadToothTextures(){
    	// Every atlas that loadNewGameGraphics makes is unloaded.
    	ToothTextureAtlas.unload();
    	EnemyTextureAtlas.unload();
    	GuyTextureAtlas.unload();
    	Background1Atlas.unload();
    	sharedAtlas.unload();
    	newToothAtlas.unload();
    	newBombAtlas.unload();

    	// Only requests a garbage collection; the runtime may ignore the request.
    	System.gc();
    }
    
    /**
     * Releases only the background and logo atlas; the item, level select and world map atlases
     * stay loaded.
     */
    public void unloadMenuTextures(){
    	menuTextureAtlas.unload();
    }
    
    /**
     * Reloads the atlas that loadMenuGraphics packed, without rebuilding it, so loadMenuGraphics
     * must have run first.
     */
    public void loadMenuTextures(){
    	menuTextureAtlas.load();
    }


    /**
     * Writes through the singleton, so every caller of getInstance sees these values; calling it
     * again replaces them.
     */
    public static void prepareManager(Engine engine, GameActivity activity, ZoomCamera camera, Context context, VertexBufferObjectManager vbom)
    {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
        getInstance().context = context;
    }

    /**
     * @return the singleton.
     */
    public static ResourceManager getInstance()
    {
        return INSTANCE;
    }
}

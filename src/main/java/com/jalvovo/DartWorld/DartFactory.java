/*
 * Singleton that launches thrown darts, decides where each one lands and pins a copy of each dart
 * that sticks onto the rotating board. Init must run first. It stores the scene, board and target,
 * and builds two DartPool instances, one for flying darts and one for stuck darts, plus a
 * RectanglePool, and it derives the board's corner offset. CreateDart animates a pooled dart in
 * two legs, and when the last leg ends CheckAims scores the landing and calls attachDartToBoard
 * whenever the dart sticks. Stuck darts and their holder rectangles live in two parallel lists, so
 * one index removes both.
 */
package com.jalvovo.DartWorld;

import com.knife.fatty.GameTools;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.scene.ActionGameScene;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class DartFactory implements IFactoryOperation{
	/**
	 * Created eagerly, but its fields stay null until Init runs, so every other method depends on
	 * Init having been called.
	 */
	private static final DartFactory INSTANCE = new DartFactory();
	// 飞镖 
	private ArrayList<DartSprite> mDarts;
	/**
	 * Stuck darts, added in step with mRectangles, so index i in both lists always refers to the
	 * same dart and holder pair.
	 */
	private ArrayList<DartSprite> mBoardDarts;
	
	// 回收
	private DartPool dart_pool;
	/**
	 * Darts pinned to the board come from this separate pool, so recycling a flying dart never
	 * hands out one still shown as stuck.
	 */
	private DartPool dart_Board_pool;
	
	//点壁后的矩形
	private ArrayList<Rectangle> mRectangles;
	private RectanglePool rectanglePool;
	private float padding_x,padding_y;
	
	private ActionGameScene mScene;
	/**
	 * Landing point of the throw being resolved; CheckAims and the score and cry calls read it, so
	 * each finishing leg writes its own px, py here first.
	 */
	private float createX,createY;
	/**
	 * Horizontal touch point of the latest landed dart; attachDartToBoard reads it to choose which
	 * way the stuck dart faces.
	 */
	private float touchX;
	
	private BoardSprite currentBoard;
	
	private TargetSprite targetPlayer;
	private GameTools gameTools;
	
	public static DartFactory getInstance(){
		return INSTANCE;
	}
	
	
	/**
	 * Must run before any other call, since it creates every pool and list the other methods use;
	 * the rectangle pool is sized to the board, so each holder rectangle covers the whole board.
	 */
	public static void Init(ActionGameScene pScene,BoardSprite board,TargetSprite tSprite){
		getInstance().mScene=pScene;
		getInstance().dart_pool=new DartPool(ResourceManager.getInstance().DartTiledRegion, getInstance().mScene);
		getInstance().dart_Board_pool=new DartPool(ResourceManager.getInstance().DartTiledRegion, getInstance().mScene);
		
		getInstance().mDarts=new ArrayList<DartSprite>();
		getInstance().mBoardDarts=new ArrayList<DartSprite>();
		getInstance().currentBoard=board;
		getInstance().targetPlayer=tSprite;
		getInstance().rectanglePool=new RectanglePool(getInstance().currentBoard.getWidth(), getInstance().currentBoard.getHeight(), getInstance().mScene);
		getInstance().mRectangles=new ArrayList<Rectangle>();
		// Board's lower-left corner in scene coordinates, computed once from the board position at
		// Init time. Example: a board centered at (240, 400) and sized 300 by 300 gives (90, 250),
		// so a hit at (240, 400) maps to local (150, 150), the board's middle.
		getInstance().padding_x=getInstance().currentBoard.getX()-getInstance().currentBoard.getWidth()*0.5f;
		getInstance().padding_y=getInstance().currentBoard.getY()-getInstance().currentBoard.getHeight()*0.5f;
		getInstance().gameTools=new GameTools();
	}


	/**
	 * Pins a new dart image at scene point (x, y). An invisible, board-sized holder is centered on
	 * the board so its local space matches the board's, and the dart is then placed inside it at
	 * the board-local point.
	 */
	public void attachDartToBoard(float x,float y){
		Rectangle rectangle=rectanglePool.obtainNinjaSprite(getInstance().currentBoard.getWidth()*0.5f, getInstance().currentBoard.getHeight()*0.5f);
		
		// Pool items are created attached to the scene layer, and AndEngine refuses to attach an
		// entity that already has a parent, so it is detached first.
		rectangle.detachSelf();
		getInstance().currentBoard.attachChild(rectangle);
		rectangle.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Alpha 0 hides only the holder; the dart child keeps its own alpha of 1, set below.
		rectangle.setAlpha(0f);
		rectangle.setZIndex(999);
		mRectangles.add(rectangle);
		
		DartSprite dartboard=dart_Board_pool.obtainNinjaSprite(x-getInstance().padding_x, y-getInstance().padding_y); 
		dartboard.setAlpha(1f);
		dartboard.setCurrentTileIndex(2);
		dartboard.setZIndex(999);
		// 0.37 is also the final scale of the flying dart, so the stuck copy matches the size it
		// had when it landed.
		dartboard.setScale(0.37f);
		
		// Uses touchX of the dart that landed, so the stuck dart faces the same way as the thrown
		// one.
		if(touchX>=240){
			dartboard.setFlippedHorizontal(false);
		}else{
			dartboard.setFlippedHorizontal(true);
		}
		dartboard.detachSelf();
		rectangle.attachChild(dartboard);
		getInstance().mBoardDarts.add(dartboard);
		
		
		// Counter-rotates the holder by the board's current angle, so the dart appears where it
		// hit in scene space and then turns with the board as the board keeps rotating.
		rectangle.setRotation(-getInstance().currentBoard.getRotation());
		// Stores the rest point that shake jitters around and snaps back to when it ends.
		dartboard.setmX(dartboard.getX());
		dartboard.setmY(dartboard.getY());
		dartboard.shake(0.3f, 2f);
		// Re-sorts by z index so the holder, at z 999, draws above the board's other children.
		getInstance().currentBoard.sortChildren();
	}

	
	/**
	 * Launches a dart toward (px, py) from off to one side. A flying-pool dart is parked at (1000,
	 * 1000) until the first move leg places it. It then moves in a 0.12 s leg and a 0.2 s eased
	 * leg while shrinking in parallel. Touches at x of 240 or more approach from the left and face
	 * right; smaller x mirrors the path.
	 */
	@Override
	public void CreateDart(float px,float py) {
		DartSprite dart=getInstance().dart_pool.obtainNinjaSprite(1000f,1000f);
		// The scale modifiers start from 1, so this 0.85 shows only until they begin.
		dart.setScale(0.85f);
		getInstance().mDarts.add(dart);
		if(px>=240){
			createX=px;
			createY=py;
			dart.setFF(false);
			// Example for px=300, py=400: the dart starts at (-10, 300), passes (170, 405) and
			// ends at (300, 400).
			float sx=createX-310,lx=createX-130;
			float sy=createY-100,ly=createY+5;
			// The second leg's end point is read from createX and createY when the modifier is
			// built, so it stays this throw's target even if another throw rewrites those fields
			// later.
			dart.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
							new SequenceEntityModifier(
									new MoveModifier(0.12f, sx, sy,lx , ly,new IEntityModifierListener() {
										
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									
											dart.animate(97,false);
											
										}
										
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										
										}
									}), 
									new MoveModifier(0.2f, lx, ly,createX , createY,new IEntityModifierListener() {
										
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
										
											
										}
										
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										
											// The result is decided only when the last leg ends,
											// at this dart's own touch point, since a later throw
											// may have changed the shared fields meanwhile.
											// The dart count drops only when CheckAims returns
											// false. The flying dart is never stuck; a separate
											// pooled copy is.
											createX=px; createY=py; touchX=px;
											if(!CheckAims(dart.getCollidesRectangle())){
												getInstance().mScene.dartNumber--;
												getInstance().mScene.setHudDartText();
											}else {
												SFXManager.playNottouch(1f, 2f);
											}
											// Parks the flying dart and flags it dead; it stays in
											// mDarts until DestroyDart removes it.
											dart.setPosition(1000f,1000f);
											dart.setDead(true);
										}
									}, EaseStrongOut.getInstance())), 
									new SequenceEntityModifier(new ScaleModifier(0.12f, 1f, 0.5f), 
											new ScaleModifier(0.2f, 0.5f,0.37f, EaseStrongOut.getInstance())))));
			
		}else{
			createX=px;
			createY=py;
			dart.setFF(true);
			// Mirrored path: for px=100, py=400 the dart starts at (410, 300) and passes (230,
			// 405).
			float sx=createX+310,lx=createX+130;
			float sy=createY-100,ly=createY+5;
			dart.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
							new SequenceEntityModifier(
									new MoveModifier(0.12f, sx, sy, lx,ly,new IEntityModifierListener() {
										
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
											
											dart.animate(97,false);
											
										}
										
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										
											
										}
									}), 
									new MoveModifier(0.2f, lx, ly,createX , createY,new IEntityModifierListener() {
										
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
										
											
										}
										
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										
											createX=px; createY=py; touchX=px;
											if(!CheckAims(dart.getCollidesRectangle())){
												getInstance().mScene.dartNumber--;
												getInstance().mScene.setHudDartText();
											}else {
												SFXManager.playNottouch(1f, 2f);
											}
											dart.setPosition(1000f,1000f);
											dart.setDead(true);
										}
									}, EaseStrongOut.getInstance())), 
									new SequenceEntityModifier(new ScaleModifier(0.12f, 1f, 0.5f), 
											new ScaleModifier(0.2f, 0.5f,0.37f, EaseStrongOut.getInstance())))));

		}
	
	}

	
	/**
	 * Removal runs on the update thread, so the list and pool change between engine updates rather
	 * than during one. The index is read only when the runnable runs, so it must still point at
	 * the intended dart at that time.
	 */
	@Override
	public void DestroyDart(int arrayNo) {
		ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				DartSprite dart=getInstance().mDarts.get(arrayNo);
				getInstance().mDarts.remove(dart);
				getInstance().dart_pool.recyclePoolItem(dart);
			}
		});
	}
	
	
	
	/**
	 * Removes the stuck dart and its holder at the same index from both parallel lists and returns
	 * each to its own pool, on the update thread.
	 */
	public void cleanBoardDart(final int arrayno){
		ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				DartSprite dart=getInstance().mBoardDarts.get(arrayno);
				getInstance().mBoardDarts.remove(dart);
				getInstance().dart_Board_pool.recyclePoolItem(dart);
				Rectangle r=getInstance().mRectangles.get(arrayno);
				getInstance().mRectangles.remove(r);
				getInstance().rectanglePool.recyclePoolItem(r);
			}
		});
	}
	
	
	/**
	 * Resolves a landing with the dart's tip rectangle. It returns true for an aim, head or body
	 * hit, and false for a cover hit, a plain board landing or a miss; the caller spends a dart
	 * only on false.
	 */
	public boolean CheckAims(Rectangle from){
		int size=AimFactory.getInstance().getmAims().size();
		for(int i=0;i<size;i++){
			AimSprite aim=AimFactory.getInstance().getmAims().get(i);
			// The cover test sits inside the loop, so it runs only while at least one aim exists,
			// and a cover hit then wins over any aim.
			if(getInstance().mScene.isCover&&from.collidesWith(getInstance().mScene.cover_item.getCollidesRectangle())){
				// cover被击中
				getInstance().mScene.splitDart(createX, createY);
				getInstance().mScene.cover_item.setmX(getInstance().mScene.cover_item.getX());
				getInstance().mScene.cover_item.setmY(getInstance().mScene.cover_item.getY());
				getInstance().mScene.cover_item.shake(0.3f, 2f);
				return false;
			}
			else if(from.collidesWith(aim)){
				// 检测子弹是中心圆还是边上圆
				if(from.collidesWith(aim.getAimCenter())){
					getInstance().mScene.addScoreToScoreCard(getInstance().mScene.LastLayer, 80, createX,createY);
				}else{
					getInstance().mScene.addScoreToScoreCard(getInstance().mScene.LastLayer, 30, createX,createY);
				}
				// add dart sprite to board rectangle;
				attachDartToBoard(createX, createY);
				getInstance().mScene.splitOneNinjaSprite(createX, createY);
				// The method returns straight after removing index i, so the shifted list is never
				// read again here.
				AimFactory.getInstance().DestroyAims(i);
				mScene.killedNumber++;
				return true;
			}
		}
		// Head is tested before body, so a tip overlapping both counts as a head hit.
		if(from.collidesWith(targetPlayer.getTarget_head())){
			// 砍了人头
			getInstance().mScene.addCry(getInstance().mScene.LastLayer, 44,createX, createY);
			attachDartToBoard(createX, createY);
			return true;
		}
		else if(from.collidesWith(targetPlayer.getTarget_body())){
			// 扎了人质
			getInstance().mScene.addCry(getInstance().mScene.LastLayer, 27,createX, createY);
			attachDartToBoard(createX, createY);
			return true;
		}
		else {
			// Distance of the landing from (240, 400): under 230 the dart sticks in the board,
			// otherwise it falls away. Example: (440, 400) gives 200 and sticks; (240, 650) gives
			// 250 and falls.
			float dist=gameTools.DistanceFromOneToOne(createX, createY, 240f, 400f);
			if(dist<230f){
				SFXManager.playNotHit(1f, 2f);
				attachDartToBoard(createX, createY);
			}else{
				SFXManager.playNotTarget(1f, 2f);
				getInstance().mScene.splitDart(createX, createY);
			}
			return false;
		}
	}


	/**
	 * Returns the live list, not a copy; DestroyDart indexes into this same order.
	 */
	public ArrayList<DartSprite> getmDarts() {
		return mDarts;
	}


	public ArrayList<DartSprite> getmBoardDarts() {
		return mBoardDarts;
	}

	
}

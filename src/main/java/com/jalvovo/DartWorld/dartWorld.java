/*
 * Builds and drives one dart game round. The constructor centers a board on the scene's FirstLayer
 * and attaches an animated target to the board. It then initializes the shared dart and aim
 * factories with the scene and board, and places the requested number of aims at random preset
 * spots. Registered as an update handler, each tick it turns the board by the elapsed time scaled
 * by the scene's rotate multiple. It also destroys dead flying darts, and either cleans or updates
 * darts stuck in the board.
 */
package com.jalvovo.DartWorld;

import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class dartWorld implements IUpdateHandler {
    //-----------------------------------------------
    //面板位置坐标
    //-----------------------------------------------
    protected float[][] fAimPositions = {
            {295, 80, 0}, {178, 200, 0}, {80, 280, 0}, {85, 167, 0},
            {225, 270, 0}, {397, 177, 0}, {125, 380, 0}, {320, 380, 0},
            {194, 84, 0}, {290, 230, 0}, {400, 287, 0},
    };

    protected ResourceManager resourceManager;

    protected Engine engine;
    protected VertexBufferObjectManager vbom;
    protected ZoomCamera camera;
    private BoardSprite dart_board;
    private TargetSprite targetPlayer;
    protected DartFactory dartFactory;
    protected AimFactory aimFactory;
    public final ActionGameScene mGameScene;

    public dartWorld(ActionGameScene pScene, int aimNumber) {
        this.mGameScene = pScene;
        this.resourceManager = ResourceManager.getInstance();
        this.engine = resourceManager.engine;
        this.vbom = resourceManager.vbom;
        this.camera = resourceManager.camera;

        //-----------------------------------------------
        //创建面板
        //-----------------------------------------------
        this.dart_board = new BoardSprite(this.camera.getWidth() * 0.5f, this.camera.getHeight() * 0.5f, resourceManager.dartBoardRegion);
        this.dart_board.Init();
        this.mGameScene.FirstLayer.attachChild(this.dart_board);

        //-----------------------------------------------
        //创建玩家怪物
        //-----------------------------------------------
        this.targetPlayer = new TargetSprite(this.dart_board.getWidth() * 0.5f, this.dart_board.getHeight() * 0.45f, resourceManager.PlayerTextureRegion);
        this.targetPlayer.animate(180, 4);
        this.dart_board.attachChild(this.targetPlayer);

        //-----------------------------------------------
        //创建飞镖工厂
        //-----------------------------------------------
        this.dartFactory = DartFactory.getInstance();
        // Must run after the board and target exist, because both are handed to the shared factory
        // instance here.
        DartFactory.Init(pScene, this.dart_board, getTargetPlayer());

        //-----------------------------------------------
        //创建中标靶工厂
        //-----------------------------------------------
        this.aimFactory = AimFactory.getInstance();
        // Both factories must be initialized before InitAims, which creates aims through
        // aimFactory.
        AimFactory.Init(pScene, this.dart_board);

        //-----------------------------------------------
        //初始化中标靶
        //-----------------------------------------------
        this.InitAims(aimNumber);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onUpdate(float pSecond) {
        if (dart_board != null) {
            // The rotation step is elapsed seconds times the scene's multiplier; for example, a
            // 0.02 s frame with a multiple of 3 passes 0.06 to UpdateRotate.
            this.dart_board.UpdateRotate(pSecond * mGameScene.getRotateMultiple());
        }

        /*------------------------------------------
        *位置信息更新
        ------------------------------------------*/
        if (dartFactory.getmDarts().size() != 0) {
            // Flying darts that report dead are removed by index through the factory; live ones
            // get no update here.
            for (int i = 0; i < dartFactory.getmDarts().size(); i++) {
                DartSprite dartSprite = dartFactory.getmDarts().get(i);
                if (dartSprite.isDead()) {
                    dartFactory.DestroyDart(i);
                }
            }
        }

        if (dartFactory.getmBoardDarts().size() != 0) {
            // Darts stuck in the board are either cleaned out when dead or advanced by the frame
            // time.
            for (int i = 0; i < dartFactory.getmBoardDarts().size(); i++) {
                DartSprite dartSprite = dartFactory.getmBoardDarts().get(i);
                if (dartSprite.isDead()) {
                    dartFactory.cleanBoardDart(i);
                } else {
                    dartSprite.update(pSecond);
                }
            }
        }

    }

    public BoardSprite getDart_board() {
        return dart_board;
    }

    public TargetSprite getTargetPlayer() {
        return targetPlayer;
    }

    public void CreateDart(float x, float y) {
        dartFactory.CreateDart(x, y);
    }

    public void CreateAims(float x, float y) {
        aimFactory.CreateAims(x, y);
    }

    /**
     * Places min(aimnumber, fAimPositions.length) aims at distinct preset spots, with 11 rows
     * here. It draws random indexes from 0 to length-1 inclusive, uses only those whose flag is
     * still 0 and then marks them 1, so an index that is already taken is simply drawn again. For
     * aimnumber 20 all 11 spots are filled; for 0 the loop does not run.
     */
    public void InitAims(int aimnumber) {
        int ran = 0;
        int aim_number = 0;
        while (aim_number != Math.min(aimnumber, fAimPositions.length)) {
            ran = MathUtils.random(0, fAimPositions.length-1);
            if (fAimPositions[ran][2] == 0) {
                CreateAims(fAimPositions[ran][0], fAimPositions[ran][1]);
                fAimPositions[ran][2] = 1;
                aim_number++;
            }
        }
    }


}

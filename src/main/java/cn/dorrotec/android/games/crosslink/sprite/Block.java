/*
 * Represents one cell of the board as a node holding a block picture chosen by type and an
 * optional coin marker drawn above it. setType swaps the picture from the sprite sheet,
 * setLocation places the node through GameMap, and show and destory play the appear and vanish
 * animations. Destroying a coin block calls addCoin on GameSystem.gameInfo and sends a coin sprite
 * upward, which removes itself through removeSprite when its animation ends.
 */
package cn.dorrotec.android.games.crosslink.sprite;

import cn.dorrotec.android.games.crosslink.core.GameMap;
import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.entity.Location;

import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

public class Block extends Node{
    /**
     * Type 0 marks an empty cell with no picture; other types load "block_<type>.png".
     */
    public static final int BLOCK_NONE_TYPE = 0;
    public static final int MAX_TYPE_COUNT = 9;

    private Sprite sprite;
    /**
     * The coin marker is made once per block at z 3, above the picture at z 1, and is only toggled
     * visible by setCoinBlock.
     */
    private Sprite coin = ZwoptexManager.makeSprite("coin.png");
    private int type;
    private Location location;
    private boolean isShow = false;
    private boolean isCoinBlock = false;

    public Block(){
        addChild(coin, 3);
        coin.autoRelease();
        coin.setVisible(false);
    }

    public Sprite getSprite() {
        return sprite;
    }

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    public int getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;

        // 48px cells, centred horizontally, grid starts 200px up
        setPosition(GameMap.getPointByLocation(location));
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Changes both the flag and the node's visibility, whereas setType and destory change only the
     * flag.
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
        setVisible(this.isShow);
    }

    public boolean isCoinBlock() {
        return isCoinBlock;
    }

    public void setCoinBlock(boolean isCoinBlock) {
        this.isCoinBlock = isCoinBlock;
        coin.setVisible(isCoinBlock);
    }

    /**
     * Any old picture is removed before a new one is made, so a block never holds two. For example
     * setType(4) loads "block_4.png" and marks the block shown, while setType(0) leaves no picture
     * and marks it not shown; neither call changes the node's visibility.
     */
    public void setType(int type){
        this.type = type;

        if(sprite != null){
            removeChild(sprite, true);
            sprite = null;
        }

        if(type != BLOCK_NONE_TYPE ){
            sprite = ZwoptexManager.makeSprite(String.format("block_%d.png", this.type));
            this.addChild(sprite, 1);
            sprite.autoRelease();
            isShow = true;
        }
        else{
            isShow = false;
        }
    }

    /**
     * The picture starts transparent and over 0.5 s fades in, spins once and scales to full size.
     */
    public void show(){
        isShow = true;
        setVisible(true);

        if(sprite != null){
            sprite.setAlpha(0);
            sprite.runAction(Spawn.make(
                    FadeIn.make(0.5f).autoRelease(),
                    RotateBy.make(0.5f, 360f).autoRelease(),
                    ScaleTo.make(0.5f, 0.5f, 1f).autoRelease()).autoRelease()
            );
        }
    }

    /**
     * delayTime postpones the 0.5 s fade, spin and shrink to half size, so several blocks can
     * vanish one after another; with useItem the picture is first swapped for "destory.png". The
     * faded picture stays a child until setType replaces it. Always returns true.
     */
    public boolean destory(boolean useItem, float delayTime){
        if(this.isCoinBlock){
            playCoinAnimaiton();
            GameSystem.gameInfo.addCoin();
            this.setCoinBlock(false);
        }

        isShow = false;

        if(!useItem){
            sprite.runAction(Sequence.make(
                    DelayTime.make(delayTime).autoRelease(),
                    Spawn.make(
                            FadeOut.make(0.5f).autoRelease(),
                            RotateBy.make(0.5f, 360f).autoRelease(),
                            ScaleTo.make(0.5f, 0.5f, 0.5f).autoRelease()).autoRelease()
            ).autoRelease());
        }
        else{
            if(sprite != null){
                this.removeChild(sprite, true);
                sprite = ZwoptexManager.makeSprite("destory.png");
                addChild(sprite, 1);
                sprite.autoRelease();

                sprite.runAction(Sequence.make(
                    DelayTime.make(delayTime).autoRelease(),
                    Spawn.make(
                        FadeOut.make(0.5f).autoRelease(),
                        RotateBy.make(0.5f, 360f).autoRelease(),
                        ScaleTo.make(0.5f, 0.5f, 0.5f).autoRelease()).autoRelease()
                    ).autoRelease());
            }
        }

        return true;
    }

    /**
     * A separate coin sprite fades while rising 144 px over 0.5 s; the block's own marker is
     * hidden by destory.
     */
    public void playCoinAnimaiton(){
        final Sprite s = ZwoptexManager.makeSprite("coin.png");
        addChild(s, 3);
        s.autoRelease();

        // removeSprite is invoked by name through the selector once the animation ends
        s.runAction(Sequence.make(
                Spawn.make(
                        FadeOut.make(0.5f).autoRelease(),
                        MoveBy.make(0.5f, 0f, 144f).autoRelease()
                ).autoRelease(),
                CallFunc.make(new TargetSelector(this, "removeSprite(com.wiyun.engine.nodes.Sprite)", new Object[]{s})).autoRelease()
        ).autoRelease());
    }

    public void removeSprite(Sprite s){
        removeChild(s, true);
    }
}

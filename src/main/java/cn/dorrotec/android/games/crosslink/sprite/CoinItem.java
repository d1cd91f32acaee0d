/*
 * Displays the player's coin total as a white atlas label over a background sprite. The label
 * holds only the text set at construction or by the last updateCoins, which rereads the count from
 * the stored user.
 */
package cn.dorrotec.android.games.crosslink.sprite;

import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.util.DC;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.ZwoptexManager;

public class CoinItem extends Node {
    private AtlasLabel lbCoins;

    public CoinItem(){
        Sprite bg = ZwoptexManager.makeSprite("buy_coins_bg.png");
        this.addChild(bg);
        bg.autoRelease();

        Texture2D tex = Texture2D.makePNG(R.drawable.charmap_white_36);
        lbCoins = AtlasLabel.make(DC.getUser().getCoins() + "",
                tex, GameSystem.CharMap_White_36);
        addChild(lbCoins);
        lbCoins.autoRelease();
    }

    public void updateCoins(){
        lbCoins.setText(DC.getUser().getCoins() + "");
    }

    /**
     * Only plays the button click sound; no coins change here.
     */
    public void buyCoins(){
        GameSystem.playButtonClickEffect();
    }
}

/*
 * Reacts to each reported intersection by changing game state according to the type string, then
 * playing the sound mapped to that type. Pickups adjust the header's bars, the hearts or the star
 * inventory; the back arrow flips motion direction; and the pause button pauses. Any type not
 * named in the switch is a hazard that costs a life or ends the game. Sounds are fetched from the
 * root's asset manager in the constructor, so they must already be loaded there, and dispose
 * releases every one of them.
 */
package com.altafen.karandash.service.intersection;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.GameHeader;
import com.altafen.karandash.model.HeartContainer;
import com.altafen.karandash.model.Shuriken;
import com.altafen.karandash.model.Star;
import com.altafen.karandash.service.AudioManager;
import com.altafen.karandash.service.StateUpdater;
import com.altafen.karandash.service.audio.AudioManagerImpl;
import com.altafen.karandash.service.state.Inventory;
import com.altafen.karandash.support.GlobalEnv;

public class IntersectionHandler implements IntersectionService.IntersectionListener, Disposable {
    private PencilDash root;
    private StateUpdater stateUpdater;
    /**
     * Keys are the type strings onIntersect receives. The lost-life sound is the exception: it is
     * keyed by its own asset path and read only by the hazard branch.
     */
    private ObjectMap<String, Sound> sounds;
    private GameHeader gameHeader;
    private AudioManager audioManager;
    private Inventory inventory = Inventory.getInstance();


    public IntersectionHandler(PencilDash root, StateUpdater stateUpdater, GameHeader gameHeader) {
        this.root = root;
        this.stateUpdater = stateUpdater;
        this.gameHeader = gameHeader;
        audioManager = AudioManagerImpl.getInstance();
        initSoundsMap();
    }

    private void initSoundsMap() {
        sounds = new ObjectMap<>();
        AssetManager assetManager = root.getAssetManager();
        sounds.put("hole", assetManager.get("music/blackHoleSound.mp3"));
        sounds.put("rod", assetManager.get("music/rod.mp3"));
        sounds.put(Shuriken.TYPE, assetManager.get("music/shurikenSound.mp3"));
        sounds.put("Mirror", assetManager.get("music/mirrorSound.mp3"));
        sounds.put("scissors", assetManager.get("music/scissorsSound.mp3"));
        sounds.put("TicTacToe", assetManager.get("music/ticTacToeSound.mp3"));
        sounds.put("HEART", assetManager.get("music/lifeCollectSound.mp3"));
        sounds.put("star", assetManager.get("music/star.mp3"));
        sounds.put("music/lostLife.mp3", assetManager.get("music/lostLife.mp3"));
    }

    @Override
    public void onIntersect(String type, FallingObject object) {
        switch (type) {
            case "BackArrow": {
                GlobalEnv.MOTION_REVERSED = !GlobalEnv.MOTION_REVERSED;
                break;
            }
            case "rod": {
                gameHeader.getRodProgressBar().increaseByRod();
                break;
            }
            case "star": {
                Star star = (Star) object;
                inventory.addStar(star.getCount());
                break;
            }
            case "HEART": {
                // At a full container the heart adds no life, though its pickup sound still plays
                // after the switch.
                if (!gameHeader.getHeartContainer().isEnough()) {
                    gameHeader.getHeartContainer().increase();
                }
                break;
            }
            case "Mirror": {
                gameHeader.getMirrorProgressBar().pick();
                break;
            }
            case "pauseButton": {
                stateUpdater.onPause();
                break;
            }
            case "longLine":
                break;
            // Every other type, such as "hole" or Shuriken.TYPE, is a hazard. With a life left,
            // the lost-life sound plays and the early return skips the type's own sound. With none
            // left, the type is recorded through GlobalEnv.setGoverType, the game ends, and then
            // the type's own sound plays below.
            default:
                HeartContainer heartContainer = gameHeader.getHeartContainer();
                if (heartContainer.haveLife()) {
                    audioManager.play(sounds.get("music/lostLife.mp3"));
                    heartContainer.decrease();
                    return;
                } else {
                    GlobalEnv.setGoverType(type);
                    stateUpdater.gameOver();
                }
        }

        playSound(type);
    }

    private void playSound(String type) {
        // ObjectMap.get returns null for a type with no entry, such as "BackArrow", "pauseButton"
        // or "longLine", and that null is what reaches play.
        Sound sound = sounds.get(type);
        audioManager.play(sound);
    }

    @Override
    public void dispose() {
        for (Sound sound : sounds.values()) {
            sound.dispose();
        }
    }
}

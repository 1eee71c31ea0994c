/*
 * Lazily created singleton that plays sounds and one remembered looping music track. Each play is
 * gated on the GlobalEnv SOUNDS_ON or MUSIC_ON flag, read at call time. A track must first be
 * passed to play(Music). After that, play(), resume(), stop() and pause() act on the stored track,
 * and they do nothing while none is stored.
 */
package com.altafen.karandash.service.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.altafen.karandash.service.AudioManager;
import com.altafen.karandash.support.GlobalEnv;

public class AudioManagerImpl implements AudioManager {

    private Music music;

    @Override
    public void play(Sound sound) {
        // Null sounds are ignored, and a sound is fired only while sounds are on; no sound state
        // is kept.
        if(sound == null){
            return;
        }

        if(GlobalEnv.SOUNDS_ON){
            sound.play();
        }
    }

    @Override
    public void play(Music music) {
        if(music == null){
            return;
        }
        // The track is remembered and set looping even with music off, so a later play() or
        // resume() can start it once music is enabled.
        this.music = music;
        music.setLooping(true);
        if(GlobalEnv.MUSIC_ON){
            music.play();
        }
    }

    @Override
    public void play() {
        // Same effect as resume(): the stored track starts only if music is currently on.
        if (music == null || !GlobalEnv.MUSIC_ON) {
            return;
        }
        music.play();
    }

    @Override
    public void resume() {
        if(music == null){
            return;
        }
        if(GlobalEnv.MUSIC_ON){
            music.play();
        }
    }

    @Override
    public void stop() {
        if(music != null){
            music.stop();
        }
    }

    @Override
    public void pause() {
        if(music != null){
            music.pause();
        }
    }

    private static AudioManager instance;

    private AudioManagerImpl() {
    }

    public static AudioManager getInstance(){
        if(instance == null){
            instance = new AudioManagerImpl();
        }
        return instance;
    }
}

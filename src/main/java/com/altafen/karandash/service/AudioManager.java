/*
 * Contract for playing one-shot sounds and for controlling a single current music track through
 * play, resume, stop and pause.
 */
package com.altafen.karandash.service;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public interface AudioManager {

    void play(Sound sound);

    void play(Music music);

    void play();

    void resume();

    void stop();

    void pause();

}
